package app.ads;

/** Stand-in for an ExoPlayer-like MediaClock (media library). */
public interface MediaClock {
}
