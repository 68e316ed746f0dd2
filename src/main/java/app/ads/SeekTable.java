/*
 * Converts between time and byte position for a data region using an optional table of scaled
 * positions, one per percent of the duration. Seeks interpolate within the percent bucket, and
 * getTimeUs reverses the mapping. Because the code reads indices up to 99, any table must hold at
 * least 100 entries. A null table makes the stream unseekable.
 */
package app.ads;

public final class SeekTable implements PositionSeeker {
	public final int blockSize;
	public final long durationUs;
	public final long[] seekPoints;
	public final long dataStart;
	public final long dataSize;
	public final long dataEnd;
	
	public SeekTable(final long dataStart, final int blockSize, final long durationUs, final long dataSize, final long[] seekPoints) {
		this.dataStart = dataStart;
		this.blockSize = blockSize;
		this.durationUs = durationUs;
		this.seekPoints = seekPoints;
		this.dataSize = dataSize;
		long l;
		// A size of -1 means the size is unknown, and dataEnd then carries the same -1.
		if (dataSize != -1L) {
			l = dataStart + dataSize;
		} else {
			l = -1L;
		}
		dataEnd = l;
	}
	
	@Override
	public final long getDurationUs() {
		return durationUs;
	}
	
	@Override
	public final long getDataEndPosition() {
		return dataEnd;
	}
	
	// The table maps each percent of the duration to a position scaled to 0..256 of the data size.
	@Override
	public final SeekPair getSeekPoints(final long timeUs) {
		if (!this.isSeekable()) {
			// Without a table, every seek goes to time 0 at the byte just past the first block.
			final SeekPoint point = new SeekPoint(0L, this.dataStart + this.blockSize);
			return new SeekPair(point, point);
		}
		final long clampedTimeUs = NumberUtil.clamp(timeUs, 0L, this.durationUs);
		final double percent = clampedTimeUs * 100.0 / this.durationUs;
		double scaledPosition;
		if (percent <= 0.0) {
			scaledPosition = 0.0;
		}
		else if (percent >= 100.0) {
			scaledPosition = 256.0;
		}
		else {
			// Example: with durationUs 10000000 and timeUs 2550000, percent is 25.5 and index is
			// 25. If points[25]=60 and points[26]=64, the scaled position is 60+4*0.5=62.
			final int index = (int)percent;
			final long[] seekPoints = this.seekPoints;
			Checks.requireNotNull(seekPoints);
			final long[] points = seekPoints;
			final long startPoint = points[index];
			double endPoint;
			// The last bucket interpolates toward 256, the top of the scale.
			if (index == 99) {
				endPoint = 256.0;
			}
			else {
				endPoint = points[index + 1];
			}
			final double indexValue = index;
			final double span = endPoint - startPoint;
			final double startValue = startPoint;
			scaledPosition = startValue + span * (percent - indexValue);
		}
		final double size = this.dataSize;
		// With dataSize 25600, a scaled position of 62 gives 6200 bytes. The clamp keeps the
		// result between blockSize and the last data byte, and the returned position adds
		// dataStart.
		final long position = NumberUtil.clamp(Math.round(scaledPosition / 256.0 * size), this.blockSize, this.dataSize + -1L);
		final SeekPoint point = new SeekPoint(clampedTimeUs, this.dataStart + position);
		return new SeekPair(point, point);
	}
	
	@Override
	public final boolean isSeekable() {
		return this.seekPoints != null;
	}
	
	@Override
	public final long getTimeUs(final long position) {
		final long offset = position - this.dataStart;
		// Offsets that fall inside the first block, or any offset when there is no table, map to
		// time 0.
		if (!this.isSeekable() || offset <= this.blockSize) {
			return 0L;
		}
		final long[] seekPoints = this.seekPoints;
		Checks.requireNotNull(seekPoints);
		final double offsetValue = offset;
		final double scaled = offsetValue * 256.0;
		final double size = this.dataSize;
		final double scaledPosition = scaled / size;
		// The offset is rescaled to 0..256 first, so the table lookup works in the same units the
		// table stores.
		final int index = NumberUtil.floorIndex(seekPoints, (long)scaledPosition, true);
		final long startTimeUs = index * this.durationUs / 100L;
		final long startPoint = seekPoints[index];
		final long endTimeUs = (index + 1) * this.durationUs / 100L;
		long endPoint;
		if (index == 99) {
			endPoint = 256L;
		}
		else {
			endPoint = seekPoints[index + 1];
		}
		double fraction;
		// Equal neighbouring entries would divide by zero, so the start of the bucket is used
		// instead.
		if (startPoint == endPoint) {
			fraction = 0.0;
		}
		else {
			final double startValue = startPoint;
			final double distance = scaledPosition - startValue;
			final double span = endPoint - startPoint;
			fraction = distance / span;
		}
		// Continuing the example above, a scaled position of 62 between 60 and 64 gives a fraction
		// of 0.5 in bucket 25, which is 2500000+0.5*100000 = 2550000 µs.
		return Math.round(fraction * (endTimeUs - startTimeUs)) + startTimeUs;
	}
}
