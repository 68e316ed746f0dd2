/*
 * Draws a chain along the stroke by joining two PathDashPathEffects in one SumPathEffect: a bar
 * with rounded ends and a solid dot. Both repeat every 1.25 × size, and the dot layer's phase of
 * 0.75 × size staggers the dots against the bars. createPaints builds a single paint from
 * dashPaint, the two shape paths and computeDashOffsets, then adds an optional blur and the first
 * color.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.SumPathEffect;

/**
 * ShapeChain1Brush — 链条笔刷
 * 圆头长条链节与实心圆交替排列
 */
public class ShapeChain1Brush extends BrushBase {

    public boolean            rotateAlongPath = true; // 沿路径方向旋转
    public Paint              dashPaint;     // 基础画笔，createPaints 时复制后再设置颜色与路径效果

    public ShapeChain1Brush(Context context) {
        super(context);
        this.brushName = "ShapeChain1Brush";

        this.size          = 15;
        defaultSize         = 15;
        minSize            = 3;
        maxSize            = 50;
        sizeStep           = 1;
        shadowEnabled      = true; // 阴影
        this.shadow        = 0;
        defaultShadow       = 0;
        minShadow          = 0;
        maxShadow          = 50;
        shadowStep         = 1;

        hasBlurType    = true; //模糊类型

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setAntiAlias(true);
        dashPaint.setDither(true);
        dashPaint.setStyle(Paint.Style.FILL);
    }

    /** 链节路径：两端为圆弧的长条。 */
    public Path createChainPath(float size) {
        // The bar spans -0.5 to 0.5 size in x and -0.15 to 0.15 size in y, straight in the middle
        // half with quadratic rounded ends; e.g. 45 px gives a 45 by 13.5 px bar.
        Path p = new Path();
        float xLeft = -0.25f * size;
        float yTop = -0.15f * size;
        p.moveTo(xLeft, yTop);
        float xRight = 0.25f * size;
        p.lineTo(xRight, yTop);
        float xEndRight = 0.5f * size;
        p.quadTo(xEndRight, yTop, xEndRight, 0);
        float yBot = 0.15f * size;
        p.quadTo(xEndRight, yBot, xRight, yBot);
        p.lineTo(xLeft, yBot);
        float xEndLeft = size * -0.5f;
        p.quadTo(xEndLeft, yBot, xEndLeft, 0);
        p.quadTo(xEndLeft, yTop, xLeft, yTop);
        return p;
    }

    /** 实心圆路径。 */
    public Path createDotPath(float size) {
        // The dot's diameter equals size, the same as a bar's length.
        float r = size * 0.5f;
        Path p = new Path();
        p.addCircle(0, 0, r, Path.Direction.CW);
        return p;
    }

    @Override
    public final Paint[] createPaints() {
        float  sizeDp    = this.size;
        float  shadow    = this.shadow;
        int    style     = blurStyle;
        int    strokeColor = colors[0];

        // 在共用 dashPaint 基础上设置路径效果、阴影和颜色
        Paint paint = new Paint (dashPaint);
        // Size in pixels, e.g. 15 at screenDensity 3 gives 45, which makes the advance 56.25 and
        // the dot phase 33.75.
        float s = sizeDp * screenDensity;
            // = [链节 advance, 链节 phase, 圆点 advance, 圆点 phase]
            float[] params = computeDashOffsets(s);
            // 根据 rotateAlongPath 决定子路径跟随方式：
            float advance = params[0];
            float phase = params[1];

            // ROTATE turns each shape along the path tangent; TRANSLATE keeps the shapes in their
            // original orientation.
            PathDashPathEffect.Style style_eff = rotateAlongPath
                    ? PathDashPathEffect.Style.ROTATE // 沿路径旋转
                    : PathDashPathEffect.Style.TRANSLATE; // 只平移
            PathDashPathEffect effect = new PathDashPathEffect(
                    createChainPath(s), advance, phase, style_eff);
            advance = params[2];
            phase = params[3];
            PathDashPathEffect dotEffect = new PathDashPathEffect(
                    createDotPath (s), advance, phase, style_eff);
            // SumPathEffect applies both effects to the same path and draws both results, so one
            // paint gives both bars and dots.
            SumPathEffect sum = new SumPathEffect(effect, dotEffect);

        paint.setPathEffect(sum);


        if (shadow > 0) {
            // The radius is size × density × shadow / 100, e.g. 15 × 3 × 20 / 100 = 9 px.
            float radius = BrushMath.scaleRatio( sizeDp , screenDensity , shadow,100);
            BlurMaskFilter.Blur bs = toBlurStyle(style);
            paint.setMaskFilter(new BlurMaskFilter(radius, bs));
        }
        paint.setColor(strokeColor); // 直接改 paint，paints 数组就是这个对象

        Paint[] paints = new Paint[1];
        paints[0] = paint;

        return paints;
    }

    /**
     * 计算两层 dash 的参数。
     * 结果 = [链节 advance, 链节 phase, 圆点 advance, 圆点 phase]
     */
    public float[] computeDashOffsets(float size) {
        // Both layers repeat every 1.25 × size so they stay in step; only the dot layer's phase
        // differs.
        float advanceVal = size * 1.25f;                     // 两层共用的间距
        float phase    = 0f;                                 // 链节层相位
        // The dot layer's phase of 0.75 × size shifts it along the path relative to the bars.
        float padding = size * 0.75f;                        // 圆点层相位

        float[] p = new float[4];
        p[0] = advanceVal;
        p[1] = phase;
        p[2] = advanceVal;
        p[3] = padding;
        return p;
    }
}
