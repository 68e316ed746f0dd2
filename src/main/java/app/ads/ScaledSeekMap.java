/*
 * Seek map that estimates byte positions linearly from the sample count between the source's start
 * and end positions. Its duration comes from the total sample count and the sample rate, and it
 * always reports itself as seekable.
 */
package app.ads;

public final class ScaledSeekMap implements SeekIndex
{
    public final StreamSeeker source;
    
    public ScaledSeekMap(final StreamSeeker source) {
        this.source = source;
    }
    
    @Override
    public final long getDurationUs() {
        // For example, 441000 samples at 44100 Hz give 10000000 µs. A sample rate of zero throws
        // ArithmeticException.
        return this.source.totalSamples * 1000000L / this.source.streamInfo.sampleRate;
    }
    
    @Override
    public final SeekPair getSeekPoints(final long timeUs) {
        final long samples = this.source.streamInfo.samplesForTime(timeUs);
        final long start = this.source.startPosition;
        final long end = this.source.endPosition;
        // Linear estimate of the byte position, moved back by 30000 and kept inside [start, end).
        final long position = NumberUtil.clamp(-30000L + ((end - start) * samples / this.source.totalSamples + start), start, -1L + end);
        final SeekPoint point = new SeekPoint(timeUs, position);
        // The same point serves as both neighbours of the pair.
        return new SeekPair(point, point);
    }
    
    @Override
    public final boolean isSeekable() {
        return true;
    }
}
