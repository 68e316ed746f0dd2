package app.ads;

import android.webkit.WebView;

/** Stand-in for OMID-like AdSessionStatePublisher. */
public abstract class AdSessionPublisher {
    public long lastUpdateTime;
    public int state;

    public abstract WebView getWebView();
}
