package app.ads;

/** Stand-in for an ExoPlayer-like DataSpec (media library). */
public final class DataRequest {
}
