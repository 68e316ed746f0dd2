/*
 * Two-layer gradient text: a base layer in colors[0] is drawn first, and a gradient layer built
 * from the following colors is drawn over it. getOffsets shifts the base layer right and down, so
 * renderBitmap, which draws paints in array order with these offsets, shows it as a shifted copy
 * behind the gradient glyphs. Four colors are used by default, and at least three within the
 * spacing range.
 */
package app.textfx;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;

public class GradientClamp2Style extends GradientTextStyle {

    public GradientClamp2Style(Context context) {
        super(context);
        styleName = "GradientClamp2Text";
        colorCount = 4.0f;
        defaultColorCount = 4.0f;
        minSpacing = 3.0f;
        sampleEnabled = true;
        defaultColors = new int[]{-16777216, -1237980, -32985, -3584, -14503604, -16735512, -12629812, -6075996, -32833};
        colors = new int[]{-16777216, -1237980, -32985, -3584, -14503604, -16735512, -12629812, -6075996, -32833};
        sampleColorCount = 4.0f;
        sampleColors = new int[]{-16777216, -11513776, -6250336, -2039584};
    }

    @Override
    public final float[][] getOffsets(RenderMode mode) {
        float textSize = (mode == RenderMode.SAMPLE) ? sampleTextSize : this.textSize;
        float stroke = (mode == RenderMode.SAMPLE) ? 0.0f : yValue;

        float offset = textSize * density;
        // Offset is 5% of the pixel text size plus a stroke share; e.g. textSize 30, density 2 and
        // yValue 50 give 60 × 0.05 + 60 × 0.3 × 0.5 × 0.5 = 3 + 4.5 = 7.5 px.
        offset = offset * 0.05f + (stroke > 0 ? (offset * 0.3f * stroke / 100.0f * 0.5f) : 0.0f);

        float[][] offsets = new float[][]{{offset, offset}, {0.0f, 0.0f}};
        return offsets;
    }

    @Override
    public final Paint[] createPaints(String[] lines, RenderMode mode) {
        float textSize = (mode == RenderMode.SAMPLE) ? sampleTextSize : this.textSize;
        float stroke = (mode == RenderMode.SAMPLE) ? 0.0f : yValue;
        int colorCount = (int) ((mode == RenderMode.SAMPLE) ? sampleColorCount : this.colorCount);
        float angle = (mode == RenderMode.SAMPLE) ? 0.0f : this.angle;
        int align = (mode == RenderMode.SAMPLE) ? 0 : this.alignIndex;
        boolean shadow = (mode == RenderMode.SAMPLE) ? false : isShadowEnabled();
        boolean outline = (mode == RenderMode.SAMPLE) ? false : isOutlineEnabled();
        int[] colors = (mode == RenderMode.SAMPLE) ? sampleColors : this.colors;
        Typeface typeface = (mode == RenderMode.SAMPLE) ? null : this.typeface;

        // colors[0] is kept for the base layer, so colorCount 4 gives three gradient stops;
        // LinearGradient needs at least two.
        int[] ncolors = new int[colorCount - 1];
        for (int i = 1; i < colorCount; i++) {
            ncolors[i-1] = colors[i];
        }

        Paint paint = new Paint(this.paint);
        // This paint only measures the text to size the gradient box; it is not returned.
        applyPaint(paint, textSize, stroke, 0.0f, null, colors[0], toAlign(align), shadow, outline, typeface);

        float[] size = measureLines(paint, lines);
        Shader shader = createShader(size, angle, ncolors);

        Paint[] paints = new Paint[2];

        paints[0] = new Paint(this.paint);
        applyPaint(paints[0], textSize, stroke, shadowOpacity, toBlurType(blurType), colors[0], toAlign(align), shadow, outline, typeface);

        paints[1] = new Paint(this.paint);
        applyPaint(paints[1], textSize, stroke, shadowOpacity, toBlurType(blurType), colors[1], toAlign(align), shadow, outline, typeface);
        paints[1].setShader(shader);
        // SRC makes the gradient layer replace the base pixels beneath it instead of blending with
        // them.
        paints[1].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        return paints;
    }
}
