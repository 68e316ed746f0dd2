/*
 * Draws a rainbow as parallel lines of dots, one paint per color, each using a PathDashPathEffect
 * whose circle is offset across the stroke width. deviation sets the line count, and it must not
 * exceed the nine stored colors; getColors and setColors expose only that many. When shadow is
 * above zero, every line also gets a blur mask filter.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;

/**
 * RainbowBrush — 彩虹路径笔刷
 * 每种颜色一条 PathDashPathEffect 圆点线，平行排列成彩虹
 */
public final class RainbowBrush extends BrushBase {

    // 线条数量通过 deviation 调节，所以 deviationEnabled。

    public RainbowBrush(Context context) {
        super(context);
        this.brushName       = "RainbowBrush";
        this.pressureEnabled = true; // 压感
        size            = 30;
        defaultSize           = 30;
        this.minSize         = 10;
        this.maxSize         = 100;
        this.sizeStep        = 1;
        this.shadowEnabled   = true; //阴影
        this.shadow     = 0;
        this.defaultShadow    = 0;
        this.minShadow       = 0;
        this.maxShadow       = 100;
        this.shadowStep      = 1;

        this.deviationEnabled = true;
        this.deviation   = 7;
        this.defaultDeviation  = 7;

        this.hasBlurType = true;
        this.scatterEnabled  = true; //是否启用分散

        this.defaultColors = new int[] { 0xFFED1C24, 0xFFFF7F27, 0xFFFFF200, 0xFF22B14C, 0xFF00A2E8, 0xFF3F48CC, 0xFFA349A4, 0xFFFF7FBF, 0xFF880015 };
        this.colors         = new int[]{ 0xFFED1C24, 0xFFFF7F27, 0xFFFFF200, 0xFF22B14C, 0xFF00A2E8, 0xFF3F48CC, 0xFFA349A4, 0xFFFF7FBF, 0xFF880015 };

        // Shared template; each line copies it before setting its own color and effect.
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setAntiAlias(true);
        dashPaint.setDither(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeJoin(Paint.Join.ROUND);
        dashPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    public final int [] getColors() {

        // Returns only the first deviation of the nine stored colours.
        int numColors = (int)deviation;

        int [] rainColors = new int[numColors];

        for (int i = 0; i < numColors; i++) {
            rainColors[i] = colors[i];
        }

        return rainColors;
    }

    @Override
    public final void setColors(int[] color) {

        int numColors = (int)deviation;

        // color must hold at least deviation entries; stored colours beyond that count keep
        // their old values.
        for (int i = 0; i < numColors; i++) {
            colors[i] = color[i] ;
        }

    }

    public Paint dashPaint;

    @Override
    public final Paint[] createPaints() {
        float  sizeDp    = size;
        float  numLines    = deviation;
        float  shadow    = this.shadow;
        int    style     = blurStyle;
        int[]  colors    = this.colors;
        int    lineCount = (int) numLines;

        Paint[] paints = new Paint[lineCount];

        // Each line gets its own Paint copied from dashPaint.
        for (int i = 0; i < lineCount; i++) {
            paints[i] = new Paint(dashPaint);
            paints[i].setColor(colors[i]);

            float s = sizeDp * screenDensity;

            // 每条线用一个小圆作戳记，沿笔刷宽度方向依次排开
            Path p = new Path();
            // r is half of one line's share of the width; e.g. size 30 at density 3 with 7 lines
            // gives an s of 90 and an r of about 6.43.
            float r  = s / lineCount / 2.0f;

            // Centers run from -s/2 + r to s/2 - r in steps of 2r, so the lines tile the width,
            // and a radius of 1.1 r makes neighbours overlap slightly; with 7 lines, i = 0 sits at
            // -38.6 and i = 6 at 38.6.
            p.addCircle(0f, 2.0f * r * i + -(s / 2.0f) + r, r * 1.1f, Path.Direction.CCW);

            p.close();

            // An advance of 1 px stamps the circle at every pixel of the path, and ROTATE turns
            // the sideways offset with the path direction, so each line keeps its place across the
            // stroke as it bends.
            paints[i].setPathEffect(new PathDashPathEffect(
                    p, 1, 0f, PathDashPathEffect.Style.ROTATE));

            if (shadow > 0) {
                // The blur radius scales with one line's width: size 30, density 3, 7 lines and
                // shadow 50 give about 6.43 px.
                float radius = sizeDp * screenDensity / numLines * shadow/100f;
                BlurMaskFilter.Blur bs = toBlurStyle(style);
                paints[i].setMaskFilter(new BlurMaskFilter(radius, bs));
            }
        }
        return paints;
    }

}
