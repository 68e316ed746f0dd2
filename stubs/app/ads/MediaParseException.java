package app.ads;

/** Stand-in for an ExoPlayer-like ParserException (media library). */
public class MediaParseException extends Exception {
    public MediaParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MediaParseException forUnsupportedFeature(String message) {
        return new MediaParseException(message, null);
    }

    /**
     * Keeps no malformed flag, unlike ExoPlayer's contentIsMalformed.
     */
    public static MediaParseException forMalformedInput(String message, Throwable cause) {
        return new MediaParseException(message, cause);
    }
}
