package app.ads;

/** Stand-in for the ads SDK's executor constants. */
public final class BackgroundExecutors {
    public static BackgroundExecutor DEFAULT;
}
