package app.ads;

/** Stand-in for an ExoPlayer-like Mp3 Seeker (media library). */
public interface PositionSeeker extends SeekIndex {
    long getDataEndPosition();

    long getTimeUs(long position);
}
