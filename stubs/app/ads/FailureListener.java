package app.ads;

/** Stand-in for the ads SDK's mediation failure listener. */
public interface FailureListener extends AdEventListener {
    void reportFailure(AdError error);
}
