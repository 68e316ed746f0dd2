package logging;

/** Stand-in for the ads SDK's logger. */
public final class AdLog {
    public static void logException(String message, Throwable t) {
    }
}
