/*
 * Builds the paint for a single dashed line. The constructor sets the slider ranges and a STROKE
 * template paint with round joins and butt caps. Each createPaints call copies that template and
 * scales the width and both dash intervals by screenDensity. It adds a blur mask only when shadow
 * is positive, and returns one paint in colors[0].
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.zenbedex.art.painting.R;

/**
 * Single dashed stroke. The blur slider sets the dash length and the shape-rate slider sets the gap,
 * both in dp.
 */
public final class BorderDash1Brush extends BrushBase {

    public Paint strokePaint;

    public BorderDash1Brush(Context context) {
        super(context);
        brushName = "BorderDash1Brush";

        this.size = 2.0f;
        defaultSize = 2.0f;
        minSize = 0.1f;
        maxSize = 20.0f;
        sizeStep = 0.1f;

        blurEnabled = true;
        this.blur = 10.0f;
        defaultBlur = 10.0f;
        blurStep = 1.0f;
        minBlur = 1.0f;
        maxBlur = 50.0f;
        intervalLabel = context.getString(R.string.label_dash_length);

        shapeRateEnabled = true;
        shapeRate = 5.0f;
        defaultShapeRate = 5.0f;
        shapeRateStep = 1.0f;
        minShapeRate = 0.0f;
        maxShapeRate = 50.0f;
        shapeRateLabel = context.getString(R.string.label_dash_distance);
        shapeRateUnit = "";

        shadowEnabled = true;
        hasBlurType = true;
        blurStyle = 0;

        // createPaints copies this template and never returns it, so per-call width, dash and mask
        // settings do not pile up on it.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    public final Paint[] createPaints() {
        float size = this.size;
        float dashLen = this.blur;
        // minShapeRate is 0, so a zero gap can leave the line solid.
        float gapLen = shapeRate;
        float shadow = this.shadow;
        int blur = blurStyle;
        int color = colors[0];
        Paint p = new Paint(strokePaint);
        p.setStrokeWidth(size * screenDensity);
        // Phase 0 starts every path on a dash. Example: blur 10 and shapeRate 5 at density 2 give
        // intervals of 20 px on and 10 px off.
        p.setPathEffect(new DashPathEffect(new float[]{dashLen * screenDensity, gapLen * screenDensity}, 0));
        if (shadow > 0) {
            // BlurMaskFilter needs a positive radius, so a zero shadow takes the else branch
            // instead of building a filter.
            p.setMaskFilter(new BlurMaskFilter(
                BrushMath.scaleRatio(size, screenDensity, shadow, 100f), toBlurStyle(blur)));
        } else {
            p.setMaskFilter(null);
        }
        p.setColor(color);
        return new Paint[]{p};
    }
}
