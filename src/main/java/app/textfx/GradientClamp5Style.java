/*
 * Two-layer gradient text with a heavy base: the base layer in colors[0] gets 70 more stroke and
 * is shifted right and down by getOffsets. The gradient layer, built from colors 1 to
 * colorCount−1, keeps half the stroke and stays in place. renderBitmap draws the base first, so it
 * shows as a thick shifted backing behind the gradient glyphs.
 */
package app.textfx;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;

public class GradientClamp5Style extends GradientTextStyle {

    public GradientClamp5Style(Context context) {
        super(context);
        styleName = "GradientClamp5Text";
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
        // Base shift is 5% of the pixel text size plus 15% of the stroke share; textSize 30,
        // density 2 and yValue 40 give 3 + 60 × 0.3 × 0.4 × 0.15 = 4.08 px.
        offset = offset * 0.05f + (stroke > 0 ? (offset * 0.3f * stroke / 100.0f * 0.15f) : 0.0f);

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

        // colors[0] is reserved for the base layer, so the default four colors give three stops.
        int[] ncolors = new int[colorCount - 1];
        for (int i = 1; i < colorCount; i++) {
            ncolors[i-1] = colors[i];
        }

        Paint paint = new Paint(this.paint);
        applyPaint(paint, textSize, stroke, 0.0f, null, colors[0], toAlign(align), shadow, outline, typeface);

        float[] size = measureLines(paint, lines);
        Shader shader = createShader(size, angle, ncolors);

        Paint[] paints = new Paint[2];

        paints[0] = new Paint(this.paint);
        // With yValue 40, textSize 30 and density 2 the base stroke is 110%, or 60 × 0.3 × 1.1 =
        // 19.8 px, against 3.6 px for the gradient layer.
        applyPaint(paints[0], textSize, stroke + 70.0f, shadowOpacity, toBlurType(blurType), colors[0], toAlign(align), shadow, outline, typeface);

        paints[1] = new Paint(this.paint);
        applyPaint(paints[1], textSize, stroke * 0.5f, shadowOpacity, toBlurType(blurType), colors[1], toAlign(align), shadow, outline, typeface);
        paints[1].setShader(shader);
        // SRC makes gradient pixels replace the base beneath them.
        paints[1].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        return paints;
    }
}
