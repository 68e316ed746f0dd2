package app.ads;

/** Stand-in for the ads SDK's video event listener. */
public interface VideoEventListener {
}
