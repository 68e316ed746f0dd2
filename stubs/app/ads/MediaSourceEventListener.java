package app.ads;

/** Stand-in for an ExoPlayer-like MediaSourceEventListener (media library). */
public interface MediaSourceEventListener {
}
