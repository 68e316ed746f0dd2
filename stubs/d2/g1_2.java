// Stand-in for the Google Mobile Ads SDK's logger (obfuscated name g1 in package d2): g info,
// k error; both go to android.util.Log.
package d2;

import android.util.Log;

public final class g1_2 {
    public static void g(String message) {
        Log.i("Ads", message);
    }

    public static void k(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
