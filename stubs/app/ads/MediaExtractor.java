package app.ads;

/** Stand-in for an ExoPlayer-like Extractor (media library). */
public interface MediaExtractor {
}
