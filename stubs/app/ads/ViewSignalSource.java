package app.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the ads SDK's view-hierarchy signal source. */
public abstract class ViewSignalSource {
    public Context context;
    public View view;
    public Params params;

    /** Stand-in for the source's request parameters. */
    public static class Params {
        public Options options;
    }
}
