package adutil;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the ads SDK's activity starter (not rebuilt). */
public class ActivityStarter {
    public static void startActivity(Context context, Intent intent) {
        throw new UnsupportedOperationException();
    }
}
