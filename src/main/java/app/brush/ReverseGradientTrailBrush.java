/*
 * Reverses GradientTrailBrush's fade: the full color sits at the bar's top and fades to a tenth of
 * its alpha at the bottom, with MIRROR tiling beyond the bar.
 */
package app.brush;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

public class ReverseGradientTrailBrush extends GradientTrailBrush {
	public ReverseGradientTrailBrush(Context context) {
		super(context);
		brushName = "LinearGradient2Brush";
	}

	@Override
	public final Shader createShader(RenderMode mode) {
		int size = (int) ((mode == RenderMode.SAMPLE ? sampleSize3 : this.size) * screenDensity);
		int c = mode == RenderMode.SAMPLE ? sampleColors[0] : colors[0];
		int alpha = Color.alpha(c), red = Color.red(c), green = Color.green(c), blue = Color.blue(c);
		// The compound assignment truncates, so alpha 255 becomes 25 for the faded end.
		alpha *= 0.1f;
		int cAlpha = Color.argb(alpha, red, green, blue);
		return new LinearGradient(0, -size * 0.5f, 0, size * 0.5f, new int[]{c, cAlpha}, null, Shader.TileMode.MIRROR);
	}
}
