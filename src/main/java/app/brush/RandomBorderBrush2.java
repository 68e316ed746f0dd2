/*
 * Keeps the parent's stroke walk but builds its stamp with BrushFactory.scatterCircles. It spaces
 * stamps four times as far apart; size 10 at density 2 gives about 7.6 pixels.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class RandomBorderBrush2 extends RandomBorderBrush {
	public RandomBorderBrush2(Context context) {
		super(context);
		brushName = "BorderRandom2Brush";
	}

	@Override
	public final void buildStampPath(Path target, RenderMode mode) {
		float size = mode == RenderMode.SAMPLE ? sampleSize2 : this.size;
		BrushFactory.scatterCircles(target, size, screenDensity, random);
	}

	@Override
	public final float getStampSpacing(RenderMode mode) {
		return (float) Math.sqrt(mode == RenderMode.SAMPLE ? sampleSize2 : this.size)
				* screenDensity * 1.2f;
	}
}
