package app.ads;

import android.content.Context;

/** Stand-in for the ads SDK's remote ad creation task (not rebuilt). */
public class RemoteAdRequest {
    public RemoteAdRequest(RemoteClientFactory factory, Context context, AdOptions options, String adUnitId, AdCallbacks callbacks) {
    }

    public Object create(Context context, boolean flag) {
        throw new UnsupportedOperationException();
    }
}
