package app.ads;

/** Stand-in for the ads SDK's error reporter. */
public interface ErrorReporter {
    void report(Throwable t, String where);
}
