package app.ads;

import android.os.IBinder;

/** Stand-in for the ads SDK's IGassService proxy. */
public class GassServiceInterface extends BaseProxy {
    public GassServiceInterface(IBinder remote) {
        super(remote, "com.google.android.gms.gass.internal.IGassService");
    }
}
