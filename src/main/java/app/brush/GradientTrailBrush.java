/*
 * Draws a stroke as small bars filled with a linear gradient, stamped along the touch path.
 * handleBitmapTouch passes every event to handleTouch, which extends samplePath. On ACTION_DOWN it
 * resets the walk state, gets the shader from createShader and builds stampPath. On later events
 * it walks the path from pathOffset to its end. pathOffset and lastAngle persist between events,
 * so each call resumes where the previous one stopped.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;

public class GradientTrailBrush extends PaintedBrush {
	/**
	 * Distance along samplePath already stamped; it is reset on a press and on each full redraw.
	 */
	public float pathOffset;
	/**
	 * -1 means no angle is known yet; otherwise this holds the last target angle in degrees, which
	 * can exceed 359 after unwrapping.
	 */
	public int lastAngle;
	public Path samplePath;
	public Path stampPath;
	public float sampleSize3;
	public int[] sampleColors;
	public boolean followTangent;
	public Shader gradientShader;

	public GradientTrailBrush(Context context) {
		super(context);
		brushName = "LinearGradient1Brush";
		smoothStroke = true;
		followTangent = false;
		samplePath = new Path();
		stampPath = new Path();
		this.size = 30;
		defaultSize = 30;
		minSize = 10;
		maxSize = 100;
		sizeStep = 1;
		defaultColors = new int[]{0xff00a2e8};
		colors = new int[]{0xff00a2e8};
		sampleSize3 = 20;
		sampleColors = new int[]{0xff707070};
	}

	@Override
	public final Paint[] createPaints() {
		return new Paint[]{bitmapPaint};
	}

	@Override
	public final boolean handleBitmapTouch(Bitmap bitmap, MotionEvent event, float x, float y,
	                                    Matrix m, RenderMode mode) {
		handleTouch(samplePath, event, x, y, mode);
		// A press only starts the path and draws nothing; the shader and stamp built here are
		// reused for the whole stroke.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			pathOffset = 0;
			lastAngle = -1;
			gradientShader = createShader(mode);
			// Bar length in pixels; for example, size 30 at density 2 gives 60.
			int size = (int) ((mode == RenderMode.SAMPLE ? sampleSize3 : this.size) * screenDensity);
			if (followTangent) BrushFactory.linePath(stampPath, size);
			else {
				stampPath.reset();
				// The bar is three density units wide and size long along y, the same axis the
				// gradient runs on.
				stampPath.addRect(-1.5f * screenDensity, -0.5f * size, 1.5f * screenDensity, 0.5f * size,
						Path.Direction.CW);
			}
			return true;
		}
		bitmapCanvas.setBitmap(bitmap);
		Paint gradientPaint = new Paint(fillPaint);
		gradientPaint.setShader(gradientShader);
		// SRC makes each stamp replace the pixels under it instead of blending over the previous
		// stamp.
		gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		// Outside sample and preview, any shapeType other than 1 clears the bitmap and redraws the
		// whole path from offset zero on every event.
		if (shapeType != 1 && mode != RenderMode.SAMPLE
				&& mode != RenderMode.PREVIEW) {
			bitmapCanvas.drawPaint(clearPaint);
			pathOffset = 0;
			lastAngle = -1;
		}
		segmentMeasure.setPath(samplePath, false);
		float pathLength = segmentMeasure.getLength();
		// Stamps are 1 density unit apart when following the tangent and 2 otherwise.
		float scale = followTangent ? 1 : 2;
		float interval = scale * screenDensity;
		float[] pos = {0, 0}, tan = {0, 0}, next = {0, 0};
		int currentAngle;
		while (pathOffset < pathLength) {
			if (segmentMeasure.getPosTan(pathOffset, pos, tan)) {
				bitmapCanvas.save();
				bitmapCanvas.setMatrix(m);
				bitmapCanvas.translate(pos[0], pos[1]);
				if (followTangent) {
					currentAngle = lastAngle;
					// The direction is measured to the point one interval ahead; near the end no
					// such point exists, so the previous angle is kept.
					if (pathOffset + interval < pathLength) {
						segmentMeasure.getPosTan(pathOffset + interval, next, tan);
						double angle = Math.toDegrees(Math.atan2(next[1] - pos[1], next[0] - pos[0]));
						// Adding 360 before the modulo maps atan2's range into 0..359, so -90
						// becomes 270.
						currentAngle = ((int) angle + 360) % 360;
					}
					int target;
					// Ease towards the tangent angle, unwrapping across 0/360 degrees
					if (lastAngle > -1) {
						target = currentAngle;
						// This unwraps the crossing through 0 degrees: lastAngle 350 with a new
						// angle of 10 gives target 370, a gap of 20 rather than -340.
						if (lastAngle > 270 && currentAngle < 90) target += 360;
						else if (currentAngle > 270 && lastAngle < 90) lastAngle += 360;
						// For gaps from 2 to 180 degrees, the start angle moves one degree on from
						// lastAngle; other gaps keep the measured angle.
						if (target - lastAngle >= 2 && target - lastAngle <= 180)
							currentAngle = ++lastAngle;
						else if (lastAngle - target >= 2 && lastAngle - target <= 180)
							currentAngle = --lastAngle;
					} else target = currentAngle;
					// angle holds the rotation already applied, so each rotate call adds only the
					// difference.
					int angle = 0;
					// Stamp once per degree from the eased angle up to the target angle
					while (true) {
						// One stamp is drawn per degree, so a turn from 351 to 370 draws 20 bars
						// and leaves no gaps.
						bitmapCanvas.rotate(currentAngle - angle);
						bitmapCanvas.drawPath(stampPath, gradientPaint);
						angle = currentAngle;
						if (currentAngle < target) currentAngle++;
						else if (currentAngle > target) currentAngle--;
						else break;
					}
					lastAngle = target;
				} else bitmapCanvas.drawPath(stampPath, gradientPaint);
				bitmapCanvas.restore();
			}
			pathOffset += interval;
		}
		return true;
	}

	public Shader createShader(RenderMode mode) {
		int size = (int) ((mode == RenderMode.SAMPLE ? sampleSize3 : this.size) * screenDensity);
		// Sample mode takes the first grey of sampleColors; otherwise the first palette color is
		// used.
		int c = (int) (mode == RenderMode.SAMPLE ? sampleColors[0] : colors[0]);
		int alpha = Color.alpha(c), red = Color.red(c), green = Color.green(c), blue = Color.blue(c);
		// The compound assignment truncates, so opaque 255 becomes 25. The bar fades from that at
		// its top to the full color at its bottom.
		alpha *= 0.1f;
		int cAlpha = Color.argb(alpha, red, green, blue);
		return new LinearGradient(0, -size * 0.5f, 0, size * 0.5f, new int[]{cAlpha, c}, null, Shader.TileMode.MIRROR);
	}
}
