/*
 * Reuses BorderBasic1Brush's stroke paint and changes only the size range to 1–50, with default 10
 * and step 1.
 */
package app.brush;

import android.content.Context;

public final class BorderBasic2Brush extends BorderBasic1Brush {

    public BorderBasic2Brush(Context context) {
        super(context);
        brushName = "BorderBasic2Brush";
        size = defaultSize = 10f;  minSize = 1f;  maxSize = 50f; sizeStep = 1f;
    }

}
