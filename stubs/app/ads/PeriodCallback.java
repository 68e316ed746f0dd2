package app.ads;

/** Stand-in for an ExoPlayer-like MediaPeriod.Callback (media library). */
public interface PeriodCallback {
}
