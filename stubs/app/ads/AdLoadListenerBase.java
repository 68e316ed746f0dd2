package app.ads;

/** Stand-in for the ads SDK's mediation load listener base. */
public abstract class AdLoadListenerBase {
    public abstract void onLoadFailed(AdError error);
}
