/*
 * Draws two dashed strokes of equal width in colors[0] and colors[1], set so the second colour
 * fills exactly the gaps of the first. The blur slider sets the first colour's dash length and the
 * shape-rate slider sets its gap, both in dp. createPaints copies the shared STROKE template for
 * each paint and gives both the same optional blur mask.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.zenbedex.art.painting.R;

public final class BorderDash2Brush extends BrushBase {

    public Paint strokePaint;

    public BorderDash2Brush(Context context) {
        super(context);
        brushName = "BorderDash2Brush";

        pressureEnabled = true;
        this.size = 10.0f;
        defaultSize = 10.0f;
        minSize = 1.0f;
        maxSize = 50.0f;
        sizeStep = 1.0f;

        blurEnabled = true;
        this.blur = 20.0f;
        defaultBlur = 20.0f;
        blurStep = 1.0f;
        minBlur = 1.0f;
        maxBlur = 100.0f;
        intervalLabel = context.getString(R.string.label_dash_length) + "1";

        shapeRateEnabled = true;
        shapeRate = 20.0f;
        defaultShapeRate = 20.0f;
        shapeRateStep = 1.0f;
        minShapeRate = 0.0f;
        maxShapeRate = 100.0f;
        shapeRateLabel = context.getString(R.string.label_dash_length) + "2";
        shapeRateUnit = "";

        shadowEnabled = true;
        hasBlurType = true;
        blurStyle = 0;
        scatterEnabled = true;
        // Two colours are needed because createPaints reads cc[0] and cc[1].
        defaultColors = new int[]{-3584, -16777216};
        colors = defaultColors.clone();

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
        float gapLen = shapeRate;
        float shadow = this.shadow;
        int blur = blurStyle;
        int[] cc = colors;

        // Index 0 holds the primary dashes and index 1 holds the complementary fill.
        Paint[] result = new Paint[2];

        for (int i = 0; i < 2; i++) {
            result[i] = new Paint(strokePaint);
            result[i].setStrokeWidth(size * screenDensity);
            result[i].setColor(cc[i]);

            if (i == 0) {
                // On for the dash length, then off for the gap, starting at the path's start.
                result[0].setPathEffect(new DashPathEffect(
                    new float[]{dashLen * screenDensity, gapLen * screenDensity}, 0));
            } else {
                // The intervals are swapped, and the phase of minus the dash length is taken
                // modulo the period. This makes the paint start off for one dash length and then
                // draw for one gap length. Example: dash 20 and gap 10 at density 2 give intervals
                // {20, 40} with phase -40. That is 20 px off and then 20 px on, matching paint 0's
                // 40 px on and 20 px off.
                result[1].setPathEffect(new DashPathEffect(
                    new float[]{gapLen * screenDensity, dashLen * screenDensity},
                    -dashLen * screenDensity));
            }

            // Both paints get the same mask, so the two colours blur alike.
            if (shadow > 0) {
                result[i].setMaskFilter(new BlurMaskFilter(
                    BrushMath.scaleRatio(screenDensity, size, shadow, 100f), toBlurStyle(blur)));
            } else {
                result[i].setMaskFilter(null);
            }
        }

        return result;
    }
}
