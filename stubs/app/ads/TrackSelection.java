package app.ads;

/** Stand-in for an ExoPlayer-like TrackSelection (media library). */
public interface TrackSelection {
}
