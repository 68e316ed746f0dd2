package app.ads;

/** Stand-in for an ExoPlayer-like TrackGroupArray (media library). */
public final class TrackGroupArray {
}
