package app.ads;

/** Stand-in for Guava's Strings.lenientFormat (not rebuilt). */
public final class LenientFormat {
    public static String format(String template, Object... args) {
        throw new UnsupportedOperationException();
    }
}
