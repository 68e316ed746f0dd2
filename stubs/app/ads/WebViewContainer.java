package app.ads;

/** Stand-in for the ads SDK's WebView container. */
public interface WebViewContainer {
}
