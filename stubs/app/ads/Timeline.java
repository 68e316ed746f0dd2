package app.ads;

/** Stand-in for an ExoPlayer-like Timeline (media library). */
public abstract class Timeline {
}
