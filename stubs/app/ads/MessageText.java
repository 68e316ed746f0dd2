package app.ads;

/** Stand-in for Guava-like Strings.nullToEmpty (ads SDK). */
public final class MessageText {
    public static String normalize(String text) {
        return text == null ? "" : text;
    }
}
