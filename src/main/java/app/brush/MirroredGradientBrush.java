/*
 * Replaces the multi-color shader with a palindromic gradient, so the colors run out across the
 * bar and back.
 */
package app.brush;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;

public class MirroredGradientBrush extends MultiColorGradientBrush {
	public MirroredGradientBrush(Context context) {
		super(context);
		brushName = "LinearGradient4Brush";
	}

	@Override
	public final Shader createShader(RenderMode mode) {
		int size = (int) ((mode == RenderMode.SAMPLE ? sampleSize3 : this.size) * screenDensity);
		int cCount = (int) (mode == RenderMode.SAMPLE ? sampleDeviation : deviation);
		// Three colors A, B and C fill indices 0 to 2, and the mirror step writes B at 3 and A at
		// 4, giving A,B,C,B,A.
		int[] colors = new int[cCount * 2 - 1];
		for (int i = 0; i < cCount; i++) {
			colors[i] = mode == RenderMode.SAMPLE ? sampleColors[i] : this.colors[i];
			if (i < cCount - 1)
				colors[2 * (cCount - 1) - i] = mode == RenderMode.SAMPLE ? sampleColors[i] : this.colors[i];
		}
		return new LinearGradient(0, -size * 0.5f, 0, size * 0.5f, colors, null, Shader.TileMode.MIRROR);
	}
}
