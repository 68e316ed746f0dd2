package app.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class TransSize7Brush extends TransSize3Brush {

    public TransSize7Brush(Context context) {
        super(context);
        brushName        = "TransSize7Brush";
        smoothStroke     = true;
        pressureEnabled  = true;
        deviationEnabled = true;
        // deviation doubles as the number of colours blended and copied. A minimum of 2
        // guarantees two colours to blend between.
        minDeviation     = 2;
        deviation   = 3;
        defaultDeviation  = 3;
        shadowEnabled    = false;
        hasBlurType  = false;
        scatterEnabled   = true;

        defaultColors = new int[] { 0xFFED1C24, 0xFFFF7F27, 0xFFFFF200,
                0xFF22B14C, 0xFF00A2E8, 0xFF3F48CC,0xFFA349A4,0xFFFF7FBF, 0xFF880015  };
        colors = new int[] { 0xFFED1C24, 0xFFFF7F27, 0xFFFFF200,
                0xFF22B14C, 0xFF00A2E8, 0xFF3F48CC,0xFFA349A4,0xFFFF7FBF, 0xFF880015  };

        sampleSize = 15;
        // Sample mode blends across the three sampleColors.
        sampleColorQuantity = 3f;
        sampleColors = new int[] {  0xFF707070, 0xFFF0F0F0, 0xFFA0A0A0   };
    }

    /**
     * Draws a single stamp with a color interpolated along the stroke.
     *
     * Per-channel ARGB interpolation between neighbouring colors:
     *   activeColors  = sampleColors (sample mode) or colors (canvas mode)
     *   colorCount    = sampleColorQuantity (sample mode) or deviation (canvas mode)
     */
    @Override
    public void drawStamp(float animPos, Canvas canvas, Path path,
                          float screenDensity, Paint tintPaint, RenderMode mode) {
        float colorCount = (mode == RenderMode.SAMPLE)
                ? sampleColorQuantity
                : deviation;

        int[] activeColors = (mode == RenderMode.SAMPLE) ? sampleColors : colors;

        // Worked example with colorCount 3 and animPos 0.5: lower index 1, upper 2, slice 0.5,
        // giving halfway between entries 1 and 2. From animPos ≈ 0.67 on, both indices are 2, so
        // the last colour is held.
        float stepSize = 1f / colorCount;
        int lowerColorIndex = (int)(animPos * colorCount);
        // The clamps keep both indices below (int)colorCount, so activeColors needs at least that
        // many entries.
        if (lowerColorIndex >= (int)colorCount - 1) lowerColorIndex =  (int)colorCount - 1;
        int upperColorIndex = lowerColorIndex + 1;
        if (upperColorIndex >= (int)colorCount - 1) upperColorIndex = (int)colorCount - 1;
        float sliceFraction = (animPos - lowerColorIndex * stepSize) * colorCount;
        // Capped at 1 so the blend never overshoots the upper colour.
        if (sliceFraction >= 1f) sliceFraction = 1f;

        int deltaA = Color.alpha(activeColors[upperColorIndex]) - Color.alpha(activeColors[lowerColorIndex]);
        int deltaR = Color.red(activeColors[upperColorIndex])   - Color.red(activeColors[lowerColorIndex]);
        int deltaG = Color.green(activeColors[upperColorIndex]) - Color.green(activeColors[lowerColorIndex]);
        int deltaB = Color.blue(activeColors[upperColorIndex])  - Color.blue(activeColors[lowerColorIndex]);

        tintPaint.setColor(Color.argb(
                Color.alpha(activeColors[lowerColorIndex]) + (int)(deltaA * sliceFraction),
                Color.red(activeColors[lowerColorIndex])   + (int)(deltaR * sliceFraction),
                Color.green(activeColors[lowerColorIndex]) + (int)(deltaG * sliceFraction),
                Color.blue(activeColors[lowerColorIndex])  + (int)(deltaB * sliceFraction)));
        canvas.drawPath(path, tintPaint);
    }

    @Override
    public final int[] getColors() {
        // Copies only the first (int)deviation colours. Indexing stays valid only while that
        // count is at most colors.length, which is nine here.
        int[] colors = new int[(int)deviation];
        for (int c=0; c<(int)deviation; c++) {
            colors[c] = this.colors[c];
        }
        return colors;
    }

    @Override
    public final void setColors(int[] colors) {
        // The incoming array needs at least (int)deviation entries. Entries past that count
        // are left unchanged.
        for (int c=0; c<(int)deviation; c++) {
            this.colors[c] = colors[c];
        }
    }

    @Override
    public final Paint[] createPaints() {
        // Returns the shared PaintedBrush.bitmapPaint itself, not a copy.
        return new Paint[] { PaintedBrush.bitmapPaint };
    }
}
