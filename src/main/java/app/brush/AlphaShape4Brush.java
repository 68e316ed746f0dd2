/*
 * Configures an AlphaShape1Brush variant with random rotation, full density 255 and no shadow or
 * blur type. Its stamp comes from BrushFactory.scatterCircles, and its spacing grows with the
 * square root of the size.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class AlphaShape4Brush extends AlphaShape1Brush {
    public AlphaShape4Brush(Context c) {
        super(c);
        this.brushName = "AlphaShape4Brush";
        this.randomRotate = true;
        this.density = 255;

        this.shadowEnabled = false;
        this.hasBlurType = false;
        this.brushSize = 5.0f;
    }

    @Override
    public final void buildPath(Path path, RenderMode mode) {
        float maxD = mode == RenderMode.SAMPLE ? this.brushSize : this.size;
        BrushFactory.scatterCircles(path, maxD, this.screenDensity, this.random);
    }

    @Override
    public final float getSpacing(float value) {
        // Example: value 30 at screenDensity 2 gives sqrt(60) × 1.2 ≈ 9.3.
        return (float) java.lang.Math.sqrt(value * this.screenDensity) * 1.2f;
    }
}
