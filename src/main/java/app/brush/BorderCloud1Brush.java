/*
 * Draws a stroke as a chain of arcs. buildStampPath builds the arc once per stroke, and drawStamps
 * places copies of it along strokePath, each one rotated to face the point where the next one
 * begins. handleBitmapTouch drives both steps. ACTION_DOWN records the first point, rebuilds the
 * arc and resets strokePath, distanceCovered and stampCount. ACTION_MOVE appends points and, in
 * CANVAS mode, stamps at once, while ACTION_UP finishes other modes and shapeType 1.
 * distanceCovered and stampCount persist between MOVE events, so an incremental call stamps only
 * the part of the path not yet covered.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.zenbedex.art.painting.R;

public class BorderCloud1Brush extends PaintedBrush {

    /**
     * Number of stamps drawn in the current stroke. It selects the outline by modulo over
     * stampPaths and is zeroed on ACTION_DOWN and on every full shape redraw.
     */
    public int stampCount;

    /**
     * Arc length along strokePath where the next stamp starts. It survives between MOVE events, so
     * a freehand stroke resumes where the previous call stopped instead of restamping from zero.
     */
    public float distanceCovered;

    /**
     * The path that drawStamps measures and stamps. ACTION_DOWN resets it, and drawStamps then
     * either extends it with appendSmoothCurve or rebuilds it with drawShape.
     */
    public Path strokePath = new Path();

    /**
     * Stamp outlines used in turn. buildStampPath fills only element 0, so with this one-element
     * array every stamp is the same arc.
     */
    public Path[] stampPaths = { new Path() };

    public BorderCloud1Brush(Context context) {

        super(context);
        brushName = "BorderCloud1Brush";
        new Path();

        //--------------------------------------------------------
        size  = 2.0f;
        // size is the stroke width of every arc and is multiplied by screenDensity in drawStamps.
        // Its default copies it, within the range 0.1 to 20.
        defaultSize = size;
        minSize  = 0.1f;
        maxSize  = 20.0f;
        sizeStep = 0.1f;
        //--------------------------------------------------------
        blurEnabled = true;
        // drawStamps and buildStampPath both read blur as the stamp spacing and the arc width. For
        // example, 20 at density 2 puts arc starts 40 pixels apart.
        blur  = 20.0f;
        defaultBlur = blur;
        minBlur  = 2.0f;
        maxBlur  = 50.0f;
        blurStep = 1.0f;
        //--------------------------------------------------------
        intervalLabel = context.getString(R.string.label_interval);
        intervalEnabled = true;
        // interval is the arc height used by buildStampPath. At 0 every control point lies on the
        // chord, so each arc becomes a straight segment.
        interval  = 10.0f;
        defaultInterval = interval;
        minInterval  = 0.0f;
        maxInterval  = 50.0f;
        intervalStep = 1.0f;
        //--------------------------------------------------------
        deviationLabel = context.getString(R.string.label_height);
        //--------------------------------------------------------
        shadowEnabled = true;
        //--------------------------------------------------------
        hasBlurType = true;
        //--------------------------------------------------------
        blurStyle = 0;

        // SAMPLE render mode reads these values instead: stroke width 2, arc height 6 and spacing
        // 10, each still multiplied by screenDensity.
        sampleSize = 2.0f;
        sampleInterval = 6.0f;
        sampleBlur = 10.0f;
    }

    /**
     * Returns false for a MOVE that arrives with no recorded DOWN point, and for a MOVE outside
     * CANVAS mode, although that point is still stored for the later UP. Every other event returns
     * true, including actions this switch does not handle.
     */
    @Override
    public final boolean handleBitmapTouch(Bitmap canvasBitmap,
                                        MotionEvent ev,
                                        float canvasX, float canvasY,
                                        Matrix canvasInvMatrix,
                                        RenderMode renderMode) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //========================================================
                // Clear current path
                touchPoints.clear();
                pointIndex = 0;
                //========================================================
                // Save current point
                float[] currPoint = new float[3];
                currPoint[0] = canvasX;
                currPoint[1] = canvasY;
                // Each touch point is stored as a three-float array of x, y and pressure.
                currPoint[2] = ev.getPressure();
                touchPoints.add(currPoint);
                //========================================================
                // Create stamp path.
                buildStampPath(stampPaths, renderMode);
                //========================================================
                // Clear Path data.
                strokePath.reset();
                // Zeroing these here makes the first stamp of the new stroke start at the
                // beginning of the fresh path.
                distanceCovered = 0.0f;
                stampCount = 0;
                break;
            //------------------------------------------------------------------------------
            case MotionEvent.ACTION_MOVE:
                //========================================================
                // Save current point to list
                if (touchPoints.size() == 0) {
                    // An empty list means no DOWN started this stroke, so the move is ignored.
                    return false;
                }
                float[] moveTouchPoint = new float[3];
                moveTouchPoint[0] = canvasX;
                moveTouchPoint[1] = canvasY;
                moveTouchPoint[2] = ev.getPressure();
                touchPoints.add(moveTouchPoint);
                if (renderMode != RenderMode.CANVAS ) {
                    // Outside CANVAS mode the points only accumulate, and they are stamped in one
                    // pass at ACTION_UP.
                    return false;
                }
                //========================================================
                // Draw stamps.
                drawStamps(canvasBitmap, canvasInvMatrix, false, renderMode);
                break;
            //------------------------------------------------------------------------------
            case MotionEvent.ACTION_UP:
                //========================================================
                // Draw stamps.
                if (renderMode != RenderMode.CANVAS || shapeType == 1) {
                    // In CANVAS mode with any shapeType other than 1, the MOVE events have already
                    // drawn the stroke, so UP adds nothing. shapeType 1 gets a final pass with
                    // isUpState true, and the other modes draw their whole stroke here.
                    drawStamps(canvasBitmap, canvasInvMatrix, true, renderMode);
                }
                break;
        }

        return true;
    }

    /**
     * Places arcs along strokePath starting at distanceCovered. Each stamp runs from the current
     * point to the first point whose straight-line distance from it reaches stampStep, searched
     * from stampStep further along the path. The arc is drawn at the start point, rotated toward
     * that end point. On a straight path the first candidate already qualifies, while on a curve
     * the search goes further, because arc length exceeds chord length.
     */
    public final void drawStamps(Bitmap canvasBitmap, Matrix canvasInvMatrix, boolean isUpState, RenderMode renderMode) {
        //====================================================================
        // Stroke width of the stamps
        float stSize = ((renderMode == RenderMode.SAMPLE) ? sampleSize : size) * screenDensity;
        //====================================================================
        // Відстань між штампами
        float stampStep = ((renderMode == RenderMode.SAMPLE) ? sampleBlur : blur) * screenDensity;
        //====================================================================
        // Connect drawing canvas to canvas bitmap
        bitmapCanvas.setBitmap(canvasBitmap);
        //====================================================================
        // Paint for drawing stamps
        Paint pt = new Paint(fillPaint);
        // Copying fillPaint keeps its other settings while this brush forces a white outline
        // stroke, and the shared fillPaint itself is left unchanged.
        pt.setStyle(Paint.Style.STROKE);
        pt.setColor(Color.WHITE);
        pt.setStrokeWidth(stSize);
        //====================================================================
        // Draw bitmap.
        if (shapeType == 1 ||
            renderMode == RenderMode.SAMPLE ||
            renderMode == RenderMode.PREVIEW) {

            // Freehand strokes (shapeType 1) and SAMPLE or PREVIEW renders keep the bitmap and
            // distanceCovered, so only the part of the path past earlier stamps is stamped.
            appendSmoothCurve(strokePath, isUpState);
        } else {
            // Clear canvas
            bitmapCanvas.drawPaint(clearPaint);
            // Clear Path data.
            distanceCovered = 0.0f;
            // Other shapes are rebuilt on every call, so the bitmap is cleared and stamping
            // restarts at distance 0. Without this, arcs from earlier calls would be drawn over
            // again.
            stampCount = 0;
            // Draw Shape
            drawShape(strokePath, shapeType);
        }
        //====================================================================
        // Pathlength.
        segmentMeasure.setPath(strokePath, false);
        // forceClosed false measures the path as built, without joining its end back to its start.
        float pathLength = segmentMeasure.getLength();
        //====================================================================
        float[] currStartPoint = {0.0f, 0.0f};
        float[] currEndPoint   = {0.0f, 0.0f};
        float[] currEndTan     = {0.0f, 0.0f};
        // The loop ends when the covered distance reaches the path length, or when getPosTan fails
        // for the start point.
        while (distanceCovered < pathLength) {
            //----------------------------------------------------------------
            if (!segmentMeasure.getPosTan(distanceCovered, currStartPoint, currEndTan)) {
                break;
            }
            //----------------------------------------------------------------
            boolean isDraw = false;
            float endPointDist;
            // The scan advances one unit at a time from stampStep past the start. This guarantees
            // every chord is at least stampStep long and lets an end point land at most about one
            // unit past the first qualifying spot.
            for (endPointDist = distanceCovered+stampStep;
                 endPointDist < pathLength;
                 endPointDist = endPointDist+1) {

                if (segmentMeasure.getPosTan(endPointDist, currEndPoint, currEndTan) &&
                    Math.sqrt((currEndPoint[0] - currStartPoint[0]) * (currEndPoint[0] - currStartPoint[0]) +
                            (currEndPoint[1] - currStartPoint[1]) * (currEndPoint[1] - currStartPoint[1])) >= stampStep) {
                    isDraw = true;
                    break;
                }
            }
            //---------------------------------------------------------------------------
            // Рисуем штамп в конце пути.
            if (!isDraw && shapeType != 1) {
                if (segmentMeasure.getPosTan(pathLength, currEndPoint, currEndTan)) {
                    isDraw = true;
                    endPointDist = pathLength;
                } else {
                    break;
                }
            }
            //================================================================
            // Draw the stamp
            // Check - draw stamp or not
            if (isDraw) {
                // Save current state of canvas, matrix
                bitmapCanvas.save();
                // setMatrix replaces the canvas transform rather than combining with it, and save
                // and restore return the canvas to its prior state for the next stamp.
                bitmapCanvas.setMatrix(canvasInvMatrix);
                // Translate to beginning path point
                bitmapCanvas.translate(currStartPoint[0], currStartPoint[1]);
                // Rotate
                int angle = (int) Math.toDegrees(Math.atan2(
                        currEndPoint[1] - currStartPoint[1],
                        currEndPoint[0] - currStartPoint[0]));
                // atan2 gives the chord direction in radians. It is converted to degrees and
                // truncated to a whole number before rotating.
                bitmapCanvas.rotate(angle);
                // Draw path
                bitmapCanvas.drawPath(stampPaths[stampCount % stampPaths.length], pt);
                // Restore state
                bitmapCanvas.restore();
                // Save distance covered
                distanceCovered = endPointDist;
                // The next stamp starts where this chord ended, so the arcs follow one another
                // along the path.
                stampCount++;
            } else {
                break;
            }
        }
    }


    /**
     * Builds one arc from (0,0) to (stampStep,0) that passes through (stampStep/2, -height), above
     * the chord. For example, interval 10, blur 20 and density 2 give a 40-wide arc
     * rising 20.
     */
    public void buildStampPath(Path[] stampPath, RenderMode renderMode) {
        //====================================================================
        // Height of the stamp arc
        float stSize = ((renderMode == RenderMode.SAMPLE) ? sampleInterval : interval) * screenDensity;
        //====================================================================
        // Відстань між штампами
        float stampStep = ((renderMode == RenderMode.SAMPLE) ? sampleBlur : blur) * screenDensity;
        //====================================================================
        // Build stamp path
        Path vv = stampPath[0];
        // Only element 0 is rebuilt. Resetting first keeps a repeated DOWN from stacking a second
        // arc onto the old one.
        vv.reset();
        vv.moveTo(0.0f, 0.0f);
        // Control points at 10% and 90% of the width, both at full height, make the sides rise
        // steeply and give the curve a horizontal tangent at the middle point.
        vv.quadTo(0.1f * stampStep, stSize * -1.0f, 0.5f * stampStep, stSize * -1.0f);
        vv.quadTo(0.9f * stampStep, stSize * -1.0f, 1.0f * stampStep, 0.0f);
    }
}
