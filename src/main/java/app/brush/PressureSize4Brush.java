/*
 * Variant of PressureSize3Brush that stamps scattered circles from BrushFactory.scatterCircles
 * instead of dots. They are spaced three times as far apart, at 1.5 times the square root of the
 * radius in pixels.
 */
package app.brush;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;

public class PressureSize4Brush extends PressureSize3Brush {

    public PressureSize4Brush(Context context, SharedPreferences prefs) {
        super(context, prefs);
        brushName = "PressureSize4Brush";

        shadowEnabled = false;
        hasBlurType = false;
    }

    @Override
    public final void applyStrokeRadius(Path path, float radius) {
        // Unlike the parent, there is no reset here, and the path goes to scatterCircles as it is.
        BrushFactory.scatterCircles(path, radius, screenDensity, rnd);
    }

    @Override
    public final float computeSpacing(float radius) {
        // Example: radius 8 at density 2 gives 1.5 × √16 = 6 px.
        return 1.5f * (float) Math.sqrt(radius * screenDensity);
    }
}
