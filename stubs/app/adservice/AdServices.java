package app.adservice;

/** Stand-in for the ads SDK's service locator (error reporter). */
public abstract class AdServices {
    public static AdServices instance;
    public ErrorReporter errorReporter;

    /** Stand-in for the SDK's error reporter. */
    public interface ErrorReporter {
        void report(Throwable t, String where);
    }
}
