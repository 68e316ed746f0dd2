package app.ads;

/** Stand-in for an ExoPlayer-like TrackSelectionArray (media library). */
public final class TrackSelectionArray {
    public TrackSelection[] selections;
}
