package app.ads;

/** Stand-in for an ExoPlayer-like SeekPoint (media library). */
public final class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
