package app.brush;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

/**
 * Base for brushes that build their stroke from the touch points collected during a gesture.
 */
public abstract class PathBrush extends BrushBase {

    /**
     * Static, so every PathBrush instance shares one paint, and each constructor call replaces it
     * with a new one.
     */
    public static Paint strokePaint;
    /**
     * Collects the stroke across MOVE events. The caller's path is rebuilt from it by
     * appendJaggedPath.
     */
    public Path strokePath = new Path();

    public PathBrush(Context context) {
        super(context);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // Enable the blur and interval parameters with their default ranges.
        blurEnabled = true;
        // Value and target both start at 10, inside the 0–100 range stepped by 1. The interval
        // settings below use the same numbers.
        blur = 10f;
        defaultBlur = 10f;
        minBlur = 0f;
        maxBlur = 100f;
        blurStep = 1f;

        intervalEnabled = true;
        interval = 10f;
        defaultInterval = 10f;
        minInterval = 0f;
        maxInterval = 100f;
        intervalStep = 1f;
    }

    @Override
    public final void handleTouch(Path path, MotionEvent event, float x, float y, RenderMode mode) {
        // Only draw on the canvas when requested.
        boolean drawToCanvas = (mode == RenderMode.CANVAS);

        // Read once per event. Index 0 is the interval and index 1 the blur, the order
        // appendJaggedPath takes them in.
        float[] sizes = getSizes();
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Start a new stroke: clear point list and begin a new path.
                touchPoints.clear();
                pointIndex = 0;
                touchPoints.add(new float[]{x, y, event.getPressure()});
                // Both the stroke points and the caller's path are cleared, so nothing from the
                // previous gesture carries over. DOWN itself draws nothing.
                resetJitterPoints();
                path.reset();
                return;

            case MotionEvent.ACTION_MOVE:
                if (touchPoints != null || touchPoints.size() >= 1) {
                    touchPoints.add(new float[]{x, y, event.getPressure()});

                    if (drawToCanvas) {
                        // shapeType 1 grows one smooth curve across moves. Any other type draws a
                        // shape at the current points, then resets them so the next move starts
                        // fresh.
                        if (shapeType == 1) {
                            // Smooth curve: append to stroke path and rebuild the visible stroke path.
                            appendSmoothCurve(strokePath, false);
                            appendJaggedPath(path, strokePath, sizes[0], sizes[1], false);
                        } else {
                            // Discrete shapes: draw at current points and then reset counters.
                            drawShape(strokePath, shapeType);
                            resetJitterPoints();
                            appendJaggedPath(path, strokePath, sizes[0], sizes[1], true);
                        }
                    }
                }
                return;

            case MotionEvent.ACTION_UP:
                if (touchPoints != null && touchPoints.size() >= 2) {
                    // In canvas mode only the smooth curve is finished on UP, because discrete
                    // shapes were already drawn during MOVE. In other modes MOVE drew nothing, so
                    // the whole curve is built here.
                    if (drawToCanvas) {
                        if (shapeType == 1) {
                            // Finalize smooth curve at stroke end.
                            appendSmoothCurve(strokePath, true);
                            appendJaggedPath(path, strokePath, sizes[0], sizes[1], true);
                        }
                    } else {
                        appendSmoothCurve(strokePath, true);
                        appendJaggedPath(path, strokePath, sizes[0], sizes[1], true);
                    }
                }
                return;

            default:
                return;
        }
    }

    // Returns [interval, blur] used when building the stroke.
    public float[] getSizes() { return new float[]{interval, blur}; }

}
