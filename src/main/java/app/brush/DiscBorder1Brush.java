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
        sizeValue = 2;
        sizeTarget = sizeValue;
        sizeMin = 0.1F;
        sizeMax = 20;
        sizeStep = 0.1F;
        shadowEnabled = true;
        rotationEnabled = true;
        blurStyle = 0;
        blurValue = 10;
        blurTarget = blurValue;
        intervalValue = 10;
        intervalTarget = intervalValue;
        jitterEnabled = true;
        capStyle = 1;
        capStyleTarget = 1;
        defaultColors = new int[]{0xFF000000};
        colors = new int[]{0xFF000000};
    }

    /**
     * Draws a single stroke layer whose width scales with density. E.g. size 2 at density 3 draws
     * a 6-pixel line.
     */
    @Override
    public final Paint[] createPaints() {
        float size = sizeValue;
        float shadow = shadowValue;
        int cap = capStyle;
        int blur = blurStyle;
        int color = colors[0];
        // The copy leaves the inherited strokePaint untouched.
        Paint paint = new Paint(strokePaint);
        paint.setStrokeCap(toCapStyle(cap));
        paint.setStrokeWidth(size * screenDensity);
        // The blur mask is attached only when shadowValue is positive.
        if (shadow > 0) {
            paint.setMaskFilter(new BlurMaskFilter(
                    BlurMath.radius(size, screenDensity, shadow, 100.0F),
                    toBlurStyle(blur)));
        }
        paint.setColor(color);
        Paint[] paints = new Paint[1];
        paints[0] = paint;
        return paints;
    }
}
