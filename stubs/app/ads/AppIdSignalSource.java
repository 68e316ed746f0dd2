package app.ads;

import android.content.Context;

/** Stand-in for the ads SDK's app-id signal source. */
public abstract class AppIdSignalSource {
    public AppIdProvider provider;
    public Context context;
}
