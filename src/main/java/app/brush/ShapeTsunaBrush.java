/*
 * Supplies a slanted, rounded lozenge spanning ±0.4 size across and ±0.5 size high as the dash
 * stamp, with rotateDashes set.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class ShapeTsunaBrush extends ShapeCircleBrush {
	public ShapeTsunaBrush(Context context) {
		super(context);
		brushName = "ShapeTsunaBrush";
		rotateDashes = true;
	}

	//パスエフェクト用パスを作成
	@Override
	public final Path createCirclePath(float size) {
		Path path = new Path();
		float px, py, rx1, rx2, ry1, ry2;
		px = -0.4f * size; py = -0.25f * size;
		path.moveTo(px, py);
		rx1 = px; ry1 = -0.5f * size;
		rx2 = -0.15f * size; ry2 = ry1;
		path.quadTo(rx1, ry1, rx2, ry2);
		rx1 = 0.1f * size; ry1 = -0.5f * size;
		rx2 = 0.4f * size; ry2 = 0.25f * size;
		path.quadTo(rx1, ry1, rx2, ry2);
		rx1 = 0.4f * size; ry1 = 0.5f * size;
		rx2 = 0.15f * size; ry2 = 0.5f * size;
		path.quadTo(rx1, ry1, rx2, ry2);
		rx1 = size * -0.1f; ry1 = 0.5f * size;
		path.quadTo(rx1, ry1, px, py);
		return path;
	}

	//パスエフェクト用間隔
	@Override
	public final float computeDashAdvance(float size, float spacing) {
		// Example: size 20, spacing 1 and density 2 give an advance of 20.
		return size * 0.5f * BrushBase.screenDensity * spacing;
	}
}
