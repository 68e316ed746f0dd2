package app.ads;

/** Stand-in for an ExoPlayer-like DataReader (media library). */
public interface DataReader {
}
