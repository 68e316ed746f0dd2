package app.fill;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * One colour fading out from the centre of the bounds to alpha 0 at the radius.
 */
public class RadialGradient1Fill extends BasePattern {
    public RadialGradient1Fill(Context context) {
        super(context);
        this.patternName = "RadialGradient1Fill";
        this.angleEnabled = false;
        this.colorsReset = new int[]{-16735512};
        this.colors = new int[]{-16735512};
    }

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode mode) {
        int c = (mode == RenderMode.SAMPLE) ? this.sampleColors[0] : this.colors[0];
        // The end stop has the same RGB with alpha 0, as in LinearGradient1Fill.
        int[] iArr = {c, Color.argb(0, Color.red(c), Color.green(c), Color.blue(c))};
        float radius = radius(Math.abs(right - left) * 0.5f, Math.abs(bottom - top) * 0.5f);
        Paint paint = new Paint(BasePattern.fillPaint);
        // RadialGradient rejects radius 0, so empty bounds get the plain colour.
        if (radius > 0.0f) {
            paint.setShader(new RadialGradient((left + right) * 0.5f, (top + bottom) * 0.5f, radius, iArr, (float[]) null, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(c);
        }
        return paint;
    }

    /**
     * The shorter half side, so the fade ends inside the bounds.
     */
    public float radius(float halfWidth, float halfHeight) {
        return Math.min(halfWidth, halfHeight);
    }
}
