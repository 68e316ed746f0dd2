package adutil;

/** Stand-in for the ads SDK's logger. */
public final class AdLogger {
    public static void info(String message) {
    }
}
