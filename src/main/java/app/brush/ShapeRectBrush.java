/*
 * Keeps ShapeCircleBrush's paint setup but stamps a rotating rectangle, half as wide as it is
 * tall, in place of a circle.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

/**
 * 矩形图形笔刷 — 使用矩形路径沿路径放置虚线
 *
 * 与ShapeCircleBrush的实现方式相同，不同之处在于：
 * 1. 使用矩形代替圆形作为虚线段的形状
 * 2. blur与sampleBlur为2而非1.5
 * 3. 间距按半个尺寸计算
 * 4. 启用rotateDashes，让矩形始终与笔画方向一致
 *
 * @see ShapeCircleBrush 圆形变体
 */
public final class ShapeRectBrush extends ShapeCircleBrush {
    public ShapeRectBrush(Context context) {
        super(context);
        brushName = "ShapeRectBrush";
        rotateDashes = true;
        blur = 2;
        defaultBlur = blur;
        sampleBlur = 2;
    }

    @Override
    public final Path createCirclePath(float size) {
        // Unlike the parent, this builds a new Path on every call instead of reusing circlePath.
        Path path = new Path();
        path.addRect(-size * 0.25F, -size * 0.5F,
                size * 0.25F, size * 0.5F,
                Path.Direction.CW);
        return path;
    }

    /**
     * The rectangle measures 0.5 size along the path, so gap 1 makes rectangles touch. For
     * example, size 10, gap 2 and density 2 give 10-by-20-pixel rectangles every 20 pixels.
     */
    @Override
    public final float computeDashAdvance(float size, float gap) {
        return (size * 0.5F)
                * screenDensity
                * gap;
    }
}
