package app.ads;

/** Stand-in for an ExoPlayer-like container extractor (media library). */
public class SecondaryExtractor implements MediaExtractor {
}
