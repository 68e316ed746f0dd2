package util;

/** Stand-in for the ads SDK's URL pattern matcher. */
public final class PatternUtil {
    public static boolean matches(String url, Object pattern, String patternSource) {
        throw new UnsupportedOperationException();
    }
}
