package app.ads;

/** Stand-in for the ads SDK's video event listener. */
public interface VideoListener {
    void onVideoEvent(String name, String value);
}
