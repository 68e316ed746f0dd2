package app.ads;

import android.os.IBinder;

/** Stand-in for the ads SDK's native ad image stub (asInterface). */
public final class IconHolder {
    public static AdIcon asInterface(IBinder binder) {
        throw new UnsupportedOperationException();
    }
}
