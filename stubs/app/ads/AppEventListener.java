package app.ads;

import android.os.Bundle;

/** Stand-in for the ads SDK's AppEventListener. */
public interface AppEventListener {
    void onAppEvent(String name, Bundle bundle);
}
