// Stand-in for the Google Mobile Ads SDK's mobile-ads settings manager (obfuscated name nr), as
// PaintArt.initAds calls it: b() the shared instance, a init listeners, b the lock, c the service,
// d "initializing", e "initialized", f settings, g the status holder. Nothing is started.
package app.ads;

import android.content.Context;
import java.util.ArrayList;

public final class nr {
    private static nr instance;

    public final ArrayList<callbacks.EventCallback> a = new ArrayList<>();
    public final Object b = new Object();
    public Service c;
    public boolean d;
    public boolean e;
    public final Object f = new Object();
    public x7 g;

    public static synchronized nr b() {
        if (instance == null) instance = new nr();
        return instance;
    }

    public void a() {
    }

    public String c() {
        return "0";
    }

    public void d(Context context) {
        if (c == null) c = new Service();
    }

    /** The ads service the manager talks to; every call is a no-op here. */
    public static final class Service {
        public void x2(mr listener) {
        }

        public void w1(v10 adapterCreator) {
        }

        public void h() {
        }

        public void e1(String appId, y2.b_2<?> wrapper) {
        }
    }
}
