/*
 * Configures an AlphaBrush whose tip is a fixed cluster of eleven circles, which buildPath
 * rebuilds into a Path the caller supplies. Stamp spacing grows with the square root of the size.
 * The constructor only overrides inherited settings, and AlphaHair2Brush runs it first and then
 * changes a few of them.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public class AlphaHair1Brush extends AlphaBrush {

    public AlphaHair1Brush(Context context) {
        super(context);
        brushName = "AlphaHair1Brush";
        useBitmapStamp = false;
        useSmoothing = true;
        useTaper = true;
        randomRotate = false;
        randomScale = false;
        density = 50;
        this.size = 30;
        defaultSize = this.size;
        minSize = 10;
        maxSize = 100;
        sizeStep = 1;
        shadowEnabled = false;
        hasBlurType = false;
        defaultColors = new int[]{0xFF000000};
        colors = new int[]{0xFF000000};
        brushSize = 15.0F;
    }

    /**
     * Eleven circles whose extents stay within ±0.5 size, so the cluster fits a size-by-size
     * square centred on the origin. SAMPLE mode draws it at brushSize instead of size.
     */
    @Override
    public final void buildPath(Path path, RenderMode mode) {
        float size =
                mode == RenderMode.SAMPLE
                        ? brushSize
                        : this.size;
        // Sizes are in density-independent units. For example, size 30 at density 2 gives 60, so
        // the largest circle, with radius 0.2 size, is 12 pixels.
        size *= screenDensity;
        // The Path is passed in and reused, so it is cleared first; otherwise these circles would
        // be added to the previous tip's circles.
        path.reset();
        path.addCircle(-0.3F * size, -0.35F * size,
                0.15F * size, Path.Direction.CW);
        path.addCircle(0.3F * size, -0.4F * size,
                0.1F * size, Path.Direction.CW);
        path.addCircle(-0.2F * size, -0.2F * size,
                0.1F * size, Path.Direction.CW);
        path.addCircle(0.1F * size, -0.2F * size,
                0.1F * size, Path.Direction.CW);
        path.addCircle(0.4F * size, -0.2F * size,
                0.1F * size, Path.Direction.CW);
        path.addCircle(-0.3F * size, 0.0F * size,
                0.2F * size, Path.Direction.CW);
        path.addCircle(0.0F * size, 0.0F * size,
                0.1F * size, Path.Direction.CW);
        path.addCircle(0.3F * size, 0.0F * size,
                0.15F * size, Path.Direction.CW);
        path.addCircle(-0.2F * size, 0.2F * size,
                0.1F * size, Path.Direction.CW);
        path.addCircle(0.2F * size, 0.2F * size,
                0.1F * size, Path.Direction.CW);
        path.addCircle(0.0F * size, 0.35F * size,
                0.15F * size, Path.Direction.CW);
    }

    /**
     * Spacing is half the square root of the size, times density, with a floor of 1. For example,
     * adjustedSize 36 at density 2 gives 6, while adjustedSize 1 at density 1 gives 0.5, which is
     * raised to 1.
     */
    @Override
    public float getSpacing(float adjustedSize) {
        return Math.max(1, (float) Math.sqrt(
                adjustedSize) * screenDensity * 0.5F);
    }
}
