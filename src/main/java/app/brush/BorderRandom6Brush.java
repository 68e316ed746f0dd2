/*
 * Builds the same jittered grid of dots as BorderRandom5Brush, but scales each dot's radius by how
 * far its grid point lies from the center, and keeps the parent's settings and spacing.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

/**
 * BorderRandom6Brush
 *
 * 与 BorderRandom5Brush 相同的网格随机圆点，圆点半径随"在笔刷内的位置"变化：
 *   - 位于笔刷中心     → 圆点 3× 基础大小 (最大的点)
 *   - 向外线性减小，最小 1× 基础大小
 *
 * 结构继承 BorderRandom5Brush，只覆盖 buildStampPath 的圆点半径计算。
 */
public final class BorderRandom6Brush extends BorderRandom5Brush {

    public BorderRandom6Brush(Context context) {
        super(context);
        brushName = "BorderRandom6Brush";
    }

    @Override
    public void buildStampPath(Path stampPath, RenderMode renderMode) {
        float   nSize  = renderMode == RenderMode.SAMPLE ? sampleSize2 : this.size;
        float   nBlur0 = renderMode == RenderMode.SAMPLE ? defaultBlur  : blur;
        stampPath.reset();

        float size      = nSize * screenDensity;
        float threshold = size * 0.5f;                    // 笔刷最大半径
        float dotSize   = (float) (Math.sqrt(nSize) * screenDensity * 0.1f);

        int   cellPts  = (100 - (int) nBlur0) / 3;
        int   gridSize = cellPts - 1;
        float cellStep = cellPts * dotSize;
        float initialX  = -threshold + cellStep * 0.5f;

        float x = initialX;
        float y = initialX;

        while (y < threshold) {
            //计算和笔刷中心的距离 如果小于等于笔刷大小 就填充圆
            double distCircle = Math.sqrt(x * x + y * y);

            if (distCircle <= threshold) {
                // ratio is the grid point's distance over the radius, measured before the random
                // offset: 0 at the center and 1 on the edge.
                double ratio = distCircle / threshold;

                // — 动态大小计算 —
                //   ratio = 0 (中心)   dynamicScale = 3.0  → 圆点最大
                //   越靠外越小，下限 1.0
                float dynamicScale = Math.max(1.0f, (float) (1.0 - ratio) * 3.0f);

                // The random offsets still use the base dotSize, not the scaled radius.
                stampPath.addCircle(
                        x + (random.nextInt(gridSize) - gridSize / 2) * dotSize,
                        y + (random.nextInt(gridSize) - gridSize / 2) * dotSize,
                        dynamicScale * dotSize,
                        Path.Direction.CW
                );
            }

            x += cellStep;
            if (x > threshold) {
                x  = initialX;
                y += cellStep;
            }
        }
        stampPath.close();
    }

    @Override
    public float getStampSpacing(RenderMode renderMode) {
        // Same as the parent: square root of size times screenDensity, e.g. size 30 at density 3
        // gives about 16.4 px.
        float nSize = renderMode == RenderMode.SAMPLE ? sampleSize2 : this.size;
        return (float) Math.sqrt(nSize) * screenDensity * 1.0f;
    }
}
