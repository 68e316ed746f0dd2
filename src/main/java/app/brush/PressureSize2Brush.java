/*
 * Configures PressureSizeBrush with size 20 (range 2 to 100 in steps of 2) and sampleSize 6, and
 * inherits all drawing behaviour.
 */
package app.brush;

import android.content.Context;
import android.content.SharedPreferences;

public class PressureSize2Brush extends PressureSizeBrush {

    public PressureSize2Brush(Context context, SharedPreferences prefs) {
        super(context, prefs);
        brushName = "PressureSize2Brush";
        //--------------------------------------------------------
        size  = 20.0f;
        defaultSize = size;
        minSize = 2.0f;
        maxSize = 100.0f;
        sizeStep = 2.0f;
        //--------------------------------------------------------
        sampleSize = 6.0f;
    }
}
