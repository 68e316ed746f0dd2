/*
 * Builds the stamp for a smoke brush as an alpha-only mask holding three overlapping blurred
 * circles. The mask is sized from the sample or live brush size times screen density. The
 * constructor makes stamps denser and randomly rotated through inherited fields, and getSpacing
 * sets the gap between stamps.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

public final class AlphaSmoke2Brush extends AlphaSmoke1Brush {
    public AlphaSmoke2Brush(Context context) {
        super(context);
        this.brushName = "AlphaSmoke2Brush";
        this.randomRotate = true;
        this.density = 50;
    }

    @Override
    public final Bitmap createStamp(RenderMode renderMode) {
        // SAMPLE mode reads brushSize instead of size; e.g. size 30 at density 2 gives a 60 by 60
        // px mask.
        float currentSize = (renderMode == RenderMode.SAMPLE ? brushSize : size) * screenDensity;
        int circleSize = (int) currentSize;
        Bitmap mask = Bitmap.createBitmap(circleSize, circleSize, Bitmap.Config.ALPHA_8);
        bitmapCanvas.setBitmap(mask);

        Paint colorPaint = new Paint(fillPaint);
        colorPaint.setColor(0xff000000);
        // The blur radius is a tenth of the stamp, e.g. 6 px for a 60 px mask, so the circle edges
        // fade into each other.
        colorPaint.setMaskFilter(new BlurMaskFilter(0.1f * currentSize, BlurMaskFilter.Blur.NORMAL));

        bitmapCanvas.drawCircle(currentSize * 0.4f, currentSize * 0.4f, currentSize * 0.3f, colorPaint);
        bitmapCanvas.drawCircle(currentSize * 0.5f, currentSize * 0.5f, currentSize * 0.3f, colorPaint);
        bitmapCanvas.drawCircle(currentSize * 0.6f, currentSize * 0.7f, currentSize * 0.2f, colorPaint);

        return mask;
    }

    @Override
    public final float getSpacing(float brushSize) {
        // The gap is 30% of the pixel size; e.g. brushSize 30 at density 2 gives 18 px between
        // stamps.
        return brushSize * screenDensity * 0.3f;
    }

}
