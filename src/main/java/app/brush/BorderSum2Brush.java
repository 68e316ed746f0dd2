/*
 * Builds a two-layer bordered stroke from two copies of the shared strokePaint template. The first
 * is a wide base line in the first color, which gets a solid blur halo when shadow is positive.
 * The second is a line half as wide in the second color, softened by a normal blur. Both copies
 * keep the template's round joins, dithering and stroke style.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class BorderSum2Brush extends BrushBase {
	/**
	 * Template copied by createPaints. Changing it affects only paints created afterwards.
	 */
	public Paint strokePaint;

	public BorderSum2Brush(Context context) {
		super(context);
		brushName = "BorderSum2Brush";
		drawViaBuffer = true;
		pressureEnabled = true;
		this.size = defaultSize = 20.0f;
		minSize = 1.0f;
		maxSize = 100.0f;
		sizeStep = 1.0f;
		shadowEnabled = true;
		hasCapType = true;
		defaultCapStyle = capStyle = 1;
		scatterEnabled = true;
		defaultColors = new int[]{0xff909090, 0xffffffff};
		colors = new int[]{0xff909090, 0xffffffff};

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.BUTT);

	}

	@Override
	public final Paint[] createPaints() {
		final float size = this.size;
		final float shadow = this.shadow;
		final int lineType = capStyle;
		final int[] colors = this.colors;
		Paint[] paints = new Paint[2];
//土台
		paints[0] = new Paint(strokePaint);
		paints[0].setStrokeCap(toCapStyle(lineType));
		paints[0].setStrokeWidth(screenDensity * size);
		paints[0].setColor(colors[0]);
//影
		if (shadow > 0f) {
			float blur = BrushMath.scaleRatio(screenDensity, size, shadow, 100f);
			BlurMaskFilter maskFilter = new BlurMaskFilter(blur, BlurMaskFilter.Blur.SOLID);
			paints[0].setMaskFilter(maskFilter);
		}
//白線
		paints[1] = new Paint(strokePaint);
		paints[1].setStrokeCap(toCapStyle(lineType));
		// Example: size 20 at density 2 gives a 40 px base and a 20 px inner line, blurred with
		// radius 2 * 20 * 0.25 = 10.
		paints[1].setStrokeWidth(screenDensity * (size * 0.5f));
		paints[1].setColor(colors[1]);
		paints[1].setMaskFilter(new BlurMaskFilter((screenDensity * (size * 0.5f * 0.5f)), BlurMaskFilter.Blur.NORMAL));
		// SRC makes the inner line replace the base pixels under it instead of blending over them.
		paints[1].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		return paints;
	}
}
