/*
 * Stamps a pointed lens shape turned along the path tangent and randomly scaled between 70 and 99
 * percent, with shadow and blur type enabled.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class RandomBorderBrush4 extends RandomBorderBrush {
	public RandomBorderBrush4(Context context) {
		super(context);
		brushName = "BorderRandom4Brush";
		randomRotation = false;
		tangentRotation = true;
		randomScale = true;
		minSizePercent = 70;
		shadowEnabled = true;
		hasBlurType = true;
	}

	@Override
	public final void buildStampPath(Path target, RenderMode mode) {
		float size = mode == RenderMode.SAMPLE ? sampleSize2 : this.size;
		size *= screenDensity;
		target.reset();
		// Two quadratic curves join the top and bottom tips through control points half a size to
		// the left and to the right. Size 10 at density 2 puts the tips at y = ±10.
		target.moveTo(0, -size * 0.5f);
		target.quadTo(-size * 0.5f, 0, 0, size * 0.5f);
		target.quadTo(size * 0.5f, 0, 0, -size * 0.5f);
		target.close();
	}

	@Override
	public final float getStampSpacing(RenderMode mode) {
		return Math.max(1, (float) (Math.sqrt((mode == RenderMode.SAMPLE ? sampleSize2
				: this.size) * screenDensity) * 0.7f));
	}
}
