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
		transformEnabled = true;
		transformValue = 50;
		transformTarget = 50;
		sizeValue = 30;
		sizeTarget = 30;
		blurValue = 3;
		blurTarget = 3;
		intervalValue = 1;
		intervalTarget = 1;
		alphaValue = 50;
		alphaTarget = 50;
		randomAngleValue = 50;
		randomAngleTarget = 50;
		blurFactor = 1.7f;
		intervalFactor = 1;
		sampleCount = 2;
		alphaFactor = 30;
		transformFactor = 50;
		stampColors = new int[]{0xff808080, 0xffb0b0b0};
	}

	@Override
	public final void buildStampPaths(Path target1, Path target2, RenderMode mode) {
		float size = mode == RenderMode.SAMPLE ? sampleSize : sizeValue;
		target1.reset();
		// Half-size in pixels. Size 30 at density 2 gives 30, so the rect is 42 wide by 66 tall.
		size *= screenDensity * 0.5f;
		float size2 = size * 1.1f, size3 = size * 0.7f;
		target1.addRect(-size3, -size2, size3, size2, Path.Direction.CW);
	}
}
