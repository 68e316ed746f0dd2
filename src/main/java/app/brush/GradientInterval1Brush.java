/*
 * Draws a stroke as a run of thin rectangles whose colour fades through a cycle of colours, one
 * colour band per fixed length of path. A touch-down only builds the stamp shape and resets the
 * walk state. Later events walk the accumulated stroke path from the stored offset in fixed steps,
 * and drawBlendedPath mixes the two neighbouring band colours at each step. Because offset and
 * lastAngle persist between events, drawing continues where it stopped unless the bitmap is
 * cleared and the walk restarted. With alignToPath set, each stamp turns toward the path heading.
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

/**
 * 複数色の細い矩形
 */
public class GradientInterval1Brush extends PaintedBrush {
    public GradientInterval1Brush(Context c) {
        super(c);
        this.brushName = "GradientInterval1Brush";
        this.smoothStroke = true;
        this.alignToPath = false;
        this.pressureEnabled = true;
        this.stampPath = new Path();
        this.strokePath = new Path();

        this.size = 30.0f;
        this.defaultSize = this.size;
        this.minSize = 1;
        this.maxSize = 100;
        this.sizeStep = 1.0f;
        this.blurEnabled = true;
        // blur is reused as the length of one colour band, in dp.
        this.blur = 20.0f;
        this.defaultBlur = this.blur;
        this.minBlur = 5;
        this.maxBlur = 100;
        this.blurStep = 1.0f;
        this.deviationEnabled = true;
        // deviation is the number of colours cycled. It must stay between 1 and the 9 entries
        // of colors, or the index and modulo below fail.
        this.deviation = 7.0f;
        this.defaultDeviation = this.deviation;

        fillPaint.setAntiAlias(false);

        this.shadowEnabled = false;
        this.hasBlurType = false;
        this.scatterEnabled = true;
        this.defaultColors = new int[]{0xFFED1C24, 0xFFFF7F27, 0xFFFFF200, 0xFF22B14C, 0xFF00A2E8, 0xFF3F48CC, 0xFFA349A4, 0xFFFF7FBF, 0xFF880015};
        this.colors = new int[]{0xFFED1C24, 0xFFFF7F27, 0xFFFFF200, 0xFF22B14C, 0xFF00A2E8, 0xFF3F48CC, 0xFFA349A4, 0xFFFF7FBF, 0xFF880015};

        this.sampleSize = 20;
        this.sampleSize4 = 7;
        this.sampleDeviation = 7;
        this.sampleColors = new int[]{0xFF505050, 0xFFB0B0B0, 0xFF707070, 0xFFD0D0D0, 0xFF909090, 0xFFF0F0F0, 0xFFA0A0A0};
    }

    @Override
    public final boolean handleBitmapTouch(Bitmap bm, MotionEvent event, float px, float py, Matrix matrix, RenderMode mode) {
        handleTouch(this.strokePath, event, px, py, mode);

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float baseSize = mode == RenderMode.SAMPLE ? this.sampleSize : this.size;
            // Stamp height in px, truncated: size 30 at screenDensity 2 gives 60, so the default
            // rectangle spans x -3..3 and y -30..30.
            int size = (int) ((float) baseSize * this.screenDensity);
            if (this.alignToPath) {
                BrushFactory.linePath(this.stampPath, size);
            } else {
                this.stampPath.reset();
                this.stampPath.addRect(-1.5f * this.screenDensity, -0.5f * size,
                        1.5f * this.screenDensity, 0.5f * size, Path.Direction.CW);
            }
            // A new stroke starts its walk at the path start with no known heading, and -1 marks
            // lastAngle as unset.
            offset = 0.0f;
            lastAngle = -1;
            return true;
        }

        float interval = (mode == RenderMode.SAMPLE ? this.sampleSize4 : this.blur) * this.screenDensity;
        int[] colorTrak = mode == RenderMode.SAMPLE ? this.sampleColors : this.colors;
        //色の分割数
        float numColors = mode == RenderMode.SAMPLE ? this.sampleDeviation : this.deviation;
        bitmapCanvas.setBitmap(bm);
        //サンプル・プレビュー以外で shapeType が1以外ならクリア
        if (this.shapeType != 1
                && mode != RenderMode.SAMPLE && mode != RenderMode.PREVIEW) {
            bitmapCanvas.drawPaint(clearPaint);
            offset = 0.0f;
            lastAngle = -1;
        }

        segmentMeasure.setPath(this.strokePath, false);
        float pathLength = segmentMeasure.getLength();
        // The step between stamps is 1 dp when aligned to the path and 2 dp otherwise.
        float fdMove = this.alignToPath ? 1.0f * this.screenDensity : 2.0f * this.screenDensity;

        Paint paint = new Paint(fillPaint);
        paint.setColor(Color.WHITE);
        // SRC replaces the destination pixels, alpha included, with each stamp instead of blending
        // it over earlier ones.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        float[] pos = {0.0f, 0.0f};
        float[] tan = {0.0f, 0.0f};
        float[] tempPos = {0.0f, 0.0f};

        int startColor, endColor;
        float colorValue;
        int angle, preAngle, preAngle2;
        // offset is a field, so the loop resumes at the first position the previous event left
        // unstamped.
        while (offset < pathLength) {
            if (segmentMeasure.getPosTan(offset, pos, tan)) {
                //色の抽出と混合率の計算
                int spaceI = (int) ((offset) / interval);
                int startIndex = spaceI % (int) numColors;
                // The last colour blends back into the first, so with 7 colours index 6 pairs with
                // index 0 and the cycle closes.
                int endIndex = (startIndex < numColors - 1.0f) ? startIndex + 1 : 0;
                startColor = colorTrak[startIndex];
                endColor = colorTrak[endIndex];
                colorValue = (offset - spaceI * interval) / interval;

                // 角度調整
                bitmapCanvas.save();
                // The view matrix maps stroke coordinates into the bitmap, and translate moves the
                // stamp origin onto the current path point.
                bitmapCanvas.setMatrix(matrix);
                bitmapCanvas.translate(pos[0], pos[1]);
                if (this.alignToPath) {
                    // The heading comes from the chord to a point fdMove ahead. Past the path end
                    // the previous heading is kept.
                    angle = lastAngle;
                    float tempPathLength = offset + fdMove;
                    if (tempPathLength < pathLength) {
                        segmentMeasure.getPosTan(tempPathLength, tempPos, tan);
                        angle = (int) Math.toDegrees(Math.atan2(tempPos[1] - pos[1], tempPos[0] - pos[0]));
                        if (angle < 0) {
                            angle += 360;
                        }
                    }
                    if (lastAngle > -1) {
                        // These branches unwrap across 0/360 so the difference is measured the
                        // short way round; for example, last 350 and new 10 compare as 350 and
                        // 370.
                        if (lastAngle > 270 && angle < 90) {
                            preAngle = angle + 360;
                        } else if (angle > 270 && lastAngle < 90) {
                            lastAngle += 360;
                            preAngle = angle;
                        } else {
                            preAngle = angle;
                        }
                        // A turn of 2 to 180 degrees starts one degree from the last heading, and
                        // the loop below then fills every degree up to preAngle2.
                        if (preAngle - lastAngle >= 2 && preAngle - lastAngle <= 180) {
                            angle = lastAngle + 1;
                            preAngle2 = preAngle;
                        } else if (lastAngle - preAngle >= 2 && lastAngle - preAngle <= 180) {
                            angle = lastAngle - 1;
                            preAngle2 = preAngle;
                        } else {
                            preAngle2 = preAngle;
                        }
                    } else {
                        preAngle2 = angle;
                    }
                    preAngle = 0;
                    // Canvas rotations accumulate, so each pass rotates only by the change since
                    // the previous stamp. It draws one stamp per whole degree until angle reaches
                    // preAngle2.
                    while (true) {
                        bitmapCanvas.rotate(angle - preAngle);
                        drawBlendedPath(startColor, endColor, colorValue, bitmapCanvas, this.stampPath, paint);
                        bitmapCanvas.drawPath(this.stampPath, paint);
                        preAngle = angle;
                        if (preAngle >= preAngle2 && (preAngle <= preAngle2 && preAngle >= preAngle2)) {
                            break;
                        }
                        angle = (preAngle >= preAngle2) ? preAngle - 1 : preAngle + 1;
                    }
                    // The next step compares against this target, which can exceed 360 after
                    // unwrapping.
                    lastAngle = preAngle2; //preAngle == preAngle2
                } else {
                    drawBlendedPath(startColor, endColor, colorValue, bitmapCanvas, this.stampPath, paint);
                }

                bitmapCanvas.restore();
            }

            offset += fdMove;
        }

        return true;
    }

    /**
     * Interpolates each ARGB channel linearly and truncates the channel step toward zero;
     * colorValue 0 gives startColor. Example: red 237 to 255 at 0.5 adds (int) 9.0 = 9, giving
     * 246.
     */
    public final void drawBlendedPath(int startColor, int endColor, float colorValue, Canvas canvas, Path path, Paint paint) {
        int a = Color.alpha(endColor) - Color.alpha(startColor);
        int r = Color.red(endColor) - Color.red(startColor);
        int g = Color.green(endColor) - Color.green(startColor);
        int b = Color.blue(endColor) - Color.blue(startColor);
        int blendColor = Color.argb(Color.alpha(startColor) + (int) (a * colorValue),
                Color.red(startColor) + (int) (r * colorValue),
                Color.green(startColor) + (int) (g * colorValue),
                Color.blue(startColor) + (int) (b * colorValue));
        paint.setColor(blendColor);
        canvas.drawPath(path, paint);
    }

    @Override
    public final Paint[] createPaints() {
        return new Paint[]{bitmapPaint};
    }

    /**
     * Stamp outline centred on the origin, rebuilt on each touch-down.
     */
    public Path stampPath;
    /**
     * Stroke accumulated by handleTouch and measured again on every event.
     */
    public Path strokePath;
    public boolean alignToPath;
    /**
     * Arc length in px at which the next stamp goes; it persists across events.
     */
    public float offset;
    /**
     * Last drawn heading in degrees, or -1 when none has been drawn yet.
     */
    public int lastAngle;

    @Override
    public final int[] getColors() {
        // Returns only the first (int) deviation colours, the ones the walk actually cycles.
        int[] ret = new int[(int) this.deviation];
        for (int i = 0; i < (int) this.deviation; i++) {
            ret[i] = this.colors[i];
        }
        return ret;
    }

    @Override
    public final void setColors(int[] colors) {
        // Copies as many entries as deviation selects, so the argument needs at least (int)
        // deviation entries or an index exception is thrown.
        for (int i = 0; i < (int) this.deviation; i++) {
            this.colors[i] = colors[i];
        }
    }

    /**
     * Length of one colour band in dp for sample rendering, playing the role blur has for normal
     * strokes.
     */
    public float sampleSize4;
    /**
     * Colours cycled in sample rendering, paired with sampleDeviation 7.
     */
    public int[] sampleColors;
}
