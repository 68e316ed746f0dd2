/*
 * Base for eraser tools: it keeps the size, blur and opacity settings, turns touch events into a
 * stroke Path, and leaves each subclass to build the Paint that does the erasing. Touch points go
 * into a static list shared by every tool, with a static cursor recording how far the freehand
 * path has been built. A down event restarts the list, moves append and extend the path, and up
 * finishes it; drawMode 1 draws a smoothed freehand curve, any other mode redraws a shape from the
 * first and last points.
 */
package eraser;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.zenbedex.art.painting.R;

import java.util.ArrayList;

import widget.ColorMode;

public abstract class EraseTool {
    public String toolName;
    public float minSize, maxSize, sizeStep;
    public float defaultSize, baseSize;
    public boolean enabled, visible;
    public float alpha, blurRadius, blurScale;
    public int drawMode;
    public Path path;
    public boolean usesPath;
    public int blurStyle;
    /**
     * Static, so every constructor overwrites it with its context's display density and all tools
     * share the latest value.
     */
    public static float density;
    public String sizeLabel;
    public String blurLabel;
    public String emptyText;
    public String percentSuffix;
    /**
     * Each entry is {x, y, pressure}; every constructor replaces the list, discarding any stroke
     * in progress.
     */
    public static ArrayList<float[]> points;
    /**
     * Index of the next point buildSmoothPath has not yet added to the path; 0 means the path must
     * be restarted.
     */
    public static int pointIndex;

    public EraseTool(Context context) {
        this.path = null;
        this.baseSize = 1.0f;
        this.defaultSize = 1.0f;
        this.minSize = 1.0f;
        this.maxSize = 100.0f;
        this.sizeStep = 1.0f;
        this.blurRadius = 0.0f;
        this.blurScale = 100.0f;
        this.alpha = 1.0f;
        this.blurStyle = 0;
        this.drawMode = 1;
        this.enabled = true;
        this.visible = true;
        this.usesPath = false;
        this.toolName = null;
        density = context.getResources().getDisplayMetrics().density;
        context.getResources().getColor(R.color.erasePreviewBkColor);
        this.sizeLabel = context.getString(R.string.label_size);
        this.blurLabel = context.getString(R.string.label_blur);
        this.emptyText = "";
        this.percentSuffix = "%";
        points = new ArrayList<>();
        new ArrayList<>();
    }

    public abstract Paint[] createPaints();

    /**
     * Expects a down event first: a move with an empty list adds nothing, and an up needs at least
     * two points, so a tap without movement leaves the path untouched. The same Path must be
     * passed through one stroke because freehand building only appends to it.
     */
    public final Path updatePath(Path path, MotionEvent event, float x, float y) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pointIndex = 0;
            points.clear();
            float[] xyw = {x, y, event.getPressure()};
            points.add(xyw);
        } else if (action == MotionEvent.ACTION_MOVE) {
            ArrayList<float[]> list = points;
            if (list != null) {
                int size = list.size();
                int minCount = 1;
                if (size >= minCount) {
                    float[] xyw = {x, y, event.getPressure()};
                    points.add(xyw);
                    if (this.drawMode == 1) {
                        buildSmoothPath(path, false);
                    } else {
                        buildShapePath(path);
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            ArrayList<float[]> list = points;
            if (list != null) {
                int size = list.size();
                int minCount = 2;
                if (size >= minCount) {
                    if (this.drawMode == 1) {
                        buildSmoothPath(path, true);
                    } else {
                        buildShapePath(path);
                    }
                }
            }
        }
        return path;
    }

    /**
     * Adds only the points from pointIndex onward, curving to the midpoint of each pair with the
     * earlier point as control. From a fresh start with (0,0), (10,0), (10,10): moveTo(0,0),
     * lineTo(5,0), quadTo(10,0, 10,5); at the end point it adds lineTo(10,10) and resets the
     * cursor.
     */
    public final void buildSmoothPath(Path path, boolean isEndPoint) {
        float lastX, lastY;
        int i = pointIndex;
        if (i == 0) {
            path.reset();
            float[] first = points.get(0);
            lastX = first[0];
            lastY = first[1];
            path.moveTo(lastX, lastY);
            pointIndex++;
        } else {
            float[] prev = points.get(i - 1);
            lastX = prev[0];
            lastY = prev[1];
        }
        while (pointIndex < points.size()) {
            float[] cur = points.get(pointIndex);
            float curX = cur[0];
            float curY = cur[1];
            float midX = (curX + lastX) / 2.0f;
            float midY = (curY + lastY) / 2.0f;
            if (pointIndex == 1) {
                path.lineTo(midX, midY);
            } else {
                path.quadTo(lastX, lastY, midX, midY);
            }
            pointIndex++;
            lastX = curX;
            lastY = curY;
        }
        if (isEndPoint) {
            path.lineTo(lastX, lastY);
            pointIndex = 0;
        }
    }

    /**
     * Rebuilt from scratch on each call from only the first and last touch points; an unmatched
     * case leaves the path empty.
     */
    public final void buildShapePath(Path path) {
        path.reset();

        // first point (start vertex)
        float x0 = points.get(0)[0];
        float y0 = points.get(0)[1];

        // last point (end vertex)
        float x1 = points.get(points.size() - 1)[0];
        float y1 = points.get(points.size() - 1)[1];

        switch (ColorMode.ordinalOf(this.drawMode)) {
            case 1: {
                path.moveTo(x0, y0);
                path.lineTo(x1, y1);
                break;
            }
            case 2: {
                path.addRect(x0, y0, x1, y1, Path.Direction.CW);
                break;
            }
            // Circle centred on the start point with radius the larger offset; start (0,0) and end
            // (30,-40) give radius 40.
            case 3: {
                float w = Math.abs(x1 - x0);
                float h = Math.abs(y1 - y0);
                path.addCircle(x0, y0, Math.max(w, h), Path.Direction.CW);
                break;
            }
            case 4: {
                RectF oval = new RectF(x0, y0, x1, y1);
                path.addOval(oval, Path.Direction.CW);
                break;
            }
        }
    }

    /**
     * Order is minimum, maximum, step, current size.
     */
    public final float[] getSizeParams() {
        return new float[]{minSize, maxSize, sizeStep, baseSize};
    }

    /**
     * Null when the tool is disabled; otherwise {0, blurScale, alpha, blurRadius}.
     */
    public final float[] getMaskParams() {
        if (enabled) {
            return new float[]{0.0f, blurScale, alpha, blurRadius};
        }
        return null;
    }

    /**
     * Restores the default size and clears blur, leaving alpha and the size range untouched.
     */
    public final void resetToDefaults() {
        baseSize = defaultSize;
        blurRadius = 0.0f;
        blurStyle = 0;
    }

    /**
     * Indices 0 to 3 map to NORMAL, SOLID, INNER, OUTER; any other index gives null.
     */
    public final BlurMaskFilter.Blur toBlurStyle(int index) {
        switch (index) {
            case 0:
                return BlurMaskFilter.Blur.NORMAL;
            case 1:
                return BlurMaskFilter.Blur.SOLID;
            case 2:
                return BlurMaskFilter.Blur.INNER;
            case 3:
                return BlurMaskFilter.Blur.OUTER;
            default:
                return null;
        }
    }
}
