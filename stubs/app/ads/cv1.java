// Stand-in for the Google Mobile Ads SDK's main-thread handler class (obfuscated name cv1).
package app.ads;

import android.os.Handler;
import android.os.Looper;

public class cv1 extends Handler {
    public cv1(Looper looper) {
        super(looper);
    }
}
