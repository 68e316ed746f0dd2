package app.ads;

import android.media.MediaCodecInfo;

/** Stand-in for an ExoPlayer-like MediaCodecListCompat (media library). */
public interface MediaCodecListSource {
    boolean isAvailable();

    MediaCodecInfo getCodecInfo(int index);

    int getCodecCount();

    boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities);

    boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities);
}
