package app.ads;

import android.content.Context;

/** Stand-in for a Dagger-like module providing the Context. */
public interface ContextModule {
    Context getContext();
}
