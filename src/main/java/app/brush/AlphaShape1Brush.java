/*
 * Configures an AlphaBrush whose tip outline comes from BrushFactory.circlePath and whose stamp
 * spacing grows with the square root of the size. Shadow and blur-type options are turned on, and
 * AlphaShape2Brush reuses all of this with different size limits.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

/**
 * Alpha形状笔刷 — 继承自AlphaBrush
 *
 * 由BrushFactory.circlePath构建笔画形状；
 * SAMPLE模式下尺寸为brushSize，否则为size。
 *
 * @see AlphaBrush 父类
 * @see AlphaShape2Brush 另一种Alpha形状笔刷
 */
public class AlphaShape1Brush extends AlphaBrush {

    public AlphaShape1Brush(Context context) {
        super(context);
        brushName = "AlphaShape1Brush";
        useBitmapStamp = false;
        useSmoothing = true;
        useTaper = true;
        randomRotate = false;
        randomScale = false;
        density = 50;
        this.size = 10;
        defaultSize = this.size;
        minSize = 1;
        maxSize = 50;
        sizeStep = 1;
        shadowEnabled = true;
        hasBlurType = true;
        blurStyle = 0;
        defaultColors = new int[]{0xFF000000};
        colors = new int[]{0xFF000000};
        brushSize = 4.0F;
    }

    /**
     * 用BrushFactory.circlePath构建笔画形状
     *
     * @param path 输出路径
     * @param mode 渲染模式
     */
    @Override
    public void buildPath(Path path, RenderMode mode) {
        float size =
                mode == RenderMode.SAMPLE
                        ? brushSize
                        : this.size;
        BrushFactory.circlePath(
                path, size, screenDensity);
    }

    /**
     * Unlike AlphaHair1Brush, density sits inside the square root and there is no floor of 1. For
     * example, adjustedSize 10 at density 2 gives sqrt(20) × 0.5 ≈ 2.24.
     */
    @Override
    public float getSpacing(float adjustedSize) {
        return (float) Math.sqrt(
                adjustedSize * screenDensity) * 0.5F;
    }
}
