/*
 * Builds a round stamp path from small circles placed on a square grid that is clipped to the
 * brush radius, with each circle moved by a random whole number of dot radii. Stamps are spaced by
 * the square root of the size. The blur setting, labelled as density, sets the grid step through
 * cellPts.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

/**
 * BorderRandom5Brush — 在圆形笔刷范围内按网格放置随机偏移小圆点的笔刷
 */
public class BorderRandom5Brush extends RandomBorderBrush {

    public BorderRandom5Brush(Context context) {
        super(context);

        // 目标值
        defaultSize = 30.0f;
        // 当前值
        this.size = defaultSize;
        // 最小值
        minSize = 10.0f;
        // 最大值
        maxSize = 100.0f;
        // 每单位变化值
        sizeStep = 2.0f;

        blurEnabled = true;

        // 密度标签
        intervalLabel = context.getString(com.zenbedex.art.painting.R.string.label_density);

        // Blur doubles as the density control; its range of 20 to 80 gives cellPts from 26 down to
        // 6, so gridSize stays positive for nextInt.
        defaultBlur = 80.0f;
        // 当前值
        blur = defaultBlur;
        // 最小值
        minBlur = 20.0f;
        // 最大值
        maxBlur = 80.0f;
        // 每单位变化值
        blurStep = 1.0f;
        // 单位后缀
        blurUnit = "%";

        sampleSize2 = 20;


        this.brushName = "BorderRandom5Brush";
    }

    @Override
    public void buildStampPath(Path path, RenderMode mode) {
        float nSize  = mode == RenderMode.SAMPLE ? sampleSize2 : this.size;
        float nBlur0 = mode == RenderMode.SAMPLE ? defaultBlur  : blur;
        path.reset();

        float size      = nSize * screenDensity;
        float threshold = size * 0.5f;
        // e.g. size 30 at screenDensity 3 gives 90 px, a threshold of 45 and a dotSize of about
        // 1.64 px.
        float dotSize   = (float) (Math.sqrt(nSize) * screenDensity * 0.1f);

        // 网格间距 = 格点数 × 圆点半径，密度越高格点越少
        int cellPts = (100 -(int) nBlur0)/3;
        // nextInt(gridSize) minus gridSize/2 gives offsets centered on zero; with blur 80, cellPts
        // 6 and gridSize 5 give offsets of -2 to 2 dot radii.
        int gridSize = cellPts -1;
        float cellStep = cellPts * dotSize;
        float initialX  = -threshold + cellStep * 0.5f;

        float x = initialX;
        float y = initialX;

        // Walks the grid row by row; only grid points within threshold of the center get a dot,
        // which makes the stamp round.
        while (y < threshold) {
            if (Math.sqrt(x * x + y * y) <= threshold) {
                // 圆点位置在格点附近随机偏移
                path.addCircle(x + (random.nextInt(gridSize)-gridSize/2) * dotSize, y + (random.nextInt(gridSize)-gridSize/2) * dotSize, dotSize, Path.Direction.CW);
            }
            x += cellStep;
            if (x > threshold) {
                x  = initialX;
                y += cellStep;
            }
        }
        path.close();

    }

    @Override
    public float getStampSpacing(RenderMode mode) {
        float nSize  = mode == RenderMode.SAMPLE ? sampleSize2 : this.size;
        return (float) Math.sqrt(nSize) * screenDensity * 1;
    }
}
