package app.ads;

/**
 * Holds track groups, per-renderer track selections and renderer configurations.
 */
public final class PeriodState {
  /** The track groups. */
  public final TrackGroupArray source;
  /** An opaque object passed in at construction. */
  public final Object identity;
  /** The track selections, one per renderer. */
  public final TrackSelectionArray trackSet;
  /** The renderer configurations, one per renderer. */
  public final RendererConfiguration[] streams;

  /**
   * Creates a new period state.
   *
   * @param source See {@link #source}.
   * @param trackSet See {@link #trackSet}
   * @param identity See {@link #identity}.
   * @param streams See {@link #streams}.
   */
  public PeriodState(TrackGroupArray source, TrackSelectionArray trackSet, Object identity,
                     RendererConfiguration[] streams) {
    this.source = source;
    this.trackSet = trackSet;
    this.identity = identity;
    this.streams = streams;
  }

  /**
   * Returns whether the period state at {@code rendererIndex} is equal to the specified
   * {@code info}.
   *
   * @param info The period state to compare to.
   * @param rendererIndex The renderer index.
   * @return True if selection and configuration at {@code rendererIndex} are equal in both,
   *     false if {@code info} is null.
   */
  public boolean matchesAt(PeriodState info, int rendererIndex) {
    // A null info never matches and is never dereferenced.
    if(info == null) return false;
    // rendererIndex must be valid for both selections and streams arrays; source and identity are
    // not compared.
    return compat.ObjectUtils.objectsEqual(trackSet.selections[rendererIndex], info.trackSet.selections[rendererIndex])
            && compat.ObjectUtils.objectsEqual(streams[rendererIndex], info.streams[rendererIndex]);
  }
}
