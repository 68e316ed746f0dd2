package app.ads;

import android.webkit.WebView;

/** Stand-in for OMID-like JavaScript bridge. */
public abstract class JsBridge {
    public static JsBridge INSTANCE;

    public abstract void callMethod(WebView webView, String method, String argument);
}
