package app.ads;

/** Stand-in for an ExoPlayer-like MediaSource.MediaPeriodId (media library). */
public final class MediaPeriodId {
}
