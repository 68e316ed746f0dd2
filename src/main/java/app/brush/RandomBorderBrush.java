/*
 * Stamps one shape repeatedly along a touch path, with each copy optionally scaled and rotated at
 * random or turned along the path. handleBitmapTouch records points into touchPoints and builds
 * stampPath once on a press. drawStamps turns the points into samplePath and walks it from
 * pathOffset in getStampSpacing steps. buildStampPath and getStampSpacing set the stamp's shape
 * and spacing.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import java.util.Random;

public class RandomBorderBrush extends PaintedBrush {
	/**
	 * The random scale falls between minSizePercent and 99 percent, so this value must stay below
	 * 100 for nextInt.
	 */
	public int minSizePercent = 50;
	public float pathOffset;
	public boolean randomRotation;
	public boolean randomScale;
	public boolean tangentRotation;
	public Path samplePath, stampPath, transformedPath;
	public Matrix stampMatrix;
	public float sampleSize2;
	public Random random;

	public RandomBorderBrush(Context context) {
		super(context);
		brushName = "BorderRandom1Brush";
		randomRotation = true;
		tangentRotation = false;
		randomScale = false;
		samplePath = new Path();
		stampPath = new Path();
		transformedPath = new Path();
		stampMatrix = new Matrix();
		random = new Random();
		this.size = 10;
		defaultSize = 10;
		minSize = 3;
		maxSize = 50;
		sizeStep = 1;
		shadowEnabled = false;
		hasBlurType = false;
		blurStyle = 0;
		sampleSize2 = 10;
	}

	@Override
	public final boolean handleBitmapTouch(Bitmap bitmap, MotionEvent event, float x, float y,
	                                    Matrix m, RenderMode mode) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchPoints.clear();
			pointIndex = 0;
			touchPoints.add(new float[]{x, y, event.getPressure()});
			resetJitterPoints();
			pathOffset = 0;
			// The stamp is built once per stroke and reused for every copy in it.
			buildStampPath(stampPath, mode);
			return true;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// A move with no preceding press is ignored.
			if (touchPoints.size() == 0) return false;
			touchPoints.add(new float[]{x, y, event.getPressure()});
			// Outside CANVAS mode, moves only collect points; drawing waits for ACTION_UP.
			if (mode != RenderMode.CANVAS) return false;
			drawStamps(bitmap, m, false, mode);
			return true;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			// In CANVAS mode with shapeType other than 1, the moves have already drawn, so lifting
			// draws nothing more.
			if (mode != RenderMode.CANVAS || shapeType == 1) {
				drawStamps(bitmap, m, true, mode);
			}
			return true;
		}
		return true;
	}

	public final void drawStamps(Bitmap bitmap, Matrix m, boolean ended, RenderMode mode) {
		bitmapCanvas.setBitmap(bitmap);
		Paint stampPaint = new Paint(fillPaint);
		// Stamps are always drawn in white.
		stampPaint.setColor(0xffffffff);
		// Other shape types are regenerated by drawShape on a cleared bitmap, with stamping
		// restarted at zero. Otherwise appendSmoothCurve extends the path and stamping resumes at
		// pathOffset.
		if (shapeType != 1 && mode != RenderMode.SAMPLE
				&& mode != RenderMode.PREVIEW) {
			bitmapCanvas.drawPaint(clearPaint);
			pathOffset = 0;
			drawShape(samplePath, shapeType);
		} else appendSmoothCurve(samplePath, ended);
		segmentMeasure.setPath(samplePath, false);
		float pathLength = segmentMeasure.getLength();
		float interval = getStampSpacing(mode);
		float[] pos = {0, 0}, tan = {0, 0}, next = {0, 0};
		while (pathOffset < pathLength) {
			if (segmentMeasure.getPosTan(pathOffset, pos, tan)) {
				bitmapCanvas.save();
				bitmapCanvas.setMatrix(m);
				bitmapCanvas.translate(pos[0], pos[1]);
				float scale = 1;
				if (randomScale) scale = (float) (minSizePercent
						+ random.nextInt(100 - minSizePercent)) / 100f;
				// setScale replaces the whole matrix, so rotations never accumulate from one stamp
				// to the next.
				stampMatrix.setScale(scale, scale);
				// Random rotation wins; the tangent is used only when randomRotation is false.
				if (randomRotation) {
					int angle = random.nextInt(360);
					stampMatrix.postRotate(angle);
				} else if (tangentRotation) {
					float nextOffset = pathOffset + interval;
					// Clamping keeps the look-ahead point on the path, so the final stamp still
					// gets a direction.
					if (nextOffset >= pathLength) nextOffset = pathLength;
					segmentMeasure.getPosTan(nextOffset, next, tan);
					double angle = Math.toDegrees(Math.atan2(next[1] - pos[1], next[0] - pos[0]));
					stampMatrix.postRotate((int) angle);
				}
				// The copy goes into transformedPath, so stampPath stays untransformed for the
				// next stamp.
				stampPath.transform(stampMatrix, transformedPath);
				bitmapCanvas.drawPath(transformedPath, stampPaint);
				bitmapCanvas.restore();
			}
			pathOffset += interval;
		}
	}

	public void buildStampPath(Path target, RenderMode mode) {
		float size = mode == RenderMode.SAMPLE ? sampleSize2 : this.size;
		BrushFactory.scatterDots(target, size, screenDensity, random);
	}

	public float getStampSpacing(RenderMode mode) {
		// Spacing grows with the square root of size: size 10 at density 2 gives about 3.16 × 2 ×
		// 0.3 ≈ 1.9 pixels.
		return (float) Math.sqrt(mode == RenderMode.SAMPLE ? sampleSize2 : this.size)
				* screenDensity * 0.3f;
	}
}
