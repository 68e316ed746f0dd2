/*
 * Binder interface reporting mode changes, readiness and ad errors.
 */
package app.ads;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
    void onModeChanged(int mode);

    void onReady();

    void onResult(AdError adError);
}
