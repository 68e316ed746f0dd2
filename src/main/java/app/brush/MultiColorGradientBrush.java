package app.brush;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * Gradient bar built from the first deviation palette colors.
 */
public class MultiColorGradientBrush extends GradientTrailBrush {
	public MultiColorGradientBrush(Context context) {
		super(context);
		brushName = "LinearGradient3Brush";
		pressureEnabled = true;
		deviationEnabled = true;
		// A minimum of 2 matches LinearGradient's need for at least two colors.
		minDeviation = 2;
		deviation = 3;
		defaultDeviation = 3;
		scatterEnabled = true;
		defaultColors = new int[]{
				0xffed1c24, 0xffff7f27, 0xfffff200, 0xff22b14c, 0xff00a2e8,
				0xff3f48cc, 0xffa349a4, 0xffff7fbf, 0xff880015
		};
		colors = new int[]{
				0xffed1c24, 0xffff7f27, 0xfffff200, 0xff22b14c, 0xff00a2e8,
				0xff3f48cc, 0xffa349a4, 0xffff7fbf, 0xff880015
		};
		sampleDeviation = 3;
		sampleColors = new int[]{0xff707070, 0xfff0f0f0, 0xffa0a0a0};
	}

	@Override
	public final int[] getColors() {
		// deviation must not exceed the nine palette entries; only that many are returned.
		int[] result = new int[(int) deviation];
		for (int i = 0; i < (int) deviation; i++) {
			result[i] = colors[i];
		}
		return result;
	}

	@Override
	public final void setColors(int[] newColors) {
		// Only the first deviation entries are replaced, so newColors needs at least that
		// many.
		for (int i = 0; i < (int) deviation; i++) {
			colors[i] = newColors[i];
		}
	}

	@Override
	public Shader createShader(RenderMode mode) {
		int size = (int) ((mode == RenderMode.SAMPLE ? sampleSize3 : this.size) * screenDensity);
		int cCount = (int) (mode == RenderMode.SAMPLE ? sampleDeviation : deviation);
		// This local array shadows the palette field; SAMPLE mode uses the sampleDeviation greys
		// instead.
		int[] colors = new int[cCount];
		for (int i = 0; i < cCount; i++) {
			colors[i] = mode == RenderMode.SAMPLE ? sampleColors[i] : this.colors[i];
		}
		return new LinearGradient(0, -size * 0.5f, 0, size * 0.5f, colors, null, Shader.TileMode.MIRROR);
	}
}
