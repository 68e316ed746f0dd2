package app.ads;

/** Stand-in for an ads SDK callback constant. */
public final class AdCallback {
    public AdCallback(int kind) {
    }
}
