/*
 * Fills with repeating gradient stripes: count colors plus the first color again, spread along one
 * period and repeated with REPEAT. The rotation fields set the period length in dp (5 to 200), not
 * an angle. The gradient is laid vertically from 0 to the period, then the shared matrix from
 * MatrixUtil.setRotation turns and places it. SAMPLE mode uses countExtra, rotationExtra,
 * sampleColors and angle 0.
 */
package app.fill;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public final class LinearGradient4Fill extends BasePattern {
    public LinearGradient4Fill(Context context) {
        super(context);
        this.patternName = "LinearGradient4Fill";
        this.extraFlagJ = true;
        this.countEnabled = true;
        this.countValue = 3.0f;
        this.countReset = 3.0f;
        this.countMin = 2.0f;
        this.countMax = 9.0f;
        this.countStep = 1.0f;
        this.rotationEnabled = true;
        this.rotationValue = 50.0f;
        this.rotationReset = 50.0f;
        this.rotationMin = 5.0f;
        this.rotationMax = 200.0f;
        this.emptyText4 = "";
        this.extraFlagH = true;
        this.colorsReset = new int[]{-1237980, -32985, -3584, -14503604, -16735512, -12629812, -6075996, -32833, -7864299};
        this.colors = new int[]{-1237980, -32985, -3584, -14503604, -16735512, -12629812, -6075996, -32833, -7864299};
        this.countExtra = 3.0f;
        this.rotationExtra = 15.0f;
        this.sampleColors = new int[]{-9408400, -5197648, -11513776, -986896, -7303024, -3092272, -13619152};
    }

    @Override
    public final Paint createPaint(float f, float f2, float f3, float f4, BasePattern.RenderMode mode) {
        float f5;
        // Number of distinct colors, 2 to 9 by the configured range.
        int i = (int) ((mode == BasePattern.RenderMode.SAMPLE) ? this.countExtra : this.countValue);
        if (mode == BasePattern.RenderMode.SAMPLE) {
            f5 = this.rotationExtra;
        } else {
            f5 = this.rotationValue;
        }
        // Stripe period in pixels: rotationValue 50 at density 2 gives 100 px. With count 3, stops
        // fall at 0, 33.3, 66.7 and 100 px.
        float f6 = f5 * density;
        int intValue = (mode == BasePattern.RenderMode.SAMPLE) ? 0 : (int) this.angleValue;
        // One slot larger than the color count, for the closing copy of the first color.
        int[] iArr = new int[i + 1];
        for (int i2 = 0; i2 < i; i2++) {
            iArr[i2] = (mode == BasePattern.RenderMode.SAMPLE) ? this.sampleColors[i2] : this.colors[i2];
        }
        // Repeat the first color at the end so the tiled gradient wraps seamlessly
        iArr[i] = iArr[0];
        Shader linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, f6, iArr, (float[]) null, Shader.TileMode.REPEAT);
        float f7 = (f + f3) * 0.5f;
        MatrixUtil.setRotation(f2, f4, 0.5f, matrix, intValue, f7);
        linearGradient.setLocalMatrix(matrix);
        Paint paint = new Paint(BasePattern.fillPaint);
        paint.setShader(linearGradient);
        return paint;
    }
}
