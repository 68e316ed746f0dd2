/*
 * Two-layer text style. createPaints builds two copies of the base paint that differ only in
 * colour: black and red by default, black and light grey in samples. getOffsets shifts the first
 * layer diagonally by an amount grown from the text size and yValue. The second paint draws in SRC
 * transfer mode.
 */
package app.textfx;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;

public final class NormalStyle2 extends TextStyle {

    public NormalStyle2(Context context) {
        super(context);
        styleName = "Normal2Text";
        boldEnabled = true;
        italicEnabled = true;
        offsetXEnabled = true;
        colors = new int[]{0xFF000000, 0xFFED1C24};
        defaultColors = new int[]{0xFF000000, 0xFFED1C24};
        sampleColors = new int[]{0xFF000000, 0xFFC0C0C0};
    }

    @Override
    public float[][] getOffsets(RenderMode mode) {
        float textSz;
        float shadowOp;
        float sc;
        float ofs;

        textSz = mode == RenderMode.SAMPLE ? sampleTextSize : textSize;
        // Here shadowOp takes yValue, not shadowOpacity; SAMPLE forces it to 0, leaving only the
        // base offset.
        shadowOp = mode == RenderMode.SAMPLE ? 0 : yValue;

        // The base offset is 5% of the scaled size; for example, textSz 40 and density 2 give sc
        // 80 and ofs 4.
        ofs = 0.05f * (sc = textSz * density);
        float maxShadowExtent = 0.3f * sc;

        // Adds half of yValue's percentage of 30% of sc. With sc 80 and yValue 50, 24 * 0.5 * 0.5
        // = 6, so ofs becomes 10. Zero or negative values add nothing.
        if (shadowOp > 0) {
            ofs += (maxShadowExtent * (shadowOp / 100) * 0.5f);
        }

        // Row 0 moves diagonally by ofs on both axes; row 1 stays at the origin.
        float[][] offs = new float[2][];
        offs[0] = new float[] { ofs, ofs };
        offs[1] = new float[] { 0, 0 };

        return offs;
    }

    @Override
    public Paint[] createPaints(String[] strings, RenderMode mode) {
        float yValue;
        float shadowOp;
        int blur;
        int alignIdx;
        boolean shadowEnabled;
        boolean outlineEnabled;

        Typeface tf;
        float textSz;
        int[] colors;

        Paint[] paints;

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
        paints[0] = new Paint(paint);
        paints[1] = new Paint(paint);

        // Both layers get identical size, y value, shadow, blur, alignment, flags and typeface;
        // only colors[0] versus colors[1] separates them.
        applyPaint(paints[0], textSz, yValue, shadowOp, toBlurType(blur), colors[0], toAlign(alignIdx),
                shadowEnabled, outlineEnabled, tf);

        applyPaint(paints[1], textSz, yValue, shadowOp, toBlurType(blur), colors[1], toAlign(alignIdx),
                shadowEnabled, outlineEnabled, tf);

        // SRC makes this paint's pixels replace what lies under them instead of blending, so the
        // second layer's colour and alpha overwrite the first where they overlap.
        paints[1].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        return paints;
    }
}
