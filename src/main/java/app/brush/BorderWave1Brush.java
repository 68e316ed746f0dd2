/*
 * Defines a wave-shaped stamp as two half arches that start at x = 0 and span the spread width.
 * stampPaths[0] rises by half the interval and stampPaths[1] dips by the same amount. Sample mode
 * swaps in fixed interval and blur values, so previews do not depend on user settings.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class BorderWave1Brush extends BorderCloud1Brush {
	public BorderWave1Brush(Context context) {
		super(context);
		brushName = "BorderWave1Brush";
		// Exactly two paths are needed, because buildStampPath writes into indexes 0 and 1.
		stampPaths = new Path[2];
		for (int i = 0; i < stampPaths.length; i++)
			stampPaths[i] = new Path();
		//ぼかし
		blur = defaultBlur = 10.0f;
		sampleInterval = 6.f;
		sampleBlur = 6.f;
	}

	//スタンプ形状
	@Override
	public final void buildStampPath(Path[] stampPaths, RenderMode mode) {
		float interval = (mode == RenderMode.SAMPLE) ? sampleInterval : this.interval;
		interval *= screenDensity;
		float spread = (mode == RenderMode.SAMPLE) ? sampleBlur : blur;
		spread *= screenDensity;
		//内部
		float sampleSize = spread;
		float sliceSize = interval;
		// Example: interval 10 at density 2 gives a 20 px slice. The inner arch peaks at y = -10,
		// and the line arch below peaks at y = +10.
		float slicePosY = sliceSize * -0.5f;
		Path path = stampPaths[0];
		path.reset();
		float px, py, rx1, rx2, ry1, ry2;
		final float rate = 0.2f;
		px = 0.0f; py = 0.0f;
		path.moveTo(px, py);
		rx1 = sampleSize * (0.0f + rate); ry1 = slicePosY;
		rx2 = sampleSize * (0.5f); ry2 = slicePosY;
		path.quadTo(rx1, ry1, rx2, ry2);
		rx1 = sampleSize * (1.0f - rate); ry1 = slicePosY;
		rx2 = sampleSize * (1.0f); ry2 = 0.0f;
		path.quadTo(rx1, ry1, rx2, ry2);
		//線
		sliceSize = interval;
		slicePosY = sliceSize * 0.5f;
		path = stampPaths[1];
		path.reset();
		px = 0.0f; py = 0.0f;
		path.moveTo(px, py);
		rx1 = sampleSize * (0.0f + rate); ry1 = slicePosY;
		rx2 = sampleSize * (0.5f); ry2 = slicePosY;
		path.quadTo(rx1, ry1, rx2, ry2);
		rx1 = sampleSize * (1.0f - rate); ry1 = slicePosY;
		rx2 = sampleSize * (1.0f); ry2 = 0.0f;
		path.quadTo(rx1, ry1, rx2, ry2);
	}
}
