/*
 * Draws each stroke as two stacked lines made from two copies of one round-jointed stroke paint.
 * The first is a full-width base in colors[0], and the second is a narrower top line in colors[1]
 * whose width comes from shapeRate. Both layers take the chosen cap style, and each gets a blur
 * mask when shadow is positive.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.zenbedex.art.painting.R;

/**
 * 双层线边笔刷 — 用两个叠加的Paint绘制"底色+内线"效果
 *
 * 基本原理：
 * 1. 第一层 paints[0]：绘制完整线宽(size)的线条，作为基底
 * 2. 第二层 paints[1]：绘制(100-alpha)/100*size线宽的较细线条，以SRC模式叠加在第一层上
 * 3. 两层使用不同的颜色，形成双色描边效果
 */
public final class BorderSum1Brush extends BrushBase {

    /**
     * Both layers copy this template, so the width, colour, cap and mode set per layer leave it
     * unchanged.
     */
    public Paint strokePaint;

    public BorderSum1Brush(Context context) {
        super(context);
        brushName = "BorderSum1Brush";
        drawViaBuffer = true;
        pressureEnabled = true;
        this.size = 20;
        defaultSize = this.size;
        minSize = 1;
        maxSize = 100;
        sizeStep = 1;
        shapeRateEnabled = true;
        shapeRateLabel = context.getString(
                R.string.label_line_width);
        this.shapeRate = 20;
        defaultShapeRate = this.shapeRate;
        shapeRateStep = 1;
        minShapeRate = 1;
        // Keeping the shape rate within 1..99 makes the top line always thinner than the base yet wider
        // than zero.
        maxShapeRate = 99;
        shadowEnabled = true;
        hasBlurType = true;
        blurStyle = 0;
        hasCapType = true;
        capStyle = 1;
        defaultCapStyle = 1;
        scatterEnabled = true;
        // createPaints reads indices 0 and 1, so colors must keep at least two entries.
        defaultColors = new int[]{
                0xFF000000, 0xFFFFFFFF};
        colors = new int[]{
                0xFF000000, 0xFFFFFFFF};

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 创建双层画笔：
     * [0] 底层粗线：完整线宽size，使用colors[0]
     * [1] 顶层细线：(100-alpha)/100 * size的线宽，使用colors[1]（SRC模式直接覆盖）
     *
     * 两层使用相同的模糊样式。
     *
     * @return 两层画笔数组
     */
    @Override
    public final Paint[] createPaints() {
        float size = this.size;
        float alpha = this.shapeRate;
        float blur = shadow;
        int mode = blurStyle;
        int cap = capStyle;
        int[] colors = this.colors;

        Paint[] paints = new Paint[2];
        paints[0] = new Paint(strokePaint);
        paints[0].setStrokeWidth(size *
                screenDensity);
        paints[0].setColor(colors[0]);
        // The chosen cap replaces the template's round cap, and the same cap is set on the top
        // layer so that both layers end alike.
        paints[0].setStrokeCap(
                toCapStyle(cap));
        // A blur mask is attached to either layer only when shadow is positive.
        if (blur > 0) {
            paints[0].setMaskFilter(
                    new BlurMaskFilter(
                            BrushMath.scaleRatio(screenDensity,
                                    size, blur, 100.0F),
                            toBlurStyle(mode)));
        }

        // 顶层细线宽度：alpha%为底层线条两侧露出的比例
        float lineWidth = (100F - alpha)
                * size / 100 * screenDensity;
        // For example, size 20, shapeRate 20 and density 2 give a 40-pixel base and a 32-pixel top
        // line, leaving 4 pixels of base colour on each side. With shapeRate 99 the top line is
        // 0.4 pixels wide.
        paints[1] = new Paint(strokePaint);
        paints[1].setStrokeWidth(lineWidth);
        paints[1].setColor(colors[1]);
        paints[1].setStrokeCap(
                toCapStyle(cap));
        // SRC replaces the destination pixels with the source pixels. A translucent colors[1]
        // therefore keeps its own alpha where it lies over the base instead of blending with it.
        paints[1].setXfermode(
                new PorterDuffXfermode(
                        PorterDuff.Mode.SRC));
        if (blur > 0) {
            paints[1].setMaskFilter(
                    new BlurMaskFilter(
                            BrushMath.scaleRatio(size,
                                    screenDensity, blur, 100.0F),
                            toBlurStyle(mode)));
        }
        return paints;
    }
}
