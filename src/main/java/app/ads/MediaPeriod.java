package app.ads;

/**
 * A period of media whose tracks can be prepared, selected, buffered and sought.
 */
public interface MediaPeriod extends SequenceableLoader {

  /**
   * Starts preparation of the period.
   *
   * @param callback A callback to receive information about the period.
   * @param positionUs The position to start loading from.
   */
  void prepare(PeriodCallback callback, long positionUs);

  /**
   * Throws an error that's preventing the period from becoming prepared, if any.
   */
  void maybeThrowPrepareError();

  /**
   * Returns the {@link TrackGroupArray} describing the available tracks.
   */
  TrackGroupArray getTrackGroups();

  /**
   * Performs a track selection.
   *
   * @param selections The renderer track selections.
   * @param mayRetainStreamFlags Flags indicating whether the existing stream can be retained for
   *     each track selection.
   * @param streams The existing streams, updated to reflect the provided selections.
   * @param streamResetFlags Updated to indicate which streams were reset.
   * @param positionUs The current playback position.
   * @return The actual position used.
   */
  long selectTracks(
      TrackSelection[] selections,
      boolean[] mayRetainStreamFlags,
      SampleStream[] streams,
      boolean[] streamResetFlags,
      long positionUs);

  /**
   * Discards buffered media up to the given position.
   */
  void discardBuffer(long positionUs);

  /**
   * Returns the position of a pending discontinuity, if any.
   */
  long readDiscontinuity();

  /**
   * Returns an estimate of the position up to which data is buffered.
   */
  long getBufferedPositionUs();

  /**
   * Attempts to seek to the specified position.
   *
   * @param positionUs The seek position.
   * @return The actual position to which the period was seeked.
   */
  long seekToUs(long positionUs);

  /**
   * Inherited from SequenceableLoader and restated here without changing its contract.
   */
  @Override
  boolean continueLoading(long positionUs);

  /**
   * Inherited from SequenceableLoader and restated here without changing its contract.
   */
  @Override
  long getNextLoadPositionUs();
}
