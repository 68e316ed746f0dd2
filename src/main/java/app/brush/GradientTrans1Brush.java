/*
 * Renders a whole stroke into a bitmap on every touch event. First the inherited handleTouch
 * extends strokePath. On ACTION_DOWN the stamp shape in fillPath is rebuilt, so a down event must
 * come before any move. The bitmap is then cleared and strokePath is walked with PathMeasure at a
 * fixed spacing, and drawSegment colors and draws the stamp at each position. getColors and
 * setColors work on only the first deviation entries of the color array.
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
 * Draws the stroke as stamps spaced along the path, each colored by its fraction of path length
 * across the first deviation colors. When mirrored, the stamp is a line turned to follow the
 * path.
 */
public class GradientTrans1Brush extends PaintedBrush {
    /**
     * When true, the stamp is a line shape rotated along the path and spacing drops from 2 to 1
     * density-pixels; when false, an upright thin bar is used.
     */
    public boolean mirrored = false;
    /**
     * Stamp shape around the origin, rebuilt on each ACTION_DOWN and translated to every stamp
     * position.
     */
    public Path fillPath = new Path();
    /**
     * Stroke geometry accumulated by handleTouch across the events of one gesture.
     */
    public Path strokePath = new Path();

    public GradientTrans1Brush(Context context) {
        super(context);
        this.brushName = "GradientTrans1Brush";
        this.smoothStroke = true;
        this.pressureEnabled = true;

        this.size = 30;
        this.defaultSize = this.size;
        this.minSize = 1;
        this.maxSize = 100;
        this.sizeStep = 1;

        this.deviationEnabled = true;
        // Number of colors the gradient runs through out of the nine defaults; drawSegment,
        // getColors and setColors index up to this many.
        this.deviation = 7;
        this.defaultDeviation = this.deviation;

        this.shadowEnabled = false;
        this.hasBlurType = false;
        this.scatterEnabled = true;

        this.defaultColors = new int[] {
                0xffed1c24, 0xffff7f27, 0xfffff200, 0xff22b14c, 0xff00a2e8,
                0xff3f48cc, 0xffa349a4, 0xffff7fbf, 0xff880015
        };
        this.colors = new int[] {
                0xffed1c24, 0xffff7f27, 0xfffff200, 0xff22b14c, 0xff00a2e8,
                0xff3f48cc, 0xffa349a4, 0xffff7fbf, 0xff880015
        };

        this.sampleSize = 20;
        this.sampleDeviation = 7;
        this.sampleColors = new int[] {
                0xff505050, 0xffb0b0b0, 0xff707070, 0xffd0d0d0, 0xff909090, 0xfff0f0f0, 0xffa0a0a0
        };
    }

    @Override
    public final boolean handleBitmapTouch(Bitmap bitmap, MotionEvent event, float x, float y, Matrix matrix, RenderMode renderMode) {
        // Runs first so the current touch point is already in strokePath when it is measured
        // below.
        handleTouch(strokePath, event, x, y, renderMode);

        //
        // Initialize paths
        //
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Thickness is in pixels, e.g. size 30 at screenDensity 2 gives 60.
            int thickness = (int) ((renderMode == RenderMode.SAMPLE ? sampleSize : size) * screenDensity);
            if (mirrored) {
                BrushFactory.linePath(fillPath, thickness);
            } else {
                fillPath.reset();
                // Non-mirrored stamp is a rectangle 3 density-pixels wide and thickness tall,
                // centred on the origin; e.g. thickness 60 at density 2 gives 6 by 60 px.
                fillPath.addRect(screenDensity * -1.5f, thickness * -0.5f, screenDensity * 1.5f, thickness * 0.5f, Path.Direction.CW);
            }
        }

        // Prepare drawing
        bitmapCanvas.setBitmap(bitmap);
        // The whole stroke is redrawn from strokePath each event, so old pixels are wiped first.
        bitmapCanvas.drawPaint(clearPaint);

        Paint paint = new Paint(fillPaint);
        paint.setColor(0xffffffff);
        // SRC replaces bitmap pixels instead of blending, so where stamps overlap the later
        // stamp's color and alpha win.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        // Total path length and dimensions
        segmentMeasure.setPath(strokePath, false);
        float pathLength = segmentMeasure.getLength();
        // E.g. at density 2 stamps are 2 px apart when mirrored and 4 px otherwise.
        float stampSpacing = screenDensity * (mirrored ? 1 : 2);
        // Starting one spacing below zero makes the first increment land on 0, so a stamp is drawn
        // at the path start.
        float distance = 0 - stampSpacing;

        // Dynamic drawing loop using PathMeasure
        float[] pos = {0, 0};
        float[] tan = {0, 0};
        float[] tempPos = {0, 0};

        // Stamp angle used at the previous position, -1 before the first one
        int maxDegrees = -1;

        while (distance < pathLength) {
            distance += stampSpacing;
            // Clamping places the last stamp exactly at the path end, even if the spacing does not
            // divide the length.
            if (distance >= pathLength) {
                distance = pathLength;
            }

            if (segmentMeasure.getPosTan(distance, pos, tan)) {
                // Fraction of the length from 0 to 1 that picks the stamp color.
                float progress = distance / pathLength;
                // Draw segment with gradient color
                bitmapCanvas.save();
                // The view matrix replaces whatever the canvas held, so translate and rotate act
                // in stroke coordinates; save and restore undo them per stamp.
                bitmapCanvas.setMatrix(matrix);
                bitmapCanvas.translate(pos[0], pos[1]);

                int newDegrees;
                if (mirrored) {
                    int degree;
                    // The angle is taken from the chord to the point one spacing ahead and shifted
                    // into 0..359; near the end there is no look-ahead, so the previous angle is
                    // reused.
                    if ((distance + stampSpacing) < pathLength) {
                        segmentMeasure.getPosTan(distance + stampSpacing, tempPos, tan);
                        float dx = tempPos[0] - pos[0];
                        float dy = tempPos[1] - pos[1];
                        degree = (int) Math.toDegrees(Math.atan2(dy, dx));
                        if (degree < 0) {
                            degree += 360;
                        }
                    } else {
                        degree = maxDegrees;
                    }

                    // Prepare smoothing
                    if (maxDegrees > -1) {
                        if (maxDegrees > 270 && degree < 90) {
                            newDegrees = degree + 360;
                        } else {
                            if (degree > 270 && maxDegrees < 90) {
                                maxDegrees += 360;
                            }
                            newDegrees = degree;
                        }

                        int degreesDiff = newDegrees - maxDegrees;
                        // For a turn of 2 to 180 degrees the start moves only one degree from the
                        // previous angle, and the loop below fills in stamps one degree at a time
                        // up to the target.
                        if (degreesDiff >= 2 && degreesDiff <= 180) {
                            maxDegrees++;
                            degree = maxDegrees;
                        } else {
                            degreesDiff = maxDegrees - newDegrees;
                            if (degreesDiff >= 2 && degreesDiff <= 180) {
                                maxDegrees--;
                                degree = maxDegrees;
                            }
                        }
                    } else {
                        newDegrees = degree;
                    }

                    //
                    // Create smoothed stamps
                    //

                    int prevDegree = 0;

                    while (true) {
                        bitmapCanvas.rotate(degree - prevDegree);
                        drawSegment(progress, bitmapCanvas, fillPath, paint, renderMode);
                        bitmapCanvas.drawPath(fillPath, paint);
                        prevDegree = degree;

                        if (degree < newDegrees) {
                            degree++;
                        } else if (degree > newDegrees) {
                            degree--;
                        } else {
                            break;
                        }
                    }
                } else {
                    // Non-mirrored stamps are never rotated, so the stored angle is left as it
                    // was.
                    newDegrees = maxDegrees;
                    drawSegment(progress, bitmapCanvas, fillPath, paint, renderMode);
                }

                // Saved for the next position's smoothing; after unwrapping it can be above 359.
                maxDegrees = newDegrees;
                bitmapCanvas.restore();
            }
        }

        return true;
    }

    /**
     * Colors a stamp by linear ARGB interpolation between neighbouring colors. The color array
     * must hold at least deviationLevels entries (SAMPLE uses 7 shadow colors with sampleDeviation 7).
     */
    public final void drawSegment(float progress, Canvas canvas, Path path, Paint paint, RenderMode renderMode) {
        int[] brushColors = renderMode == RenderMode.SAMPLE ? sampleColors : colors;
        float deviationLevels = renderMode == RenderMode.SAMPLE ? sampleDeviation : deviation;

        // Interpolate colors based on progress
        float step = 1.0f / (deviationLevels);
        int index = (int) (progress * deviationLevels);
        // Progress 1 would give index deviation, past the last color, so it is capped at the last
        // index.
        index = index >= (int) deviationLevels - 1 ? (int) deviationLevels - 1 : index;

        int nextIndex = index + 1;
        // The last band pairs the last color with itself, so the final stretch of the stroke has
        // one flat color.
        nextIndex = nextIndex >= (int) deviationLevels - 1 ? (int) deviationLevels - 1 : nextIndex;

        // Position inside the current band; e.g. deviation 7 and progress 0.5 give index 3, next 4
        // and interpolation 0.5, halfway between colors 3 and 4.
        float interpolation = (progress - (index * step)) * deviationLevels;
        interpolation = interpolation >= 1 ? 1 : interpolation;

        // Channel differences can be negative; with interpolation capped at 1, each result lies
        // between the two colors' channels.
        int aDiff = Color.alpha(brushColors[nextIndex]) - Color.alpha(brushColors[index]);
        int rDiff = Color.red(brushColors[nextIndex]) - Color.red(brushColors[index]);
        int gDiff = Color.green(brushColors[nextIndex]) - Color.green(brushColors[index]);
        int bDiff = Color.blue(brushColors[nextIndex]) - Color.blue(brushColors[index]);

        int interpolatedColor = Color.argb(
                Color.alpha(brushColors[index]) + (int) (aDiff * interpolation),
                Color.red(brushColors[index]) + (int) (rDiff * interpolation),
                Color.green(brushColors[index]) + (int) (gDiff * interpolation),
                Color.blue(brushColors[index]) + (int) (bDiff * interpolation));

        paint.setColor(interpolatedColor);
        canvas.drawPath(path, paint);
    }

    @Override
    public final int[] getColors() {
        // Create a copy of the specified range
        int[] arrayCopy = new int[(int) deviation];
        for (int i = 0; i < (int) deviation; i++) {
            arrayCopy[i] = colors[i];
        }

        return arrayCopy;
    }

    @Override
    public final void setColors(int[] colors) {
        // Writes only the first deviation entries, so the input needs at least that many.
        for (int i = 0; i < (int) deviation; i++) {
            this.colors[i] = colors[i];
        }
    }

    @Override
    public final Paint[] createPaints() {
        return new Paint[]{bitmapPaint};
    }
}
