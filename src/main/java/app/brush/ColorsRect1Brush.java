/*
 * Configures a rectangle-stamp variant of ColorsCircle1Brush. The constructor overrides its size,
 * blur, spacing, alpha, angle and range settings, and buildStampPaths replaces the stamp outline
 * with a centred rectangle.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class ColorsRect1Brush extends ColorsCircle1Brush {
	public ColorsRect1Brush(Context context) {
		super(context);
		brushName = "ColorsRect1Brush";
		rebuildEachStamp = false;
		hasMirror = false;
		angleEnabled = true;
		rangeTransformEnabled = true;
		rangeTransform = 50;
		defaultRangeTransform = 50;
		this.size = 30;
		defaultSize = 30;
		blur = 3;
		defaultBlur = 3;
		interval = 1;
		defaultInterval = 1;
		alpha = 50;
		defaultAlpha = 50;
		randomAngle = 50;
		defaultRandomAngle = 50;
		sampleBlur = 1.7f;
		sampleInterval = 1;
		sampleDeviation = 2;
		sampleAlpha = 30;
		sampleRangeTransform = 50;
		stampColors = new int[]{0xff808080, 0xffb0b0b0};
	}

	@Override
	public final void buildStampPaths(Path target1, Path target2, RenderMode mode) {
		float size = mode == RenderMode.SAMPLE ? sampleSize : this.size;
		target1.reset();
		// The density-scaled size is halved. For example, size 30 at density 2 gives 30, so the
		// rectangle reaches 21 to each side horizontally and 33 up and down.
		size *= screenDensity * 0.5f;
		float size2 = size * 1.1f, size3 = size * 0.7f;
		target1.addRect(-size3, -size2, size3, size2, Path.Direction.CW);
	}
}
