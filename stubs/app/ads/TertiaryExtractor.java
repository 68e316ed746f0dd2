package app.ads;

/** Stand-in for an ExoPlayer-like container extractor (media library). */
public class TertiaryExtractor implements MediaExtractor {
}
