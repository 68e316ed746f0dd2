/*
 * Draws a plain line from one copy of the inherited stroke paint. The width is size scaled by
 * screen density, the end cap follows capStyle and the colour is colors[0]. A blur mask is added
 * only when shadow is positive.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

/**
 * 描边笔刷变体1 — 以设定线宽和端点样式绘制单层线条
 */
public final class DiscBorder1Brush extends PathBrush {
    public DiscBorder1Brush(Context context) {
        super(context);
        brushName = "DiscBorder1Brush";
        this.size = 2;
        defaultSize = this.size;
        // Sizes run from 0.1 to 20 in steps of 0.1. At density 2 the thinnest line is 0.2 pixels,
        // and the default size of 2 gives a 4-pixel line.
        minSize = 0.1F;
        maxSize = 20;
        sizeStep = 0.1F;
        shadowEnabled = true;
        hasBlurType = true;
        blurStyle = 0;
        this.blur = 10;
        defaultBlur = this.blur;
        interval = 10;
        defaultInterval = interval;
        hasCapType = true;
        capStyle = 1;
        defaultCapStyle = 1;
        defaultColors = new int[]{0xFF000000};
        colors = new int[]{0xFF000000};
    }

    @Override
    public final Paint[] createPaints() {
        float size = this.size;
        float shadow = this.shadow;
        int cap = capStyle;
        int blur = blurStyle;
        int color = colors[0];
        // Copying strokePaint keeps the cap, width and mask set here off the shared paint.
        Paint paint = new Paint(strokePaint);
        paint.setStrokeCap(toCapStyle(cap));
        paint.setStrokeWidth(size * screenDensity);
        // The blur mask is attached only when shadow is positive.
        if (shadow > 0) {
            paint.setMaskFilter(new BlurMaskFilter(
                    BrushMath.scaleRatio(size, screenDensity, shadow, 100.0F),
                    toBlurStyle(blur)));
        }
        paint.setColor(color);
        Paint[] paints = new Paint[1];
        paints[0] = paint;
        return paints;
    }
}
