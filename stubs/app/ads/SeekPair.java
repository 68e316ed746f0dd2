package app.ads;

/** Stand-in for an ExoPlayer-like SeekMap.SeekPoints (media library). */
public final class SeekPair {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPair(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}
