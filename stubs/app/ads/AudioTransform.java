package app.ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Stand-in for an ExoPlayer-like AudioProcessor (media library). */
public interface AudioTransform {
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    boolean configure(int sampleRateHz, int channelCount, int encoding) throws UnsupportedFormatException;

    boolean isActive();

    int getOutputChannelCount();

    void queueInput(ByteBuffer input);

    void queueEndOfStream();

    ByteBuffer getOutput();

    boolean isEnded();

    void prepare();

    void flush();

    void reset();
}
