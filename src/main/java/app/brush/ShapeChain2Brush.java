/*
 * Gives ShapeChain1Brush different shapes: a chain link from createChainPath, a rounded bar from
 * createDotPath and four size-scaled values from computeDashOffsets. It also turns rotateAlongPath
 * on. After super runs it assigns dashPaint a fresh anti-aliased fill paint, replacing any paint
 * the parent set there.
 */
package app.brush;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 链状图形笔刷变体2 — 继承ShapeChain1Brush，沿路径旋转（rotateAlongPath=true）
 */
public final class ShapeChain2Brush extends ShapeChain1Brush {
    public ShapeChain2Brush(Context context) {
        super(context);
        brushName = "ShapeChain2Brush";
        rotateAlongPath = true;

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setAntiAlias(true);
        dashPaint.setDither(true);
        dashPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final Path createChainPath(float size) {
        // The outer rounded outline runs clockwise on screen, then a slit along y 0 leads into an
        // inner loop drawn the other way. That inner loop is a hole under either fill rule, giving
        // a link 1.4 by 1.0 size with a 0.8 by 0.4 opening.
        Path path = new Path();
        path.moveTo(-0.2F * size, -0.5F * size);
        path.lineTo(0.2F * size, -0.5F * size);
        path.quadTo(0.7F * size, -0.5F * size, 0.7F * size, 0);
        path.quadTo(0.7F * size, 0.5F * size, 0.2F * size, 0.5F * size);
        path.lineTo(-0.2F * size, 0.5F * size);
        path.quadTo(-0.7F * size, 0.5F * size, -0.7F * size, 0);
        path.lineTo(-0.4F * size, 0);
        path.quadTo(-0.4F * size, 0.2F * size, -0.2F * size, 0.2F * size);
        path.lineTo(0.2F * size, 0.2F * size);
        path.quadTo(0.4F * size, 0.2F * size, 0.4F * size, 0);
        path.quadTo(0.4F * size, -0.2F * size, 0.2F * size, -0.2F * size);
        path.lineTo(-0.2F * size, -0.2F * size);
        path.quadTo(-0.4F * size, -0.2F * size, -0.4F * size, 0);
        path.lineTo(-0.7F * size, 0);
        path.quadTo(-0.7F * size, -0.5F * size, -0.2F * size, -0.5F * size);
        return path;
    }

    @Override
    public final Path createDotPath(float size) {
        // The bar is 1.4 size long, the same length as the link, and 0.3 size thick, with rounded
        // ends.
        Path path = new Path();
        path.moveTo(-0.55F * size, -0.15F * size);
        path.lineTo(0.55F * size, -0.15F * size);
        path.quadTo(0.7F * size, -0.15F * size, 0.7F * size, 0);
        path.quadTo(0.7F * size, 0.15F * size, 0.55F * size, 0.15F * size);
        path.lineTo(-0.55F * size, 0.15F * size);
        path.quadTo(-0.7F * size, 0.15F * size, -0.7F * size, 0);
        path.quadTo(-0.7F * size, -0.15F * size, -0.55F * size, -0.15F * size);
        return path;
    }

    @Override
    public final float[] computeDashOffsets(float size) {
        // All four values scale linearly with size; for example, size 10 gives {18, 16, 18, 7}.
        float jitter = 0.7F * size;
        return new float[]{1.8F * size, 1.6F * size, 1.8F * size, jitter};
    }
}
