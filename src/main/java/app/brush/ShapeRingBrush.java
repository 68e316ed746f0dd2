package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;

import com.zenbedex.art.painting.R;

//枠線+ぼかし
public final class ShapeRingBrush extends ShapeCircleBrush {
	public ShapeRingBrush(Context context) {
		super(context);
		brushName = "ShapeRingBrush";
		this.size = defaultSize = 15.0f;
		this.blur = defaultBlur = 0.70f;
		shapeRateEnabled = true;
		shapeRate = defaultShapeRate = 20.0f;
		shapeRateStep = 1.0f;
		minShapeRate = +1.0f;
		maxShapeRate = 99.0f;
		shapeRateLabel = context.getString(R.string.label_line_width);
		sampleSize = 10.0f;
		sampleBlur = 0.70f;
	}

	//描画
	@Override
	public final Paint[] createPaints() {
		Paint[] paints = new Paint[1];
		int i = 0;
		final float size = this.size;
		final float blur = this.blur;
		// The shape rate is reused as the inner cut-out in percent of the radius. For example,
		// shape rate 20, size 15 and density 2 give an outer radius of 15 and an inner radius of 12.
		// The range 1..99 keeps the ring from vanishing or filling in.
		final float innerRate = this.shapeRate;
		final float shadow = this.shadow;
		final int blurType = this.blurStyle;
		final int color = this.colors[i];
		Paint paint = new Paint(circlePaint);
		// The ring spacing is size × blur, so blur 0.7 steps each ring 70% of its diameter.
		float sliceSize = BrushBase.screenDensity * size * blur;
		float ringSize = size * BrushBase.screenDensity;
		circlePath.reset();
		circlePath.addCircle(0, 0, ringSize * 0.5f, Path.Direction.CW);
		// The inner circle is wound the opposite way, so under the default fill rule it becomes a
		// hole.
		circlePath.addCircle(0, 0, ringSize * 0.5f - innerRate / 100f * (ringSize * 0.5f), Path.Direction.CCW);
		PathDashPathEffect.Style direction = rotateDashes ? PathDashPathEffect.Style.ROTATE : PathDashPathEffect.Style.TRANSLATE;
		PathDashPathEffect pathEffect = new PathDashPathEffect(circlePath, sliceSize, 0, direction);
		paint.setPathEffect(pathEffect);
//影
		if (shadow > 0f) {
			float blurMask = shadow * 0.5f * BrushBase.screenDensity;
			BlurMaskFilter maskFilter = new BlurMaskFilter(blurMask, toBlurStyle(blurType));
			paint.setMaskFilter(maskFilter);
		}
		paint.setColor(color);
		paints[i] = paint;
		return paints;
	}
}
