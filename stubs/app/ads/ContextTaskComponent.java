package app.ads;

import android.content.Context;

/** Stand-in for a Dagger-like component of the ads SDK. */
public final class ContextTaskComponent {
    public ContextTaskComponent(TaskExecutor executor, Context context) {
    }
}
