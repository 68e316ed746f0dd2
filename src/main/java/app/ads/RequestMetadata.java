/*
 * Mutable holder of nullable metadata fields, filled either directly or by copying a
 * MetadataSnapshot field by field.
 */
package app.ads;

public final class RequestMetadata {
    public CharSequence author;
    public CharSequence category;
    public Integer channels;
    public CharSequence description;
    public Integer duration;
    public CharSequence location;
    public CharSequence source;
    public Integer sampleRate;
    public CharSequence subtitle;
    public byte[] thumbnail;
    public Integer width;
    public CharSequence title;
    public CharSequence tags;
    public Integer bitrate;
    public Integer frameRate;
    public Integer height;
    public Integer quality;
    public Integer orientation;

    public RequestMetadata() {
    }

    public RequestMetadata(MetadataSnapshot metadata) {
        // Fields are copied by reference, so thumbnail shares the snapshot's array rather than a
        // copy.
        this.author = metadata.author;
        this.title = metadata.title;
        this.subtitle = metadata.subtitle;
        this.description = metadata.description;
        this.location = metadata.location;
        this.thumbnail = metadata.thumbnail;
        this.width = metadata.width;
        this.height = metadata.height;
        this.duration = metadata.duration;
        this.bitrate = metadata.bitrate;
        this.sampleRate = metadata.sampleRate;
        this.channels = metadata.channels;
        this.frameRate = metadata.frameRate;
        this.quality = metadata.quality;
        this.orientation = metadata.orientation;
        this.category = metadata.category;
        this.tags = metadata.tags;
        this.source = metadata.source;
    }

    public final RequestMetadata setThumbnail(byte[] data, int type) {
        // Replaces the thumbnail when none is held, when type is 3, or when width is not 3, each
        // compared with objectsEqual. Example: with a thumbnail held and width 3, type 2 keeps the
        // old data, while type 3 replaces it. The data is cloned so later changes to the caller's
        // array do not carry over, type is stored in width, and null data throws
        // NullPointerException.
        if (this.thumbnail == null || compat.ObjectUtils.objectsEqual(Integer.valueOf(type), 3) || !compat.ObjectUtils.objectsEqual(this.width, 3)) {
            this.thumbnail = (byte[]) data.clone();
            this.width = type;
        }
        return this;
    }
}
