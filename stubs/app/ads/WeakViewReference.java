package app.ads;

import android.view.View;
import java.lang.ref.WeakReference;

/** Stand-in for OMID-like weak view reference. */
public final class WeakViewReference extends WeakReference<View> {
    public WeakViewReference(View view) {
        super(view);
    }
}
