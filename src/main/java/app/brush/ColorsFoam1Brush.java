/*
 * Keeps ColorsCircle1Brush's stamping but draws each stamp with a copy of the shared
 * PaintedBrush.strokePaint. applyInnerBlur sets that copy's width and blur from the size.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

/**
 * Extends ColorsCircle1Brush but draws with a blurred stroke paint.
 */
public final class ColorsFoam1Brush extends ColorsCircle1Brush {

    public ColorsFoam1Brush(Context context) {
        super(context);
        brushName      = "ColorsFoam1Brush";
        useClip        = true;
        this.size      = defaultSize = 40f;
        // The chained assignment turns all three options off.
        shadowEnabled  = shapeRateEnabled = hasBlurType = false;
        defaultColors = new int[] { 0xFF00A2E8, 0xFF3F48CC, 0xFFA349A4,
                0xFFFF7FBF, 0xFF880015, 0xFFED1C24,0xFFFF7F27,0xFFFFF200, 0xFF22B14C  };
        colors = new int[] { 0xFF00A2E8, 0xFF3F48CC, 0xFFA349A4,
                0xFFFF7FBF, 0xFF880015, 0xFFED1C24,0xFFFF7F27,0xFFFFF200, 0xFF22B14C  };
        sampleSize     = 22f;
        sampleBlur     = 1.3f;  sampleInterval = 0f;
        sampleDeviation       = 1f;  sampleAlpha     = 0f;
        stampColors    = new int[] { 0xFF505050 };
    }

    @Override
    public final void applyInnerBlur(Paint innerPaint, float size, float hardness, int reversed, float scale) {
        // The width is a tenth of the density-scaled size times scale; size 40 at density 2 and
        // scale 1 gives width 8 and blur radius 13.6.
        float strokeWidth = size * screenDensity * 0.1f * scale;
        innerPaint.setStrokeWidth(strokeWidth);
        innerPaint.setMaskFilter(new BlurMaskFilter(strokeWidth * 1.7f, BlurMaskFilter.Blur.NORMAL));

    }

    /**
     * Creates a copy of the shared stroke paint.
     */
    @Override
    public final Paint createPaint(RenderMode mode) {
        // Returns a copy, so per-stamp width and blur never touch the shared paint.
        return new Paint(PaintedBrush.strokePaint);
    }

}
