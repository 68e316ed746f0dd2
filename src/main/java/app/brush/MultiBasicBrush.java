/*
 * Paints a stroke by stamping layered shapes (a base disc and a small highlight) along a jagged
 * path into a bitmap. handleBitmapTouch records points and rebuilds the shapes on ACTION_DOWN, and
 * it calls drawStroke on moves when drawing to the canvas. drawStroke walks the path at fixed
 * steps and, at each stamp, rotates, scales and may distort the shapes. It draws an optional soft
 * shade first and then the colored layers.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

import com.zenbedex.art.painting.R;

import java.util.Random;

//いくつかの選択ができる基本筆
public class MultiBasicBrush extends PaintedBrush {
	/**
	 * The six static scratch objects are reassigned by every constructor call, so all instances
	 * share the most recently created ones.
	 */
	public static Path basePath;
	public static Path strokePath;
	public static Path scratchPath;
	public static Random random;
	public static Matrix rotateMatrix;
	public static Matrix scaleMatrix;

	public int[] colors2;
	/**
	 * Index 0 is the base shape and is also copied into fillPath for the shade. Index 1 is drawn
	 * over it.
	 */
	public Path[] shapePaths;
	public Path fillPath;
	/**
	 * Arc length already stamped. Incremental calls resume from here instead of restamping.
	 */
	public float distance;

	public MultiBasicBrush(Context context) {
		super(context);
		brushName = "MultiBasicBrush";
		smoothStroke = true;
		pressureEnabled = true;
		basePath = new Path();
		strokePath = new Path();
		scratchPath = new Path();
		random = new Random();
		rotateMatrix = new Matrix();
		scaleMatrix = new Matrix();
		angleEnabled = true;
		rangeTransformEnabled = true;
		shapePaths = new Path[]{new Path(), new Path()};
		fillPath = new Path();
		//一般設定
		this.size = defaultSize = 30.0f;
		minSize = 10.0f;
		maxSize = 100.0f;
		sizeStep = 1.0f;
		blurEnabled = true;
		this.blur = defaultBlur = 2.0f;
		blurStep = 0.1f;
		minBlur = 0.1f;
		maxBlur = 10.0f;
		intervalLabel = context.getString(R.string.label_interval) + context.getString(R.string.label_unit_rate);
		intervalEnabled = true;
		this.interval = defaultInterval = 0.0f;
		minInterval = 0.0f;
		maxInterval = 10.0f;
		intervalStep = 0.1f;
		deviationLabel = context.getString(R.string.label_discrete_deviation) + context.getString(R.string.label_unit_rate);
		alphaEnabled = true;
		this.alpha = defaultAlpha = 0.0f;
		minAlpha = 0.0f;
		maxAlpha = 100.0f;

		shapeRateLabel = context.getString(R.string.label_random_scale);
		shapeRateEnabled = true;
		this.shapeRate = defaultShapeRate = 10.0f;

		randomAngleEnabled = true;
		randomAngle = defaultRandomAngle = 0.0f;

		shadowEnabled = true;
		hasBlurType = true;
		{
			//デフォルト色
			defaultColors = new int[]{0xffed1c24, 0xffffffff};
			//現在色
			colors = new int[defaultColors.length];
			for (int n = 0; n < colors.length; n++)
				colors[n] = defaultColors[n];
		}

		//サンプル時の設定
		sampleSize = 12.0f;
		sampleBlur = 1.3f;
		this.sampleInterval = 0.0f;
		sampleAlpha = 0.0f;
		colors2 = new int[]{0xff707070, 0xffffffff};
	}

	@Override
	public final Paint[] createPaints() {
		return new Paint[]{bitmapPaint};
	}

	@Override
	public final boolean handleBitmapTouch(Bitmap bitmap, MotionEvent event, float poseX, float poseY, Matrix bitmapMatrix, RenderMode mode) {
		final boolean onCanvas = mode == RenderMode.CANVAS;
		int action = event.getActionMasked();
		// A new stroke clears the points and distance and rebuilds the shape paths, so a size
		// change takes effect only when a stroke starts.
		if (action == MotionEvent.ACTION_DOWN) {
			//座標リストをリセット
			touchPoints.clear();
			pointIndex = 0;
			touchPoints.add(new float[]{poseX, poseY, event.getPressure()});
			resetJitterPoints();
			distance = 0;
			buildShapePaths(shapePaths, mode);
			fillPath.reset();
			fillPath.addPath(shapePaths[0]);
		} else if (action == MotionEvent.ACTION_MOVE) {
			if (touchPoints.size() == 0)
				return false;
			// Outside canvas mode, points are only collected here, and the stroke is drawn once on
			// ACTION_UP.
			touchPoints.add(new float[]{poseX, poseY, event.getPressure()});
			//フルサイズ時の処理
			if (!onCanvas)
				return false;
			drawStroke(bitmap, bitmapMatrix, false, mode);
		} else if (action == MotionEvent.ACTION_UP) {
			// On the canvas, only shapeType 1 gets a final pass on release. Other shapes were
			// already fully redrawn on the last move.
			if (!onCanvas || shapeType == 1)
				drawStroke(bitmap, bitmapMatrix, true, mode);
		}
		return true;
	}

	public final void drawStroke(Bitmap bitmap, Matrix bitmapMatrix, boolean finished, RenderMode mode) {
		final boolean sampling = mode == RenderMode.SAMPLE;
		//設定項目
		//大きさ
		float size = sampling ? sampleSize : this.size;
		//ぼかし
		float blur = sampling ? sampleBlur : this.blur;
		// Blur and interval are multiples of size. Example: size 30, blur 2 and interval 0 give
		// blur 60, spread 6 + 1.5 = 7.5 and jitter 60.
		blur *= size;
		//間隔
		float interval = sampling ? this.sampleInterval : this.interval;
		interval *= size;
		float spread = blur * 0.1f + size * 0.05f;
		float jitter = blur + interval * 0.3f;
		//影
		float shadow = sampling ? defaultShadow : this.shadow;
		// Sample rendering fixes the style and defaults, so previews look the same whatever the
		// settings are.
		final int blurStyle = sampling ? 0 : this.blurStyle;
		final int alpha = (int) (sampling ? sampleAlpha : this.alpha);
		final float shapeRate = sampling ? defaultShapeRate : this.shapeRate;
		final int rndAng = (int) (sampling ? defaultRandomAngle : randomAngle);
		//色
		int[] colors = sampling ? colors2 : this.colors;
		//キャンバス
		bitmapCanvas.setBitmap(bitmap);
		Paint[] paints = createTintedPaints(colors, size);
		applyBlur(paints, size, shadow, blurStyle, 1f);
		Paint shadePaint = new Paint(fillPaint);
		// The shade starts transparent. Its alpha is set for each stamp to half of the first
		// layer's alpha.
		if (shapeRateEnabled && shapeRate > 0f) {
			shadePaint.setColor(0);
			float shadeBlur = screenDensity * size * shadow / 100f + BrushMath.scaleRatio(size * 0.5f, screenDensity, shapeRate, 100f);
			shadePaint.setMaskFilter(new BlurMaskFilter(shadeBlur, BlurMaskFilter.Blur.NORMAL));
		}
		// Outside sample and preview, shapes other than 1 clear the bitmap and rebuild the whole
		// path, so each call redraws the complete stroke.
		if (shapeType != 1 && mode != RenderMode.SAMPLE && mode != RenderMode.PREVIEW) {
			bitmapCanvas.drawPaint(clearPaint);
			distance = 0;
			drawShape(basePath, shapeType);
			resetJitterPoints();
			appendJaggedPath(strokePath, basePath, interval, spread, finished);
		} else {
			appendSmoothCurve(basePath, finished);
			appendJaggedPath(strokePath, basePath, interval, spread, finished);
		}
		segmentMeasure.setPath(strokePath, false);
		float strokeLength = segmentMeasure.getLength();
		float angle;
		int rate;
		// Stamp step in pixels. With the numbers above at density 2, it is 120.
		float sampleInterval = jitter * screenDensity;
		float[] position = new float[]{0, 0};
		float[] vector = new float[]{0, 0};
		// The step sampleInterval must stay above zero or this loop never ends. minBlur of 0.1
		// keeps it positive in normal mode.
		while (distance < strokeLength) {
			if (segmentMeasure.getPosTan(distance, position, vector)) {
				bitmapCanvas.save();
				bitmapCanvas.setMatrix(bitmapMatrix);
				bitmapCanvas.translate(position[0], position[1]);
				//扁平に変形
				if (rndAng > 0) {
					// Each corner coordinate is passed through BrushMath2.mapRange with a random
					// value below 2 * rndAng. setPolyToPoly then maps the square's corners onto
					// the results, distorting each stamp.
					float shapeSize = size * screenDensity;
					Matrix m = scaleMatrix;
					final float xa = -0.5f * shapeSize, xb = +0.5f * shapeSize;
					final float ya = -0.5f * shapeSize, yb = +0.5f * shapeSize;
					float tgtRatio = 0.9f;
					float x0, x1, x2, x3, y0, y1, y2, y3;
					x0 = BrushMath2.mapRange(random.nextInt(rndAng * 2), rndAng * 0.9f, 100f, tgtRatio, 1f, xa);
					y0 = BrushMath2.mapRange(random.nextInt(rndAng * 2), rndAng * 0.9f, 100f, tgtRatio, 1f, ya);
					x1 = BrushMath2.mapRange(random.nextInt(rndAng * 2), rndAng * 0.9f, 100f, tgtRatio, 1f, xb);
					y1 = BrushMath2.mapRange(random.nextInt(rndAng * 2), rndAng * 0.9f, 100f, tgtRatio, 1f, ya);
					x2 = BrushMath2.mapRange(random.nextInt(rndAng * 2), rndAng * 0.9f, 100f, tgtRatio, 1f, xa);
					y2 = BrushMath2.mapRange(random.nextInt(rndAng * 2), rndAng * 0.9f, 100f, tgtRatio, 1f, yb);
					x3 = BrushMath2.mapRange(random.nextInt(rndAng * 2), rndAng * 0.9f, 100f, tgtRatio, 1f, xb);
					y3 = BrushMath2.mapRange(random.nextInt(rndAng * 2), rndAng * 0.9f, 100f, tgtRatio, 1f, yb);
					m.setPolyToPoly(new float[]{xa, ya, xb, ya, xa, yb, xb, yb}, 0, new float[]{x0, y0, x1, y1, x2, y2, x3, y3}, 0, 4);
				}
				angle = this.angle;
				if (rangeTransformEnabled && rangeTransform > 0) {
					// The bound (int)(rangeTransform×3.6) must be at least 1. With rangeTransform
					// 50 the offset runs from -90 to +89 degrees.
					angle += random.nextInt((int) (rangeTransform * 360f / 100f)) - rangeTransform * 180f / 100f;
				}
				// rate lies between 100 - alpha and 99 and is never below 1. For example, alpha 30
				// scales stamps to 70–99%, and alpha 0 keeps 100%.
				rate = alpha > 0 ? (Math.max(1, 100 - alpha + random.nextInt(alpha))) : 100;
				float rateF = 1f;
				if (rate != 100) {
					rateF = rate / 100f;
				}
				rotateMatrix.setRotate(angle + 0);
				rotateMatrix.postScale(rateF, rateF);
//影の処理
				if (shapeRateEnabled && shapeRate > 0f) {
					if (rndAng == 0)
						fillPath.transform(rotateMatrix, scratchPath);
					else {
						fillPath.transform(scaleMatrix, scratchPath);
						scratchPath.transform(rotateMatrix);
					}
					shadePaint.setAlpha(paints[0].getAlpha() / 2);
					shadePaint.setMaskFilter(new BlurMaskFilter(screenDensity * size * shadow / 100f + BrushMath.scaleRatio(size * 0.5f * rateF, screenDensity, shapeRate, 100f), BlurMaskFilter.Blur.NORMAL));
					bitmapCanvas.drawPath(scratchPath, shadePaint);
				}
				applyBlur(paints, size, shadow, blurStyle, rateF);
				// colors must not have more entries than shapePaths, because shapePaths is indexed
				// by paint index.
				for (int n = 0; n < paints.length; n++) {
					if (rndAng == 0)
						shapePaths[n].transform(rotateMatrix, scratchPath);
					else {
						shapePaths[n].transform(scaleMatrix, scratchPath);
						scratchPath.transform(rotateMatrix);
					}
					bitmapCanvas.drawPath(scratchPath, paints[n]);
				}
				bitmapCanvas.restore();
			}
//指定幅ずつずらしていく
			distance += sampleInterval;
		}
	}

	public Paint[] createTintedPaints(int[] colors, float size) {
		Paint[] paints = new Paint[colors.length];
		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint(fillPaint);
			paints[i].setColor(colors[i]);
			paints[i].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		}
		return paints;
	}

	/**
	 * Example: size 30 at density 2 gives a base circle of radius 30 px and a highlight of radius
	 * 60 * 0.5 * 0.35 = 10.5 px centred at (12, -12).
	 */
	public void buildShapePaths(Path[] paths, BrushBase.RenderMode mode) {
		float size = (mode == RenderMode.SAMPLE) ? sampleSize : this.size;
		Path path = paths[0];
		path.reset();
		float radius = screenDensity * size * 0.5f;
		path.addCircle(0, 0, radius, Path.Direction.CW);
		radius = size * screenDensity;
		float rate = 0.2f;
		path = paths[1];
		path.reset();
		path.addCircle(radius * rate, -radius * rate, radius * 0.5f * 0.35f, Path.Direction.CW);
	}

	/**
	 * Layer 0 is blurred only when shadow is positive. Layer 1 always gets a normal blur of a
	 * tenth of the scaled size, so paints needs at least two entries.
	 */
	public void applyBlur(Paint[] paints, float size, float shadow, int blurStyle, float sizeRate) {
		float blur;
//影
		if (shadow > 0f) {
			blur = BrushBase.screenDensity * size * sizeRate * shadow / 100;
			paints[0].setMaskFilter(new BlurMaskFilter(blur, toBlurStyle(blurStyle)));
		}
		blur = size * sizeRate * BrushBase.screenDensity * 0.10f;
		paints[1].setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
	}
}
