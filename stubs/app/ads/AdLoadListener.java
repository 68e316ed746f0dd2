package app.ads;

/** Stand-in for an ads SDK ad load listener. */
public interface AdLoadListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdError error);
}
