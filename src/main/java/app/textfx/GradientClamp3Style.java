/*
 * Two-layer gradient text drawn in place: there is no getOffsets override, so both layers sit at
 * the same position. The base layer in colors[0] gets 30 more stroke and the gradient layer half
 * the stroke, so the base shows as a ring around the gradient-filled glyphs. The gradient takes
 * colors 1 to colorCount−1 over the measured text box.
 */
package app.textfx;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;

public class GradientClamp3Style extends GradientTextStyle {

    public GradientClamp3Style(Context context) {
        super(context);
        styleName = "GradientClamp3Text";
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

        // colors[0] stays with the base layer, so the default colorCount of 4 yields three
        // gradient stops.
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
        // Stroke percent plus 30: with yValue 20, textSize 30 and density 2 the width is 60 × 0.3
        // × 50 / 100 = 9 px, against 1.8 px for the gradient layer.
        applyPaint(paints[0], textSize, stroke + 30.0f, shadowOpacity, toBlurType(blurType), colors[0], toAlign(align), shadow, outline, typeface);

        paints[1] = new Paint(this.paint);
        applyPaint(paints[1], textSize, stroke * 0.5f, shadowOpacity, toBlurType(blurType), colors[1], toAlign(align), shadow, outline, typeface);
        paints[1].setShader(shader);
        // The gradient layer replaces, rather than blends with, the base pixels it covers.
        paints[1].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        return paints;
    }
}
