package app.ads;

import android.content.Context;

/** Stand-in for the ads SDK's debug-logging state. */
public final class DebugLogState {
    public static final Object lock = new Object();
    public static boolean updated;

    public static boolean isAvailable(Context context) {
        throw new UnsupportedOperationException();
    }
}
