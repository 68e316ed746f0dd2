package app.ads;

import android.content.Context;

/** Stand-in for the ads SDK's context-bound configuration. */
public final class ContextConfig {
    public ContextConfig(Context context) {
    }
}
