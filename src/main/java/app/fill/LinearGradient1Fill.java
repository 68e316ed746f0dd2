/*
 * Fills with a two-stop linear gradient that fades one color to fully transparent. The stop line
 * comes from BrushHelper.gradientEndpoints, given the four bounds and the angle, which is 0 in
 * SAMPLE mode. CLAMP keeps the end colors past the endpoints.
 */
package app.fill;

import app.ads.BrushHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public final class LinearGradient1Fill extends BasePattern {
    public LinearGradient1Fill(Context context) {
        super(context);
        this.patternName = "LinearGradient1Fill";
        this.colorsReset = new int[]{-16735512};
        this.colors = new int[]{-16735512};
    }

    @Override
    public final Paint createPaint(float f, float f2, float f3, float f4, BasePattern.RenderMode mode) {
        int intValue = (mode == BasePattern.RenderMode.SAMPLE) ? 0 : (int) this.angleValue;
        int i = (mode == BasePattern.RenderMode.SAMPLE) ? this.sampleColors[0] : this.colors[0];
        // The second stop keeps the same red, green and blue with alpha 0, so only opacity changes
        // along the gradient.
        int[] iArr = {i, Color.argb(0, Color.red(i), Color.green(i), Color.blue(i))};
        float[] c = BrushHelper.gradientEndpoints(f, f2, f3, f4, intValue);
        // A null positions array spaces the stops evenly along the line.
        LinearGradient linearGradient = new LinearGradient(c[0], c[1], c[2], c[3], iArr, (float[]) null, Shader.TileMode.CLAMP);
        Paint paint = new Paint(BasePattern.fillPaint);
        paint.setShader(linearGradient);
        return paint;
    }
}
