package adutil;

import android.content.Context;
import app.ads.ResultFuture;

/** Stand-in for the ads SDK's debug-logging updater (not rebuilt). */
public class DebugLogUpdater {
    public DebugLogUpdater(Context context) {
    }

    public ResultFuture update() {
        throw new UnsupportedOperationException();
    }
}
