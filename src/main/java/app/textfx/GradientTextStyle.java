/*
 * Single-layer gradient text: createPaints copies the first colorCount colors and measures the
 * lines with a paint coloured colors[0]. It then puts a clamped linear gradient across the
 * measured box on that same paint and returns that paint alone. createShader turns the box and
 * angle into gradient endpoints and is reused by the two-layer subclasses.
 */
package app.textfx;

import app.ads.BrushHelper;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

public class GradientTextStyle extends TextStyle {

    public GradientTextStyle(Context context) {
        super(context);
        styleName = "GradientClamp1Text";
        gradientEnabled = true;
        angleEnabled = true;
        boldEnabled = true;
        colorCount = 3.0f;
        defaultColorCount = 3.0f;
        sampleEnabled = true;
        // Nine colors are stored, the top of the spacing range, and colorCount picks how many are
        // used.
        defaultColors = new int[]{-1237980, -32985, -3584, -14503604, -16735512, -12629812, -6075996, -32833, -7864299};
        colors = new int[]{-1237980, -32985, -3584, -14503604, -16735512, -12629812, -6075996, -32833, -7864299};
        sampleColorCount = 3.0f;
        sampleColors = new int[]{-11513776, -6250336, -2039584};
    }

    @Override
    public Paint[] createPaints(String[] lines, RenderMode mode) {
        float textSize = (mode == RenderMode.SAMPLE) ? sampleTextSize : this.textSize;
        float stroke = (mode == RenderMode.SAMPLE) ? 0.0f : yValue;
        int colorCount = (int) ((mode == RenderMode.SAMPLE) ? sampleColorCount : this.colorCount);
        float angle = (mode == RenderMode.SAMPLE) ? 0.0f : this.angle;
        int align = (mode == RenderMode.SAMPLE) ? 0 : this.alignIndex;
        boolean shadow = (mode == RenderMode.SAMPLE) ? false : isShadowEnabled();
        boolean outline = (mode == RenderMode.SAMPLE) ? false : isOutlineEnabled();
        int[] colors = (mode == RenderMode.SAMPLE) ? sampleColors : this.colors;
        Typeface typeface = (mode == RenderMode.SAMPLE) ? null : this.typeface;

        // Unlike the two-layer styles, the stops start from colors[0]; colorCount must lie between
        // 2 and the nine stored colors.
        int[] ncolors = new int[colorCount];
        for (int i = 0; i < ncolors.length; i++) {
            ncolors[i] = colors[i];
        }

        Paint paint = new Paint(this.paint);
        applyPaint(paint, textSize, stroke, 0.0f, null, colors[0], toAlign(align), shadow, outline, typeface);

        float[] size = measureLines(paint, lines);
        Shader shader = createShader(size, angle, ncolors);

        paint.setShader(shader);

        Paint[] paints = new Paint[1];
        paints[0] = paint;

        return paints;
    }

    public Shader createShader(float[] size, float angle, int[] colors)
    {
        // The box starts at the origin, which renderBitmap's translate puts at the text block's
        // top-left for every alignment, so the gradient runs across the drawn text; beyond its
        // ends CLAMP repeats the edge colors.
        float[] points = BrushHelper.gradientEndpoints(0.0f, 0.0f, size[0], size[1], angle);
        return new LinearGradient(points[0], points[1], points[2], points[3], colors, null, Shader.TileMode.CLAMP);
    }
}
