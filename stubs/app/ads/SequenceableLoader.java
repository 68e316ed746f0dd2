package app.ads;

/** Stand-in for an ExoPlayer-like SequenceableLoader (media library). */
public interface SequenceableLoader {
    boolean continueLoading(long positionUs);

    long getNextLoadPositionUs();
}
