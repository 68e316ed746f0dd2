/*
 * Converts PCM audio whose samples are 3, 1 or 4 bytes wide into two bytes per sample, as selected
 * by the encoding given to configure. Encoding 2 is accepted but leaves the transform inactive. A
 * caller configures first, then feeds data with queueInput and collects it with getOutput, which
 * hands over the converted buffer only once. After queueEndOfStream, isEnded becomes true once the
 * output is drained. flush drops pending output, and reset also forgets the format.
 */
package app.ads;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PcmConverter implements AudioTransform {
  public int sampleRate = -1;
  public int channelCount = -1;
  public int encoding = 0;
  public ByteBuffer buffer;
  /**
   * outputBuffer is EMPTY_BUFFER whenever no converted data is pending, and isEnded depends on
   * that identity.
   */
  public ByteBuffer outputBuffer = buffer = EMPTY_BUFFER;
  public boolean inputEnded;

  @Override
  public void queueEndOfStream() {
    inputEnded = true;
  }

  @Override
  public void prepare() {}

  @Override
  public ByteBuffer getOutput() {
    ByteBuffer byteBuffer = outputBuffer;
    outputBuffer = EMPTY_BUFFER;
    return byteBuffer;
  }

  @Override
  public int getOutputChannelCount() {
    return channelCount;
  }

  @Override
  public void reset() {
    flush();
    buffer = EMPTY_BUFFER;
    sampleRate = -1;
    channelCount = -1;
    encoding = 0;
  }

  @Override
  public boolean isActive() {
    return encoding != 0 && encoding != 2;
  }

  @Override
  public boolean isEnded() {
    return inputEnded && outputBuffer == EMPTY_BUFFER;
  }

  @Override
  public void flush() {
    outputBuffer = EMPTY_BUFFER;
    inputEnded = false;
  }

  // Converts 24-bit, 8-bit or 32-bit input samples to 16-bit samples.
  @Override
  public void queueInput(ByteBuffer input) {
    int i;
    int position = input.position();
    int limit = input.limit();
    int b = limit - position;
    switch (encoding) {
      case Integer.MIN_VALUE:
        // Output sizes: 6 bytes of 3-byte samples give 4 bytes, 3 bytes of 1-byte samples give 6,
        // and 8 bytes of 4-byte samples give 4.
        i = (b / 3) << 1;
        break;
      case 3:
        i = b << 1;
        break;
      case 1073741824:
        i = b >> 1;
        break;
      default:
        throw new IllegalStateException();
    }
    if (buffer.capacity() < i) {
      // The buffer is reused across calls, so the buffer returned by getOutput must be consumed
      // before the next queueInput overwrites it.
      buffer = ByteBuffer.allocateDirect(i).order(ByteOrder.nativeOrder());
    } else {
      ((Buffer) buffer).clear();
    }
    int i2 = encoding;
    if (i2 != Integer.MIN_VALUE) {
      if (i2 != 3) {
        if (i2 != 1073741824) {
          throw new IllegalStateException();
        }
        while (position < limit) {
          // Keeps bytes 2 and 3 of each 4-byte sample and drops bytes 0 and 1.
          buffer.put(input.get(position + 2));
          buffer.put(input.get(position + 3));
          position += 4;
        }
      } else {
        while (position < limit) {
          // Each unsigned byte becomes the high byte of a signed sample, with a zero low byte: 128
          // maps to 0, 255 to 127, and 0 to -128.
          buffer.put((byte) 0);
          buffer.put((byte) ((input.get(position) & 255) - 128));
          position++;
        }
      }
    } else {
      while (position < limit) {
        // Keeps bytes 1 and 2 of each 3-byte sample and drops byte 0.
        buffer.put(input.get(position + 1));
        buffer.put(input.get(position + 2));
        position += 3;
      }
    }
    ((Buffer) input).position(input.limit());
    ((Buffer) buffer).flip();
    outputBuffer = buffer;
  }

  @Override
  public boolean configure(int sampleRateHz, int channelCount, int encoding) throws UnsupportedFormatException {
    if (encoding == 3 || encoding == 2 || encoding == Integer.MIN_VALUE || encoding == 1073741824) {
      // Returns false when the format is unchanged, so a caller can skip reconfiguring. Any
      // encoding not listed throws UnsupportedFormatException.
      if (this.sampleRate == sampleRateHz
          && this.channelCount == channelCount
          && this.encoding == encoding) {
        return false;
      }
      this.sampleRate = sampleRateHz;
      this.channelCount = channelCount;
      this.encoding = encoding;
      if (encoding == 2) {
        buffer = EMPTY_BUFFER;
      }
      return true;
    }
    throw new UnsupportedFormatException(sampleRateHz, channelCount, encoding);
  }
}
