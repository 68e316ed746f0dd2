/*
 * Two-layer black-and-white style like NormalStyle3, except that the first layer also gets 30
 * added to its shadow opacity and always uses blur type 0, whatever blurType holds. The second
 * layer keeps the user's blur and half of yValue.
 */
package app.textfx;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;

public final class NormalStyle4 extends TextStyle {

    public NormalStyle4(Context context) {
        super(context);
        styleName = "Normal4Text";
        boldEnabled = true;
        italicEnabled = true;
        offsetXEnabled = true;
        sampleEnabled = true;
        colors = new int[]{0xFF000000, 0xFFFFFFFF};
        defaultColors = new int[]{0xFF000000, 0xFFFFFFFF};
        sampleColors = new int[]{0xFF000000, 0xFFFFFFFF};
    }

    @Override
    public Paint[] createPaints(String[] strings, RenderMode mode) {
        float textSz;
        float yValue;
        float shadowOp;
        int blur;
        int alignIdx;
        boolean shadowEnabled;
        boolean outlineEnabled;

        Typeface tf;
        int[] colors;

        Paint[] paints;

        // As in the other normal styles, SAMPLE zeroes the y value, shadow opacity, blur and
        // alignment and disables shadow and outline.
        textSz = mode == RenderMode.SAMPLE ? sampleTextSize : textSize;
        yValue = mode == RenderMode.SAMPLE ? 0 : this.yValue;
        shadowOp = mode == RenderMode.SAMPLE ? 0 : shadowOpacity;
        blur = mode == RenderMode.SAMPLE ? 0 : blurType;
        alignIdx = mode == RenderMode.SAMPLE ? 0 : alignIndex;
        shadowEnabled = mode != RenderMode.SAMPLE && isShadowEnabled();
        outlineEnabled = mode != RenderMode.SAMPLE && isOutlineEnabled();
        colors = mode == RenderMode.SAMPLE ? sampleColors : this.colors;
        tf = mode == RenderMode.SAMPLE ? null : typeface;

        paints = new Paint[2];
        paints[0] = new Paint(this.paint);
        paints[1] = new Paint(this.paint);

        // First layer: yValue 20 becomes 50 and shadowOpacity 40 becomes 70; in SAMPLE both inputs
        // are 0, giving 30 and 30. toBlurType(0) pins this layer to the same blur choice that
        // SAMPLE uses.
        applyPaint(paints[0], textSz, yValue + 30, 30 + shadowOp, toBlurType(0), colors[0],
                toAlign(alignIdx), shadowEnabled, outlineEnabled, tf);

        // The second layer keeps the user's blur type and shadow opacity and takes half of yValue.
        applyPaint(paints[1], textSz, yValue * 0.5f, shadowOp, toBlurType(blur), colors[1],
                toAlign(alignIdx), shadowEnabled, outlineEnabled, tf);

        // Drawn with SRC so its pixels overwrite the first layer instead of compositing over it.
        paints[1].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        return paints;
    }
}
