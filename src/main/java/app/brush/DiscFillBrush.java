/*
 * Produces one black fill paint copied from the stroke template. Size, interval, blur type and cap
 * type options are disabled. A positive shadow still attaches a blur mask scaled from size and
 * density.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;

public final class DiscFillBrush extends PathBrush {
	public DiscFillBrush(Context context) {
		super(context);
		brushName = "DiscFillBrush";
		sizeEnabled = false;
		this.blur = defaultBlur = 0.0f;
		interval = defaultInterval = 0.0f;
		shadowEnabled = false;
		hasBlurType = false;
		hasCapType = false;
		defaultColors = new int[1];
		defaultColors[0] = Color.BLACK;
		colors = new int[1];
		colors[0] = Color.BLACK;
	}

	//描画
	@Override
	public final Paint[] createPaints() {
		Paint[] paints = new Paint[1];
		final float size = this.size;
		final float shadow = this.shadow;
		final int blurType = blurStyle;
		final int color = colors[0];
		Paint paint = new Paint(strokePaint);
		paint.setStrokeCap(toCapStyle(capStyle));
		paint.setStrokeWidth(size * screenDensity);
		// FILL overrides the template's stroke style, so the path interior is painted and the
		// width and cap set above do not shape the result.
		paint.setStyle(Paint.Style.FILL);
//影
		if (shadow > 0f) {
			float blur = shadow;
			blur = BrushMath.scaleRatio(size, screenDensity, blur, 100f);
			paint.setMaskFilter(new BlurMaskFilter(blur, toBlurStyle(blurType)));
		}
		paint.setColor(color);
		paints[0] = paint;
		return paints;
	}
}
