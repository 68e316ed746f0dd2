/*
 * Replaces the parent's dot outline with a square centred on the origin whose side equals dotSize.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class DiscRectBrush extends DiscCircleBrush {
	public DiscRectBrush(Context context) {
		super(context);
		brushName = "DiscRectBrush";
	}

	//パスエフェクト用パスを作成
	@Override
	public final Path createDotPath(float dotSize) {
		final float shapeRate = 0.5f;
		final float dotSize2 = dotSize;
		float sliceWidth = dotSize2 * shapeRate;
		float sliceHeight = dotSize2 * shapeRate;
		Path dashPath = new Path();
		// The half-extent is dotSize * 0.5, so dotSize 20 spans -10 to 10 on each axis.
		dashPath.addRect(-sliceWidth, -sliceHeight, +sliceWidth, +sliceHeight, Path.Direction.CW);
		dashPath.close();
		return dashPath;
	}
}
