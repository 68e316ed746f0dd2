package app.ads;

import android.content.Context;

/** Stand-in for an ads SDK receiver of a Context. */
public interface ContextReceiver {
    void onContext(Context context);
}
