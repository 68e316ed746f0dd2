/*
 * Configures a nine-color stamp brush that extends ColorsCircle1Brush, with angle and random-angle
 * control turned on and its own defaults for size, deviation and the SAMPLE values.
 * buildStampPaths overrides the stamp outline. It draws a closed shape from four quadratic curves,
 * mirror-symmetric about the vertical axis. The shape runs from the bottom point (0, r) up to two
 * lobes at y = -r, with a notch down to (0, -0.4r) between them, and leaves the second path empty.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class ColorsFlowerBrush extends ColorsCircle1Brush
{
    public ColorsFlowerBrush(final Context context) {
        super(context);
        this.brushName = "ColorsFlower1Brush";
        this.hasMirror = false;
        this.angleEnabled = true;
        this.randomAngleEnabled = true;
        this.randomAngle = 100.0f;
        this.defaultRandomAngle = 100.0f;
        this.size = 20.0f;
        this.defaultSize = 20.0f;
        this.deviation = 3.0f;
        this.defaultDeviation = 3.0f;
        this.minDeviation = 1.0f;
        this.defaultColors = new int[] { -203540, -476208, -749647, -1023342, -1294214, -1499549, -2614432, -4056997, -5434281 };
        this.colors = new int[] { -203540, -476208, -749647, -1023342, -1294214, -1499549, -2614432, -4056997, -5434281 };
        this.sampleSize = 13.0f;
        this.sampleDeviation = 2.0f;
        this.sampleRandomAngle = 100.0f;
        this.stampColors = new int[] { -8355712, -5197648 };
    }

    @Override
    public final void buildStampPaths(final Path path, final Path path2, final RenderMode renderMode) {
        float n;
        if (renderMode == RenderMode.SAMPLE) {
            n = this.sampleSize;
        }
        else {
            n = this.size;
        }
        // Half the size in pixels: for example, size 20 at density 2 gives 20, so the outline
        // spans y from -20 to 20.
        final float n2 = n * BrushBase.screenDensity * 0.5f;
        path.reset();
        path.moveTo(0.0f, 1.0f * n2);
        path.quadTo(-1.5f * n2, 0.0f * n2, -0.4f * n2, -1.0f * n2);
        path.quadTo(0.0f * n2, -1.0f * n2, 0.0f * n2, -0.4f * n2);
        path.quadTo(0.0f * n2, -1.0f * n2, 0.4f * n2, -1.0f * n2);
        path.quadTo(1.5f * n2, 0.0f * n2, 0.0f * n2, 1.0f * n2);
        // The second path is cleared and left empty.
        path2.reset();
    }
}
