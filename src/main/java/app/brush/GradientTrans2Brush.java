/*
 * The same gradient stroke as its parent with mirrored on, so stamps are line shapes turned along
 * the path.
 */
package app.brush;

import android.content.Context;

public final class GradientTrans2Brush extends GradientTrans1Brush {
    public GradientTrans2Brush(Context context) {
        super(context);
        this.brushName = "GradientTrans2Brush";
        this.mirrored = true;
    }

}
