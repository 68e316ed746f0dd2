package app.ads;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for the ads SDK's ad WebView. */
public abstract class AdWebView extends WebView {
    public int contentHeight;

    protected AdWebView(Context context) {
        super(context);
    }

    public abstract Object getWebClient();
}
