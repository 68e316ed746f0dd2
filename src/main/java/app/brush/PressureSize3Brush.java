/*
 * Pressure-size brush whose stamp at each radius is a scatter of dots from
 * BrushFactory.scatterDots using the shared random source. Spacing is half the square root of the
 * radius in pixels, the dynamic interval is off, and shadow and blur type are disabled.
 */
package app.brush;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;

public class PressureSize3Brush extends PressureSizeBrush {

    public PressureSize3Brush(Context context, SharedPreferences prefs) {
        super(context, prefs);
        brushName = "PressureSize3Brush";

        pLineRotMode = true;
        mDynamicInterval = false;
        size = 10.0f;
        defaultSize = 10.0f;
        minSize = 3.0f;
        maxSize = 50.0f;
        sizeStep = 1.0f;
        shadowEnabled = false;
        hasBlurType = false;
        sampleSize = 5.0f;
    }

    @Override
    public void applyStrokeRadius(Path path, float radius) {
        // Starts from an empty path on every call before the dots are added.
        path.reset();
        BrushFactory.scatterDots(path, radius, screenDensity, rnd);
    }

    @Override
    public float computeSpacing(float radius) {
        // Example: radius 8 at density 2 gives 0.5 × √16 = 2 px.
        return 0.5f * (float) Math.sqrt(radius * screenDensity);
    }
}
