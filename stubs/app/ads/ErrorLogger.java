package app.ads;

import android.content.Context;

/** Stand-in for Kotlin's addSuppressed helper and the ads SDK's overlay opener (the code gives both one name). */
public final class ErrorLogger {
    public static void attach(Throwable target, Throwable suppressed) {
        target.addSuppressed(suppressed);
    }

    public static void open(Context context, Object launchInfo, Object listener, Object payload) {
        throw new UnsupportedOperationException();
    }
}
