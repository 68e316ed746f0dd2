package adutil;

import app.ads.ResultFuture;

/** Stand-in for the ads SDK's future failure reporter. */
public final class FutureReporter {
    public static void report(ResultFuture future, String where) {
    }
}
