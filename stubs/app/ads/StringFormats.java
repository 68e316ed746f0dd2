package app.ads;

/** Stand-in for an ExoPlayer-like Util.formatInvariant (media library). */
public final class StringFormats {
    public static String format(String format, Object... args) {
        return String.format(java.util.Locale.US, format, args);
    }
}
