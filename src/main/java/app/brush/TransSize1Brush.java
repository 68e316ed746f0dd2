/*
 * Draws a stroke whose width ramps between two sizes by stamping scaled circles along the touched
 * path. Every touch event clears the bitmap and stamps the whole accumulated stroke again from its
 * start, so the ramp always spans the current length. The circle diameter follows progress along
 * the path, and shapeRate bends it toward a fatter or thinner middle. reversed mirrors the ramp
 * about the midpoint. Stamps are packed closer as they shrink, and with alignToPath set the canvas
 * turns toward the path heading; drawStamp paints each stamp.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

import com.zenbedex.art.painting.R;

public class TransSize1Brush extends PaintedBrush {
    public TransSize1Brush(Context c) {
        super(c);
        this.brushName = "TransSize1Brush";
        this.reversed = false;
        this.alignToPath = false;
        this.basePath = new Path();
        this.strokePath = new Path();
        this.transformedPath = new Path();
        this.scaleMatrix = new Matrix();

        this.size = 30.0f;
        this.defaultSize = this.size;
        this.minSize = 1;
        this.maxSize = 100;
        this.sizeStep = 1.0f;
        this.sizeLabel = c.getString(R.string.label_size);
        // interval serves as the second stroke size in handleBitmapTouch, not as a spacing.
        this.intervalEnabled = true;
        this.interval = 1.0f;
        this.defaultInterval = this.interval;
        this.minInterval = 1;
        this.maxInterval = 100;
        this.intervalStep = 1.0f;
        this.deviationLabel = c.getString(R.string.label_end_size);
        this.shapeRateEnabled = true;
        this.defaultShapeRate = 0.0f;
        this.shapeRate = this.defaultShapeRate;
        // shapeRate -50..50 becomes alphaRate -1..1, which bends the width ramp.
        this.minShapeRate = -50;
        this.maxShapeRate = 50;
        this.shapeRateStep = 1.0f;
        this.shapeRateLabel = c.getString(R.string.label_roundness);

        this.shadowEnabled = true;
        this.hasBlurType = true;
        this.blurStyle = 0;
        this.defaultColors = new int[]{0xFF000000};
        this.colors = new int[]{0xFF000000};

        this.sampleSize = 15;
        this.sampleInterval = 1.0f;
        this.sampleShapeRate = 0.0f;
    }

    @Override
    public final boolean handleBitmapTouch(Bitmap bm, MotionEvent event, float px, float py, Matrix matrix, RenderMode mode) {
        handleTouch(this.strokePath, event, px, py, mode);

        float maxSize;
        float minSize;
        // maxSize is the width where the ramp's progress is 0 and minSize the width where it is 1;
        // the names do not say which is larger.
        if (this.reversed) {
            maxSize = mode == RenderMode.SAMPLE ? this.sampleInterval : this.interval;
            minSize = mode == RenderMode.SAMPLE ? this.sampleSize : this.size;
        } else {
            maxSize = mode == RenderMode.SAMPLE ? this.sampleSize : this.size;
            minSize = mode == RenderMode.SAMPLE ? this.sampleInterval : this.interval;
        }
        float alphaPercent = mode == RenderMode.SAMPLE ? this.sampleShapeRate : this.shapeRate;

        // 適当な円形（実体化しない）
        float adverageSize = (maxSize + minSize) / 2.0f;
        float adverageSizePx = adverageSize * this.screenDensity;
        makeCircle(this.basePath, adverageSizePx);

        bitmapCanvas.setBitmap(bm);
        // Wiping the whole bitmap makes each event rebuild the stroke from scratch.
        bitmapCanvas.drawPaint(clearPaint);

        float pathLength, sizeAlphaBase;
        int preAngle = -1;
        Paint fdPaint = new Paint(fillPaint);
        fdPaint.setColor(Color.WHITE);
        // SRC makes each stamp replace the pixels under it, alpha included.
        fdPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        float spaceSize = 2.0f * this.screenDensity;
        float fdMove, scale;
        float maxOrMin, maxOrMin2;

        sizeAlphaBase = Math.max(maxSize, minSize) / adverageSize;

        segmentMeasure.setPath(this.strokePath, false);
        pathLength = segmentMeasure.getLength();

        fdMove = 0.0f;
        // Starting one step before zero makes the first pass land the first stamp exactly at the
        // path start.
        fdMove -= spaceSize;
        float[] pos = {0.0f, 0.0f};
        float[] tan = {0.0f, 0.0f};
        float[] tempPos = {0.0f, 0.0f};

        // The share of the larger size that the ramp can remove. scale runs from 1 down to 1 -
        // nonDecreaseRate = min/max, giving diameters from the larger size to the smaller; equal
        // sizes give 0 and a constant width.
        float nonDecreaseRate = 1.0f - Math.min(maxSize, minSize) / Math.max(maxSize, minSize);
        float alphaRate = alphaPercent / 100.0f * 2.0f;
        // 次の描画位置までの移動量（サイズに応じて変わる）
        float fdStep = spaceSize;

        while (fdMove < pathLength) {
            fdMove += fdStep;
            // The last stamp is clamped onto the path end, and then the loop stops because fdMove
            // is no longer below pathLength.
            if (fdMove >= pathLength) {
                fdMove = pathLength;
            }

            if (segmentMeasure.getPosTan(fdMove, pos, tan)) {

                float sizeRate = fdMove / pathLength;
                float sizeRate1 = sizeRate;
                if (reversed) {
                    // reversed restarts the local progress at the midpoint, so each half runs from
                    // 0 to 1.
                    sizeRate1 = sizeRate <= 0.5f ? fdMove / (pathLength * 0.5f) : (fdMove - pathLength * 0.5f) / (pathLength * 0.5f);
                }

                // Distance m to the nearer end of the local ramp, from 0 to 0.5. The bulge (2 -
                // 2m) × m × alphaRate is 0 at the ends and 0.5 × alphaRate in the middle.
                maxOrMin = sizeRate1 <= 0.5f ? sizeRate1 : 1.0f - sizeRate1;
                // Growing ramp: progress raises scale from min/max at 0 to 1 at 1, and a positive
                // bulge widens the middle. In the reversed second half the progress is mirrored,
                // so the width returns to its start value.
                if (maxSize <= minSize) {
                    if (this.reversed) {
                        sizeRate1 = (!this.reversed || !(sizeRate <= 0.5f)) ? (1.0f - sizeRate1 + (2.0f - maxOrMin * 2.0f) * maxOrMin * alphaRate) : (sizeRate1 + (2.0f - maxOrMin * 2.0f) * maxOrMin * alphaRate);
                    } else {
                        sizeRate1 += (2.0f - maxOrMin * 2.0f) * maxOrMin * alphaRate;
                    }
                    maxOrMin2 = Math.max(0.0f, sizeRate1);
                    sizeRate1 = 1.0f - nonDecreaseRate + Math.min(1.0f, maxOrMin2) * nonDecreaseRate;
                    scale = sizeRate1;
                } else {
                    // Shrinking ramp example: sizes 30 and 10 with shapeRate 0 give scale 1 - 0.5
                    // × 2/3 ≈ 0.67 halfway, a 20 dp circle. With shapeRate 50 the bulge subtracts
                    // 0.5 there, keeping scale 1 and the full 30 dp.
                    if (this.reversed) {
                        sizeRate1 = (!this.reversed || !(sizeRate <= 0.5f)) ? ((1.0f - sizeRate1) - (2.0f - maxOrMin * 2.0f) * maxOrMin * alphaRate) : (sizeRate1 - (2.0f - maxOrMin * 2.0f) * maxOrMin * alphaRate);
                    } else {
                        sizeRate1 -= (2.0f - maxOrMin * 2.0f) * maxOrMin * alphaRate;
                    }
                    sizeRate1 = Math.max(0.0f, sizeRate1);
                    scale = 1.0f - Math.min(1.0f, sizeRate1) * nonDecreaseRate;
                }

                bitmapCanvas.save();
                bitmapCanvas.setMatrix(matrix);
                bitmapCanvas.translate(pos[0], pos[1]);
                int targetAngle;
                // The heading is measured to the point one step ahead, and near the end the
                // previous heading is kept. preAngle is local, so it restarts at -1 on each event.
                if (this.alignToPath) {
                    int angle = preAngle;
                    float tempPathLength = fdMove + fdStep;
                    if (tempPathLength < pathLength) {
                        segmentMeasure.getPosTan(tempPathLength, tempPos, tan);
                        angle = (int) Math.toDegrees(Math.atan2(tempPos[1] - pos[1], tempPos[0] - pos[0]));
                        if (angle < 0) {
                            angle += 360;
                        }
                    }
                    if (preAngle > -1) {
                        // Unwraps across 0/360 so the turn is measured the short way; 350 to 10
                        // compares 350 with 370.
                        if (preAngle > 270 && angle < 90) {
                            targetAngle = angle + 360;
                        } else if (angle > 270 && preAngle < 90) {
                            preAngle += 360;
                            targetAngle = angle;
                        } else {
                            targetAngle = angle;
                        }
                        // A turn of 2 to 180 degrees starts the stamp one degree from the previous
                        // heading.
                        if (targetAngle - preAngle >= 2 && targetAngle - preAngle <= 180) {
                            preAngle++;
                            angle = preAngle;
                        } else if (preAngle - targetAngle >= 2 && preAngle - targetAngle <= 180) {
                            preAngle--;
                            angle = preAngle;
                        }
                    } else {
                        targetAngle = angle;
                    }
                    // Canvas rotations accumulate, so each pass rotates only by the change since
                    // the previous pass. It stamps at every whole degree until angle equals
                    // targetAngle.
                    int rewind = 0;
                    while (true) {
                        bitmapCanvas.rotate(angle - rewind);
                        this.scaleMatrix.setScale(scale * sizeAlphaBase, scale * sizeAlphaBase);
                        this.basePath.transform(this.scaleMatrix, this.transformedPath);
                        rewind = angle;
                        // drawStamp receives the overall progress and the diameter in px, which
                        // works out to the larger size × scale × screenDensity.
                        drawStamp(sizeRate, bitmapCanvas, this.transformedPath, adverageSizePx * scale * sizeAlphaBase, fdPaint, mode);
                        if (rewind < targetAngle) {
                            angle = rewind + 1;
                        } else if (rewind > targetAngle) {
                            angle = rewind - 1;
                        } else {
                            break;
                        }
                    }
                } else {
                    this.scaleMatrix.setScale(scale * sizeAlphaBase, scale * sizeAlphaBase);
                    this.basePath.transform(this.scaleMatrix, this.transformedPath);
                    drawStamp(sizeRate, bitmapCanvas, this.transformedPath, adverageSizePx * scale * sizeAlphaBase, fdPaint, mode);
                    targetAngle = preAngle;
                }
                bitmapCanvas.restore();
                // Spacing shrinks with the stamp but never goes below 1 px; scale 0.5 at
                // screenDensity 2 gives 2 px.
                fdStep = Math.max(1.0f, scale * spaceSize);
                // Carries the drawn heading to the next step; without alignToPath it stays -1.
                preAngle = targetAngle;
            }
        }

        return true;
    }

    /**
     * Circle of diameter sizePx centred on the origin, which translate puts on each path point.
     */
    public void makeCircle(Path path, float sizePx) {
        path.reset();
        //論理座標系
        path.addCircle(0.0f, 0.0f, sizePx * 0.5f, Path.Direction.CW);
    }

    /**
     * The base stamp is a plain fill; the progress and diameter arguments are there for overrides.
     */
    public void drawStamp(float sizeRate, Canvas canvas, Path path, float sizePx, Paint paint, RenderMode mode) {
        canvas.drawPath(path, paint);
    }

    /**
     * Unscaled circle at the mean size; each scaled copy goes into transformedPath.
     */
    public Path basePath;
    /**
     * Stroke accumulated by handleTouch.
     */
    public Path strokePath;
    public Path transformedPath;
    public Matrix scaleMatrix;
    public boolean alignToPath;
    /**
     * When set, the width runs from the second size at both ends to size at the midpoint.
     */
    public boolean reversed;
}
