/*
 * Lists the device's media codecs through MediaCodecList, building the array on the first
 * getCodecInfo or getCodecCount call and reusing it afterwards. Feature queries are forwarded to
 * the capabilities passed in.
 */
package app.ads;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class CodecListWrapper implements MediaCodecListSource {
    public MediaCodecInfo[] codecInfos;
    public final int mode;

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final MediaCodecInfo getCodecInfo(int index) {
        if (this.codecInfos == null) {
            this.codecInfos = new MediaCodecList(this.mode).getCodecInfos();
        }
        // An index outside 0..getCodecCount()-1 throws ArrayIndexOutOfBoundsException.
        return this.codecInfos[index];
    }

    @Override
    public final int getCodecCount() {
        if (this.codecInfos == null) {
            this.codecInfos = new MediaCodecList(this.mode).getCodecInfos();
        }
        return this.codecInfos.length;
    }

    @Override
    public final boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(feature);
    }

    @Override
    public final boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // mimeType is not consulted; only the given capabilities decide.
        return codecCapabilities.isFeatureSupported(feature);
    }

    public CodecListWrapper(boolean useAllCodecs, boolean forceAllCodecs) {
        // Either flag selects mode 1, and only both false give 0; the value goes straight to the
        // MediaCodecList constructor.
        this.mode = (useAllCodecs || forceAllCodecs) ? 1 : 0;
    }
}
