/*
 * Declares what a renderer offers its caller. It is enabled with track formats, a sample stream
 * and an offset, then started, stopped and driven by repeated render calls, and it can be queried
 * for state and readiness.
 */
package app.ads;

public interface SampleRenderer {

  void disable();

  void enable(TrackFormat[] formats, SampleStream stream,  long offsetUs);

  void reset();

  void setMode(int mode);

  void handleMessage(int what, Object payload) throws PlaybackException;

  void start();

  void stop();

  int getTrackType();

  MediaClock getMediaClock();

  SampleStream getStream();

  RendererCapabilities getCapabilities();

  int getState();

  boolean isEnded();

  boolean isReady();

  boolean isSourceReady();

  void maybeThrowStreamError();

  boolean isStarted();

  void render(long positionUs, long elapsedRealtimeUs) throws PlaybackException;

  /**
   * Swaps in new formats and a new stream at a position with a fresh offset, and may throw
   * PlaybackException.
   */
  void replace(
      RendererConfig formatHolder, TrackFormat[] formats, SampleStream stream, long positionUs, boolean mayRenderStartOfStream, long offsetUs)
      throws PlaybackException;

  void setPosition(long positionUs) throws PlaybackException;
}
