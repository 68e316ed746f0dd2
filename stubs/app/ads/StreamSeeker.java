package app.ads;

/** Stand-in for an ExoPlayer-like FLAC stream seeker state (media library). */
public abstract class StreamSeeker {
    public long totalSamples;
    public long startPosition;
    public long endPosition;
    public StreamInfo streamInfo;

    /** Stand-in for the FLAC stream metadata. */
    public abstract static class StreamInfo {
        public int sampleRate;

        public abstract long samplesForTime(long timeUs);
    }
}
