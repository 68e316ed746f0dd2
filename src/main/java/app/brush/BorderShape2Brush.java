/*
 * Mirrors BorderShape1Brush's parallelogram across the vertical axis and keeps everything else.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

/**
 * 斜线图形笔刷变体2 — 继承BorderShape1Brush
 *
 * 平行四边形从左上角斜向右下角，倾斜方向与变体1相反。
 */
public final class BorderShape2Brush extends BorderShape1Brush {

    public BorderShape2Brush(Context context) {
        super(context);
        brushName = "BorderShape2Brush";
    }

    @Override
    public final Path createDiamondPath(float size) {
        Path diamondPath = new Path();
        size *= screenDensity;
        float halfSize = size * 0.5F;
        float quarterSize = screenDensity * 2;
        // Each vertex is the parent's vertex with x negated. For example, size 10 at density 2
        // gives (-10,-10), (6,10), (10,10) and (-6,-10), again with 4-pixel horizontal edges.
        diamondPath.moveTo(-halfSize, -halfSize);
        diamondPath.lineTo(halfSize - quarterSize, halfSize);
        diamondPath.lineTo(halfSize, halfSize);
        diamondPath.lineTo(-halfSize + quarterSize, -halfSize);
        diamondPath.lineTo(-halfSize, -halfSize);
        return diamondPath;
    }
}
