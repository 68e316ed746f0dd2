/*
 * Robolectric checks of the tool catalogs. Brush indices 0–114 come from BrushFactory, erasers 0–4
 * from ComponentUtils.createStyleHelper and text styles 0–14 from StyleFactory. The brushes and
 * erasers get one fixed six-point stroke as a down, moves and up sequence, and text styles render
 * two lines. stroke() turns a brush's reaction into path or stamp bounds plus the buffer's
 * recorded draws. The FlatPathMeasure shadow replaces PathMeasure for every test here, so any tool
 * that measures a path gets real lengths and positions.
 */
package app.brush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.ads.ComponentUtils;
import app.textfx.StyleFactory;
import app.textfx.TextStyle;
import eraser.EraseTool;

/**
 * Every catalog index creates its tool, and a stroke through the calls LayerEditorView makes
 * builds a path across the stroke or draws on the brush buffer. Robolectric's default (legacy)
 * graphics paint no pixels: they record draws in the bitmap's description and the canvas history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolCatalogTest.FlatPathMeasure.class)
public class ToolCatalogTest {
    /**
     * A path that reaches the first and last points is 150 wide (x 20 to 170), above the 100 the
     * width checks ask for.
     */
    private static final float[][] STROKE = {{20, 30}, {50, 45}, {80, 80}, {110, 100}, {140, 150}, {170, 160}};

    private final Context context = RuntimeEnvironment.getApplication();

    /** Legacy graphics measure no path; this walks the path's first contour, flattened. */
    @Implements(PathMeasure.class)
    public static class FlatPathMeasure {
        // Each entry is {x, y, distance from the start}.
        private final List<float[]> points = new ArrayList<>();

        /**
         * Robolectric routes new PathMeasure(path, forceClosed) here, so construction and setPath
         * share one walk.
         */
        @Implementation
        protected void __constructor__(Path path, boolean forceClosed) {
            setPath(path, forceClosed);
        }

        @Implementation
        protected void setPath(Path path, boolean forceClosed) {
            points.clear();
            // With no path the point list stays empty, and both length and getPosTan then report
            // nothing.
            if (path == null) return;
            // The legacy Path shadow holds a java.awt Path2D, reached by reflection because its
            // getter is not public API.
            Path2D shape = ReflectionHelpers.callInstanceMethod(Shadow.extract(path), "getJavaShape");
            float[] c = new float[6];
            // A flattening iterator with flatness 0.1 turns every curve into short line segments,
            // so only moves, lines and closes arrive.
            for (PathIterator it = shape.getPathIterator(null, 0.1); !it.isDone(); it.next()) {
                int type = it.currentSegment(c);
                // A close segment marks the contour closed even when the caller passed false.
                forceClosed |= type == PathIterator.SEG_CLOSE;
                // The first segment (the move) always gets in; the walk stops at the next segment
                // that is not a line, so only the first contour is measured.
                if (type != PathIterator.SEG_LINETO && !points.isEmpty()) break;
                add(c[0], c[1]);
            }
            // A closed contour gets a final segment back to its first point, adding that distance
            // to the length.
            if (forceClosed && !points.isEmpty()) add(points.get(0)[0], points.get(0)[1]);
        }

        /**
         * Stores cumulative distance: points (0,0) then (3,4) get distances 0 and 5.
         */
        private void add(float x, float y) {
            float[] last = points.isEmpty() ? new float[]{x, y, 0} : points.get(points.size() - 1);
            points.add(new float[]{x, y, last[2] + (float) Math.hypot(x - last[0], y - last[1])});
        }

        @Implementation
        protected float getLength() {
            // The last point's cumulative distance is the whole length; an empty list gives 0.
            return points.isEmpty() ? 0 : points.get(points.size() - 1)[2];
        }

        @Implementation
        protected boolean getPosTan(float distance, float[] pos, float[] tan) {
            // Returns false with pos and tan untouched when the contour has no length.
            if (getLength() <= 0) return false;
            // Clamps the distance into [0, length], so requests past either end give the end
            // points.
            float d = Math.max(0, Math.min(distance, getLength()));
            // Advances to the first segment whose end distance reaches d, skipping zero-length
            // segments from repeated points, and never past the last segment.
            int i = 1;
            while (i < points.size() - 1 && (points.get(i)[2] < d || points.get(i)[2] == points.get(i - 1)[2])) i++;
            float[] a = points.get(i - 1), b = points.get(i);
            // Fraction along the chosen segment: with the segment's ends at distances 5 and 15, d
            // = 10 gives t = 0.5.
            float length = b[2] - a[2], t = length > 0 ? (d - a[2]) / length : 0;
            if (pos != null) System.arraycopy(new float[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t}, 0, pos, 0, 2);
            // The tangent is the segment's unit direction, (3,4) over 5 giving (0.6,0.8); a
            // zero-length segment leaves tan unchanged.
            if (tan != null && length > 0) System.arraycopy(new float[]{(b[0] - a[0]) / length, (b[1] - a[1]) / length}, 0, tan, 0, 2);
            return true;
        }
    }

    private static MotionEvent event(int i) {
        // Index 0 is the down event, index 6 (STROKE.length) the up event, which reuses the last
        // point; the others are moves, 16 ms apart.
        int action = i == 0 ? MotionEvent.ACTION_DOWN : i == STROKE.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
        float[] p = STROKE[Math.min(i, STROKE.length - 1)];
        return MotionEvent.obtain(0, i * 16L, action, p[0], p[1], 0);
    }

    /**
     * One stroke as LayerEditorView's touch-down, moves and endStroke make it (endStroke passes
     * 0, 0 with the up event). Fills bounds with the path's bounds, or for a painted brush with
     * those of the widest stamp drawn; returns the draws the buffer bitmap recorded.
     */
    private static String stroke(BrushBase brush, RectF bounds) {
        // Paints are created before the first touch, in case the brush's touch handling relies on
        // them.
        brush.createPaints();
        Path touchPath = new Path();
        // Brushes with smoothStroke get a full-colour buffer, the others an alpha-only one.
        Bitmap buffer = Bitmap.createBitmap(200, 200, brush.smoothStroke ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ALPHA_8);
        for (int i = 0; i <= STROKE.length; i++) {
            MotionEvent e = event(i);
            float x = i == STROKE.length ? 0 : e.getX();
            float y = i == STROKE.length ? 0 : e.getY();
            // Painted brushes stamp onto the buffer through an identity matrix and leave touchPath
            // empty; path brushes extend touchPath.
            if (brush.isPaintBrush) {
                ((PaintedBrush) brush).handleBitmapTouch(buffer, e, x, y, new Matrix(), BrushBase.RenderMode.CANVAS);
            } else {
                brush.handleTouch(touchPath, e, x, y, BrushBase.RenderMode.CANVAS);
            }
        }
        // For a painted brush the empty touchPath gives empty bounds, which the stamp loop below
        // then widens.
        touchPath.computeBounds(bounds, true);
        String drawn = shadowOf(buffer).getDescription();
        if (brush.isPaintBrush) {
            // bitmapCanvas is static and so shared by every painted brush; resetting its history
            // afterwards keeps one brush's stamps out of the next brush's bounds.
            ShadowCanvas canvas = shadowOf(PaintedBrush.bitmapCanvas);
            RectF stamp = new RectF();
            for (int i = 0; i < canvas.getPathPaintHistoryCount(); i++) {
                canvas.getDrawnPath(i).computeBounds(stamp, true);
                // Keeps the bounds of the widest stamp drawn.
                if (stamp.width() > bounds.width()) bounds.set(stamp);
            }
            canvas.resetCanvasHistory();
        }
        return drawn;
    }

    private BrushBase brush(int index) {
        // Brushes read their settings from the default shared preferences, which start empty in
        // each test.
        return BrushFactory.create(context, PreferenceManager.getDefaultSharedPreferences(context), index);
    }

    @Test
    public void everyBrushDrawsAStroke() {
        // Failures are collected so one assertion lists every bad index instead of stopping at the
        // first.
        List<String> failed = new ArrayList<>();
        for (int i = 0; i <= 114; i++) {
            BrushBase brush = brush(i);
            try {
                RectF bounds = new RectF();
                // A newline in the buffer description counts as at least one recorded draw after
                // its first line.
                String buffer = stroke(brush, bounds);
                // A path brush's path spans the stroke; a painted brush records draws on its buffer.
                boolean drawn = brush.isPaintBrush ? buffer.contains("\n") : bounds.width() >= 100;
                // A brush that creates no paints also fails, even when it drew.
                if (!drawn || brush.createPaints().length == 0) failed.add(i + " " + brush.brushName + " drew nothing");
            } catch (Throwable t) {
                // Exceptions from stroking are recorded with the brush name; creation sits outside
                // the try, so a factory exception ends the test.
                failed.add(i + " " + brush.brushName + " " + t);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    @Test
    public void sizeSliderWidensTheStroke() {
        // A path brush widens its paint, a painted brush its stamps.
        BrushBase pathBrush = brush(0);
        // Compares the first paint's stroke width at the slider's two ends.
        pathBrush.size = pathBrush.minSize;
        float thin = pathBrush.createPaints()[0].getStrokeWidth();
        pathBrush.size = pathBrush.maxSize;
        assertTrue(pathBrush.brushName, pathBrush.createPaints()[0].getStrokeWidth() > thin);

        // Index 43 serves as the painted case, its stamp widths measured through stroke().
        BrushBase painted = brush(43);
        RectF thinStamp = new RectF(), wideStamp = new RectF();
        painted.size = painted.minSize;
        stroke(painted, thinStamp);
        painted.size = painted.maxSize;
        stroke(painted, wideStamp);
        // The thin stamp must also be wider than 0, so a brush that stamps nothing cannot pass.
        assertTrue(painted.brushName + " " + thinStamp + " " + wideStamp, wideStamp.width() > thinStamp.width() && thinStamp.width() > 0);
    }

    @Test
    public void everyEraserClearsAlongTheStroke() {
        PorterDuffXfermode clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        for (int i = 0; i <= 4; i++) {
            EraseTool eraser = ComponentUtils.createStyleHelper(context, i);
            // Paints are taken before the stroke, and every one of them must use CLEAR.
            Paint[] paints = eraser.createPaints();
            Path touchPath = new Path();
            for (int j = 0; j <= STROKE.length; j++) {
                MotionEvent e = event(j);
                eraser.updatePath(touchPath, e, j == STROKE.length ? 0 : e.getX(), j == STROKE.length ? 0 : e.getY());
            }
            RectF bounds = new RectF();
            touchPath.computeBounds(bounds, true);
            assertTrue(eraser.toolName + " " + bounds, bounds.width() >= 100);
            assertTrue(eraser.toolName, paints.length > 0);
            for (Paint paint : paints) {
                // Compares the porterDuffMode fields read by reflection rather than the xfermode
                // objects themselves.
                assertEquals(eraser.toolName, ReflectionHelpers.getField(clear, "porterDuffMode"),
                        (Object) ReflectionHelpers.getField(paint.getXfermode(), "porterDuffMode"));
            }
        }
    }

    @Test
    public void everyTextStyleDrawsEachLine() {
        for (int i = 0; i <= 14; i++) {
            TextStyle style = StyleFactory.createStyle(context, i);
            // Two lines, "Ab" and "cd", rendered with both float arguments at 0.
            Bitmap bitmap = style.renderBitmap("Ab\ncd", new float[]{0, 0});
            ShadowCanvas canvas = shadowOf(style.canvas);
            // A sorted set ignores drawing order and repeated draws of the same line, so the check
            // only asks that exactly those two lines were drawn.
            TreeSet<String> lines = new TreeSet<>();
            for (int j = 0; j < canvas.getTextHistoryCount(); j++) {
                lines.add(canvas.getDrawnTextEvent(j).text);
            }
            assertEquals(style.styleName, "[Ab, cd]", lines.toString());
            // The rendered bitmap must also have a non-zero width and height.
            assertTrue(style.styleName, bitmap.getWidth() > 0 && bitmap.getHeight() > 0);
        }
    }
}
