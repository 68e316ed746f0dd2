package app.ads;

/** Stand-in for an ExoPlayer-like DrmSessionEventListener (media library). */
public interface DrmEventListener {
}
