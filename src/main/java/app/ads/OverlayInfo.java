/*
 * Describes a view that covers the ad. It holds the view only weakly and records its canonical
 * class name, which Java gives as null for anonymous or local classes. It always sets NOT_VISIBLE
 * and the fixed purpose text "Ad overlay".
 */
package app.ads;

import android.view.View;

public final class OverlayInfo {

    public final WeakViewReference trackedView;
    public final String viewClassName;
    public final ObstructionPurpose visibility;
    public final String purpose;

    public OverlayInfo(View view) {
        ObstructionPurpose visibility = ObstructionPurpose.NOT_VISIBLE;
        trackedView = new WeakViewReference(view);
        viewClassName = view.getClass().getCanonicalName();
        this.visibility = visibility;
        purpose = "Ad overlay";
    }
}
