package app.ads;

/** Stand-in for the media library's extractor flag constant. */
public final class PlayerConfig {
    public static int EXTRACTOR_FLAGS;
}
