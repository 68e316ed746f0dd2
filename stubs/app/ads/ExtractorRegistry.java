package app.ads;

/** Stand-in for the media library's extractor flag constant. */
public final class ExtractorRegistry {
    public static int FLAGS;
}
