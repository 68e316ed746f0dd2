package app.ads;

import android.content.Context;
import android.os.Parcelable;
import java.util.ArrayList;

/** Stand-in for the ads SDK's view-hierarchy signals. */
public final class ViewHierarchySignals {
    public ViewHierarchySignals(Context context, Options options, ArrayList<Parcelable> nodes) {
    }
}
