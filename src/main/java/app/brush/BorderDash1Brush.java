package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.zenbedex.art.painting.R;

/**
 * Single dashed stroke. The blur slider sets the dash length and the alpha slider sets the gap,
 * both in dp.
 */
public final class BorderDash1Brush extends BrushBase {

    public Paint strokePaint;

    public BorderDash1Brush(Context context) {
        super(context);
        brushName = "BorderDash1Brush";

        sizeValue = 2.0f;
        sizeTarget = 2.0f;
        sizeMin = 0.1f;
        sizeMax = 20.0f;
        sizeStep = 0.1f;

        blurEnabled = true;
        blurValue = 10.0f;
        blurTarget = 10.0f;
        blurStep = 1.0f;
        blurMin = 1.0f;
        blurMax = 50.0f;
        intervalLabel = context.getString(R.string.label_dash_length);

        alphaEnabled = true;
        alphaValue = 5.0f;
        alphaTarget = 5.0f;
        alphaStep = 1.0f;
        alphaMin = 0.0f;
        alphaMax = 50.0f;
        shapeRateLabel = context.getString(R.string.label_dash_distance);
        shapeRateUnit = "";

        shadowEnabled = true;
        rotationEnabled = true;
        blurStyle = 0;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    public final Paint[] createPaints() {
        float size = sizeValue;
        float dashLen = blurValue;
        // alphaMin is 0, so a zero gap can leave the line solid.
        float gapLen = alphaValue;
        float shadow = shadowValue;
        int blur = blurStyle;
        int color = colors[0];
        Paint p = new Paint(strokePaint);
        p.setStrokeWidth(size * screenDensity);
        // Both intervals scale by density: dash 10 and gap 5 at density 3 give a 30 px dash and a
        // 15 px gap. Phase 0 starts on a dash.
        p.setPathEffect(new DashPathEffect(new float[]{dashLen * screenDensity, gapLen * screenDensity}, 0));
        // Blur is applied only when shadow is positive; otherwise any filter copied from the base
        // paint is cleared.
        if (shadow > 0) {
            p.setMaskFilter(new BlurMaskFilter(
                BrushMath.scaleRatio(size, screenDensity, shadow, 100f), toBlurStyle(blur)));
        } else {
            p.setMaskFilter(null);
        }
        p.setColor(color);
        return new Paint[]{p};
    }
}
