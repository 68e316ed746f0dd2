// Stand-in for the Google Mobile Ads SDK's utilities holder (obfuscated name x90): b the
// main-thread handler.
package app.ads;

import android.os.Looper;

public final class x90 {
    public static final cv1 b = new cv1(Looper.getMainLooper());
}
