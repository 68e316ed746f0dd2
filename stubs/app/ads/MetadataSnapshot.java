package app.ads;

/** Stand-in for an ExoPlayer-like MediaMetadata (media library). */
public final class MetadataSnapshot {
    public CharSequence author;
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence description;
    public CharSequence location;
    public byte[] thumbnail;
    public Integer width;
    public Integer height;
    public Integer duration;
    public Integer bitrate;
    public Integer sampleRate;
    public Integer channels;
    public Integer frameRate;
    public Integer quality;
    public Integer orientation;
    public CharSequence category;
    public CharSequence tags;
    public CharSequence source;
}
