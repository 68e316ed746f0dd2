/*
 * Configures RandomCircle2Pattern to draw its shapes as blurred outlines in nine colors, clipped
 * to a circle. createShapePaint returns a stroke paint in the color passed as i2. applyBlur4Shape
 * sets both the stroke width and a NORMAL blur from the size and the f3 factor.
 */
package app.fill;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

public final class RandomFoam1Fill extends RandomCircle2Pattern {
    public RandomFoam1Fill(Context context) {
        super(context);
        this.patternName = "RandomFoam1Fill";
        this.extraFlagJ = true;
        this.clipToCircle = true;
        this.alphaEnabled = false;
        this.extraFlagB = false;
        this.extraFlagH = true;
        this.colorsReset = new int[]{-16735512, -12629812, -6075996, -32833, -7864299, -1237980, -32985, -3584, -14503604};
        this.colors = new int[]{-16735512, -12629812, -6075996, -32833, -7864299, -1237980, -32985, -3584, -14503604};
    }

    @Override
    public final Paint createShapePaint(float f, float f2, int i, int i2) {
        Paint paint = new Paint(BasePattern.strokePaint);
        paint.setColor(i2);
        return paint;
    }

    @Override
    public final void applyBlur4Shape(Paint paint, float f, float f2, int i, float f3) {
        // Stroke width is a tenth of the size times f3, and the blur radius is 1.7 times that:
        // size 40 with f3 1 gives a 4 px stroke and 6.8 px blur.
        float f4 = f * 0.1f * f3;
        paint.setStrokeWidth(f4);
        paint.setMaskFilter(new BlurMaskFilter(f4 * 1.7f, BlurMaskFilter.Blur.NORMAL));
    }
}
