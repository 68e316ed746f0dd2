/*
 * Base for brushes that paint into a bitmap: it marks the brush as a paint brush and builds static
 * Paint objects shared by every instance. These are an anti-aliased round fill, a round-cap
 * stroke, a clearing paint and a bitmap-filtering paint, along with a Canvas and PathMeasure for
 * subclasses. createPaints returns a single fill paint in the first color, with a blur mask when
 * blur is above zero. Subclasses apply touch events to a bitmap through handleBitmapTouch.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

public abstract class PaintedBrush extends BrushBase {
    /**
     * These statics are replaced by each constructor, and all instances share them.
     */
    public static Paint fillPaint;
    public static Paint clearPaint;
    public static Paint strokePaint;
    public static Paint bitmapPaint;
    public static PathMeasure segmentMeasure;
    public static Canvas bitmapCanvas;

    public PaintedBrush(final Context context) {
        super(context);
        this.isPaintBrush = true;
        (fillPaint = new Paint(1)).setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        (strokePaint = new Paint(1)).setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
        bitmapCanvas = new Canvas();
        (clearPaint = new Paint(fillPaint)).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        bitmapPaint = new Paint(2);
        segmentMeasure = new PathMeasure();
    }

    @Override
    public Paint[] createPaints() {
        final Paint[] paints = new Paint[1];
        final float size = this.size;
        final float blur = this.blur;
        final int style = this.blurStyle;
        final int color = this.colors[0];
        // Works on a copy so the shared fillPaint is not changed. Only colors[0] is used.
        final Paint paint = new Paint(fillPaint);
        paint.setColor(color);
        // With blur at 0 no mask filter is set. The blur style comes from toBlurStyle, which gives
        // null for values outside 0 to 3.
        if (blur > 0.0f) {
            paint.setMaskFilter(new BlurMaskFilter(BrushMath.scaleRatio(size, BrushBase.screenDensity, blur, 100.0f), this.toBlurStyle(style)));
        }
        paints[0] = paint;
        return paints;
    }

    /**
     * Subclasses apply the event to the bitmap, using the matrix to map coordinates.
     */
    public abstract boolean handleBitmapTouch(final Bitmap bitmap, final MotionEvent event, final float x, final float y, final Matrix matrix, final RenderMode renderMode);
}
