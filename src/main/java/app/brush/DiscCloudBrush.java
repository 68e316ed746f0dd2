/*
 * Draws a stroke as a row of circles. A copied stroke paint gets a PathDashPathEffect whose stamp
 * is a circle as wide as the brush. Stamps advance by half a diameter, so neighbouring circles
 * overlap into a cloud-like band. A positive shadow adds a mask blur in the chosen blur style.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;

public final class DiscCloudBrush extends PathBrush {
	public DiscCloudBrush(Context context) {
		super(context);
		brushName = "DiscCloudBrush";
		this.size = defaultSize = 30.0f;
		minSize = 5.0f;
		maxSize = 100.0f;
		sizeStep = 1.0f;
		blurEnabled = false;
		interval = defaultInterval = 30.0f;
		shadowEnabled = true;
		hasBlurType = true;
		blurStyle = 0;
		defaultColors = new int[1];
		defaultColors[0] = Color.WHITE;
		colors = new int[1];
		colors[0] = Color.WHITE;
	}

	//描画
	@Override
	public final Paint[] createPaints() {
		Paint[] paints = new Paint[1];
		int i = 0;
		final float size = this.size;
		final float shadow = this.shadow;
		final int blurType = blurStyle;
		final int color = colors[i];
		Paint paint = new Paint(strokePaint);
		paint.setStrokeWidth(size * screenDensity);
//パスエフェクト
		float sliceSize = size * screenDensity;
		Path dashPath = new Path();
		dashPath.addCircle(0, 0, sliceSize / 2, Path.Direction.CW);
		dashPath.close();
		// Example: size 30 at density 2 gives 60 px circles placed every 30 px, so each circle
		// covers half of the next.
		float dashAdvance = 0.5f * size * screenDensity;
		PathDashPathEffect pathEffect = new PathDashPathEffect(dashPath, dashAdvance, 0, PathDashPathEffect.Style.TRANSLATE);
		paint.setPathEffect(pathEffect);
//影
		if (shadow > 0f) {
			float blur = shadow;
			blur = BrushMath.scaleRatio(size, screenDensity, blur, 100f);
			paint.setMaskFilter(new BlurMaskFilter(blur, toBlurStyle(blurType)));
		}
		paint.setColor(color);
		paints[i] = paint;
		return paints;
	}

	@Override
	public final float[] getSizes() {
		// Returns the interval setting and a tenth of the size. With the defaults this is 30 and
		// 3.
		float size0 = interval;
		float size1 = this.size * 0.1f;
		return new float[]{size0, size1};
	}
}
