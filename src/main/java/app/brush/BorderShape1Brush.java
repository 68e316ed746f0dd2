/*
 * Draws a stroke as a dense row of thin slanted parallelograms. createPaints wraps the shape from
 * createDiamondPath in a PathDashPathEffect and returns it as the single paint, adding a blur mask
 * when shadow is positive. A subclass changes the slant by overriding createDiamondPath alone, as
 * BorderShape2Brush does.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;

/**
 * 斜线图形笔刷 — 使用PathDashPathEffect沿路径放置细长的平行四边形图案
 *
 * @see BorderShape2Brush 倾斜方向相反的变体
 */
public class BorderShape1Brush extends BrushBase {

    /**
     * This is a template paint that createPaints copies, so per-stroke effects never land on this
     * instance.
     */
    public Paint fillPaint;
    public BorderShape1Brush(Context context) {
        super(context);
        brushName = "BorderShape1Brush";
        this.size = 10;
        defaultSize = this.size;
        minSize = 3;
        maxSize = 50;
        sizeStep = 1;
        shadowEnabled = true;
        hasBlurType = true;
        blurStyle = 0;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 构建平行四边形路径
     *
     * 上下两边宽度为2倍屏幕密度，从右上角斜向左下角。
     *
     * @param size 图形大小
     * @return 平行四边形路径
     */
    public Path createDiamondPath(float size) {
        Path diamondPath = new Path();
        // Callers pass size unscaled. For example, size 10 at density 2 gives the corners
        // (10,-10), (-6,10), (-10,10) and (6,-10).
        size *= screenDensity;
        float halfSize = size * 0.5F;
        // Both horizontal edges are 2*screenDensity wide at any size. Size must be at least 2 or
        // the slanted edges cross, and minSize 3 prevents that.
        float quarterSize = screenDensity * 2;
        diamondPath.moveTo(halfSize, -halfSize);
        diamondPath.lineTo(-halfSize + quarterSize, halfSize);
        diamondPath.lineTo(-halfSize, halfSize);
        diamondPath.lineTo(halfSize - quarterSize, -halfSize);
        diamondPath.lineTo(halfSize, -halfSize);
        return diamondPath;
    }

    @Override
    public final Paint[] createPaints() {
        float size = this.size;
        float shadow = this.shadow;
        int blur = blurStyle;
        int color = colors[0];
        // Stamps advance 1 pixel at a time, so neighbouring parallelograms overlap heavily.
        // PathDashPathEffect needs an advance above zero.
        float interval = 1F;
        Paint paint = new Paint(fillPaint);
        paint.setPathEffect(new PathDashPathEffect(
                createDiamondPath(size), interval, 0,
                PathDashPathEffect.Style.TRANSLATE));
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
