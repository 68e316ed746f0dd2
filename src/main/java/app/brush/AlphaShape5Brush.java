/*
 * Configures an AlphaShape1Brush variant with random rotation and density 100. Its stamp comes
 * from BrushFactory.petalPath, and its stamps are spaced more tightly than the scatter variant's.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class AlphaShape5Brush extends AlphaShape1Brush {
    public AlphaShape5Brush(Context c) {
        super(c);
        this.brushName = "AlphaShape5Brush";
        this.randomRotate = true;
        this.density = 100;
        this.brushSize = 5.0f;
    }

    @Override
    public final void buildPath(Path path, RenderMode mode) {
        float maxD = mode == RenderMode.SAMPLE ? this.brushSize : this.size;
        BrushFactory.petalPath(path, maxD, this.screenDensity);
    }

    @Override
    public final float getSpacing(float value) {
        // Example: value 30 at screenDensity 2 gives sqrt(60) × 0.7 ≈ 5.4.
        return (float) java.lang.Math.sqrt(value * this.screenDensity) * 0.7f;
    }
}
