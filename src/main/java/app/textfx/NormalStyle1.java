/*
 * Single-paint text style. createPaints copies the shared base paint and configures it once
 * through applyPaint. SAMPLE mode swaps in the sample size and colour and resets every user
 * adjustment. The constructor turns on the x-offset and italic options.
 */
package app.textfx;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

public final class NormalStyle1 extends TextStyle {

    public NormalStyle1(Context context) {
        super(context);
        styleName = "Normal1Text";
        offsetXEnabled = true;
        italicEnabled = true;
    }

    @Override
    public Paint[] createPaints(String[] strings, RenderMode mode) {
        float yValue;
        float shadowOp;
        int blur;
        int alignIdx;
        boolean shadowEnabled;
        boolean outlineEnabled;

        float textSz;
        Typeface tf;
        int color;

        Paint paint;

        // In SAMPLE mode each user-adjustable input falls back to a neutral value (0, false or the
        // sample size), so the preview ignores the current settings.
        textSz = mode == RenderMode.SAMPLE ? sampleTextSize : textSize;
        yValue = mode == RenderMode.SAMPLE ? 0 : this.yValue;
        shadowOp = mode == RenderMode.SAMPLE ? 0 : shadowOpacity;
        blur = mode == RenderMode.SAMPLE ? 0 : blurType;
        alignIdx = mode == RenderMode.SAMPLE ? 0 : alignIndex;
        shadowEnabled = mode != RenderMode.SAMPLE && isShadowEnabled();
        outlineEnabled = mode != RenderMode.SAMPLE && isOutlineEnabled();

        color = mode == RenderMode.SAMPLE ? sampleColors[0] : colors[0];
        tf = mode == RenderMode.SAMPLE ? null :  typeface;

        // Works on a copy so the shared paint field keeps its state across calls; editing
        // this.paint directly would carry one call's settings into the next.
        paint = new Paint(this.paint);

        applyPaint(paint, textSz, yValue, shadowOp, toBlurType(blur), color,
                toAlign(alignIdx), shadowEnabled, outlineEnabled, tf);

        Paint[] pp = new Paint[1];
        pp[0] = paint;

        return pp;
    }


}
