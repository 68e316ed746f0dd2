/*
 * Pressure-size brush that stamps one circle per point, built by BrushFactory.circlePath from the
 * radius and screenDensity. The dynamic interval is on, and spacing is 0.7 times the square root
 * of the radius in pixels.
 */
package app.brush;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;

public class PressureSize5Brush extends PressureSizeBrush {

    public PressureSize5Brush(Context context, SharedPreferences prefs) {
        super(context, prefs);
        brushName = "PressureSize5Brush";

        pLineRotMode = true;
        mDynamicInterval = true;
        size = 10.0f;
        defaultSize = 10.0f;
        minSize = 3.0f;
        maxSize = 50.0f;
        sizeStep = 1.0f;
        sampleSize = 5.0f;
    }

    @Override
    public final void applyStrokeRadius(Path path, float radius) {
        BrushFactory.circlePath(path, radius, screenDensity);
    }

    @Override
    public final float computeSpacing(float radius) {
        // Example: radius 8 at density 2 gives 0.7 × √16 = 2.8 px. Because of the square root,
        // spacing grows more slowly than the radius.
        return 0.7f * (float) Math.sqrt(radius * screenDensity);
    }
}
