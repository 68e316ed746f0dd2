package app.ads;

/** Stand-in for an ExoPlayer-like ExoPlaybackException (media library). */
public class PlaybackException extends Exception {
}
