/*
 * Two-layer black-and-white style with the widest layer spread. createPaints raises the first
 * layer's yValue by 70 and halves the second's. getOffsets shifts the first layer diagonally by 5%
 * of the scaled size plus a smaller yValue-driven share than NormalStyle2 uses.
 */
package app.textfx;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;

public final class NormalStyle5 extends TextStyle {

    public NormalStyle5(Context context) {
        super(context);
        styleName = "Normal5Text";
        boldEnabled = true;
        italicEnabled = true;
        offsetXEnabled = true;
        sampleEnabled = true;
        colors = new int[]{0xFF000000, 0xFFFFFFFF};
        defaultColors = new int[]{0xFF000000, 0xFFFFFFFF};
        sampleColors = new int[]{0xFF000000, 0xFFFFFFFF};
    }

    @Override
    public float[][] getOffsets(RenderMode mode) {
        float textSz;
        float shadowOp;
        float sc;
        float ofs;

        textSz = mode == RenderMode.SAMPLE ? sampleTextSize : textSize;
        // yValue, not shadowOpacity, drives the extra offset; SAMPLE zeroes it.
        shadowOp = mode == RenderMode.SAMPLE ? 0 : yValue;

        // For example, textSz 40 and density 2 give sc 80, ofs 4 and an extent of 24.
        ofs = 0.05f * (sc = textSz * density);
        float maxShadowExtent = 0.3f * sc;

        // Only 15% of the yValue share is added: yValue 50 adds 24 * 0.5 * 0.15 = 1.8, giving 5.8;
        // zero or negative values add nothing.
        if (shadowOp > 0) {
            ofs = ofs + (maxShadowExtent * (shadowOp / 100) * 0.15f);
        }

        // Only the first row is shifted; the second stays at zero.
        float[][] offs = new float[2][];
        offs[0] = new float[] { ofs, ofs };
        offs[1] = new float[] { 0, 0 };

        return offs;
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

        // In SAMPLE mode the user inputs collapse to neutral values, so only the fixed +70 still
        // separates the layers.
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
        paints[0] = new Paint(paint); // large offset
        paints[1] = new Paint(paint); // small offset with SRC xfermode

        // yValue + 70: a setting of 20 yields 90, and SAMPLE still yields 70, against 0 for the
        // second layer.
        applyPaint(paints[0], textSz, yValue + 70, shadowOp, toBlurType(blur), colors[0],
                toAlign(alignIdx), shadowEnabled, outlineEnabled, tf);

        // Half of yValue, so 20 yields 10.
        applyPaint(paints[1], textSz, yValue * 0.5f, shadowOp, toBlurType(blur), colors[1],
                toAlign(alignIdx), shadowEnabled, outlineEnabled, tf);

        // SRC lets this layer's pixels replace those beneath it without blending.
        paints[1].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        return paints;
    }
}
