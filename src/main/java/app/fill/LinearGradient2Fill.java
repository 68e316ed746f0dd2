/*
 * Fills with a linear gradient through the first countValue colors, evenly spaced along the line
 * from BrushHelper.gradientEndpoints. SAMPLE mode uses countExtra, sampleColors and angle 0. The
 * color array holds nine entries; only the first count are read.
 */
package app.fill;

import app.ads.BrushHelper;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public class LinearGradient2Fill extends BasePattern {
    public LinearGradient2Fill(Context context) {
        super(context);
        this.patternName = "LinearGradient2Fill";
        this.extraFlagJ = true;
        this.countEnabled = true;
        this.countValue = 2.0f;
        this.countReset = 2.0f;
        this.extraFlagH = true;
        this.colorsReset = new int[]{-12629812, -16735512, -1, -1, -1, -1, -1, -1, -1};
        this.colors = new int[]{-12629812, -16735512, -1, -1, -1, -1, -1, -1, -1};
        this.countExtra = 2.0f;
        this.sampleColors = new int[]{-11513776, -4144960};
    }

    @Override
    public final Paint createPaint(float f, float f2, float f3, float f4, BasePattern.RenderMode mode) {
        // Count is truncated to int; it must not exceed the length of colors or sampleColors, and
        // LinearGradient needs at least two colors.
        int i = (int) ((mode == BasePattern.RenderMode.SAMPLE) ? this.countExtra : this.countValue);
        int intValue = (mode == BasePattern.RenderMode.SAMPLE) ? 0 : (int) this.angleValue;
        int[] iArr = new int[i];
        for (int i2 = 0; i2 < i; i2++) {
            iArr[i2] = (mode == BasePattern.RenderMode.SAMPLE) ? this.sampleColors[i2] : this.colors[i2];
        }
        // Endpoints come from the bounds and the angle; with CLAMP, areas beyond them take the
        // first or last color.
        float[] c = BrushHelper.gradientEndpoints(f, f2, f3, f4, intValue);
        LinearGradient linearGradient = new LinearGradient(c[0], c[1], c[2], c[3], iArr, (float[]) null, Shader.TileMode.CLAMP);
        Paint paint = new Paint(BasePattern.fillPaint);
        paint.setShader(linearGradient);
        return paint;
    }
}
