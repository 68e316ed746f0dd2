/*
 * Stamps a circle from BrushFactory.circlePath, randomly scaled between 50 and 99 percent with no
 * rotation, and turns shadow and blur type back on.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class RandomBorderBrush3 extends RandomBorderBrush {
	public RandomBorderBrush3(Context context) {
		super(context);
		brushName = "BorderRandom3Brush";
		randomRotation = false;
		tangentRotation = false;
		randomScale = true;
		minSizePercent = 50;
		shadowEnabled = true;
		hasBlurType = true;
	}

	@Override
	public final void buildStampPath(Path target, RenderMode mode) {
		float size = mode == RenderMode.SAMPLE ? sampleSize2 : this.size;
		BrushFactory.circlePath(target, size, screenDensity);
	}

	@Override
	public final float getStampSpacing(RenderMode mode) {
		// Density sits inside the root, and the result is at least 1 pixel; size 10 at density 2
		// gives sqrt(20) × 0.5 ≈ 2.2.
		return Math.max(1, (float) (Math.sqrt((mode == RenderMode.SAMPLE ? sampleSize2
				: this.size) * screenDensity) * 0.5f));
	}
}
