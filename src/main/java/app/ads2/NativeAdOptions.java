/*
 * Immutable native-ad request options, copied field by field from a Builder whose public fields
 * hold the defaults: one image, orientation 0, no image URLs, aspect ratio 1, no custom mute and
 * no video options.
 */
package app.ads2;

import app.admedia.VideoOptions;

public final class NativeAdOptions {
    public final boolean multipleImagesRequested;

    public final int imageOrientation;

    public final boolean returnUrlsForImages;

    public final int mediaAspectRatio;

    public final VideoOptions videoOptions;

    public final boolean customMuteRequested;

    /**
     * Copies the builder's current values, so later builder edits don't reach this object, though
     * videoOptions is shared by reference.
     */
    public NativeAdOptions(Builder builder) {
        this.multipleImagesRequested = builder.multipleImagesRequested;
        this.imageOrientation = builder.imageOrientation;
        this.returnUrlsForImages = builder.returnUrlsForImages;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.videoOptions = builder.videoOptions;
        this.customMuteRequested = builder.customMuteRequested;
    }

    public static final class Builder {
        public VideoOptions videoOptions;

        public boolean multipleImagesRequested = false;

        public int imageOrientation = 0;

        public boolean returnUrlsForImages = false;

        public int mediaAspectRatio = 1;

        public boolean customMuteRequested = false;

        public Builder() {
        }
    }
}
