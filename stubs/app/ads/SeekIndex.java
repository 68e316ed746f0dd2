package app.ads;

/** Stand-in for an ExoPlayer-like SeekMap (media library). */
public interface SeekIndex {
    long getDurationUs();

    SeekPair getSeekPoints(long timeUs);

    boolean isSeekable();
}
