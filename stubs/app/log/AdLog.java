package app.log;

/** Stand-in for the ads SDK's logger. */
public final class AdLog {
    public static void error(String message, Throwable t) {
    }

    public static void warn(String message) {
    }

    public static void debug(String message) {
    }
}
