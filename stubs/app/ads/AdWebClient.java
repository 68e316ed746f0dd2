package app.ads;

/** Stand-in for the ads SDK's ad WebViewClient. */
public interface AdWebClient {
    boolean isReady();
}
