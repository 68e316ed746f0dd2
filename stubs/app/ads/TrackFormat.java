package app.ads;

/** Stand-in for an ExoPlayer-like Format (media library). */
public final class TrackFormat {
}
