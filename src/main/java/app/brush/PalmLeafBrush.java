/*
 * Configures a long, narrow palm-leaf stamp for the leaf brush it extends, with defaults of size
 * 30, angle 60, alpha 20 and random angle 20. buildBasePath closes one outline of three quadratic
 * curves from (0.05 L, −0.05 L) out to a tip at (L, 0.1 L) and back, and returns L and 0.1 L.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

/**
 * 葉っぱブラシ（ヤシ）。
 */
public final class PalmLeafBrush extends LeafBasic1Brush {

	public PalmLeafBrush(Context context) {
		super(context);
		brushName = "LeafPalm1Brush";
		defaultSize = 30.0f;
		this.size = defaultSize;
		defaultAngle = 60.0f;
		angle = defaultAngle;
		variant = 0;
		defaultVariant = 0;
		defaultAlpha = 20f;
		alpha = defaultAlpha;
		defaultRandomAngle = 20f;
		randomAngle = defaultRandomAngle;
		sampleSize = 12f;
		sampleAngle = 60.0f;
	}

	@Override
	public final float[] buildBasePath(Path path, RenderMode mode) {
		float size = (mode == RenderMode.SAMPLE) ? sampleSize : this.size;
		size *= screenDensity;

		float L = (float) (Math.sqrt(2) * size);

		path.reset();

		path.moveTo(L * 0.05f, -L * 0.05f);

		float ctrlX = L * 0.5f;
		float ctrlY = -L * 0.15f;
		float EndX = L * 1.0f;
		float EndY = L * 0.1f;
		// The tip lies 0.1 L to the positive-y side of the axis, so the blade curves; for size 30
		// at density 1, L ≈ 42.43.
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = L * 0.5f;
		ctrlY = -L * 0.05f;
		EndX = L * 0.05f;
		EndY = L * 0.05f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = -L * 0.01f;
		ctrlY = 0f;
		EndX = L * 0.05f;
		EndY = -L * 0.05f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		// 返り値を浮動小数点配列で設定
		float[] aryRadius = { L, L * 0.1f };
		return aryRadius;
	}
}
