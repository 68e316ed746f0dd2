package app.brush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.ads.ComponentUtils;
import app.textfx.StyleFactory;
import app.textfx.TextStyle;
import eraser.EraseTool;

/**
 * Every catalog index creates its tool, and a stroke through the calls LayerEditorView makes
 * changes the pixels of a layer bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolCatalogTest {
    private static final float[][] STROKE = {{20, 30}, {50, 45}, {80, 80}, {110, 100}, {140, 150}, {170, 160}};

    private final Context context = RuntimeEnvironment.getApplication();

    private BrushBase brush(int index) {
        return BrushFactory.create(context, PreferenceManager.getDefaultSharedPreferences(context), index);
    }

    // Pixels whose alpha differs from the given one.
    private static int count(Bitmap bitmap, int alpha) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int n = 0;
        for (int p : px) {
            if (Color.alpha(p) != alpha) n++;
        }
        return n;
    }

    private static MotionEvent event(int i) {
        int action = i == 0 ? MotionEvent.ACTION_DOWN : i == STROKE.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
        float[] p = STROKE[Math.min(i, STROKE.length - 1)];
        return MotionEvent.obtain(0, i * 16L, action, p[0], p[1], 0);
    }

    /** One stroke as LayerEditorView's touch-down, move and endStroke draw it; returns the painted pixel count. */
    private static int stroke(BrushBase brush) {
        Bitmap layer = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas layerCanvas = new Canvas(layer);
        Matrix inverse = new Matrix();
        Paint[] paints = brush.createPaints();
        Path touchPath = new Path();
        Bitmap brushBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Bitmap buffer = brush.smoothStroke ? brushBitmap : Bitmap.createBitmap(200, 200, Bitmap.Config.ALPHA_8);
        for (int i = 0; i <= STROKE.length; i++) {
            MotionEvent e = event(i);
            // endStroke passes 0, 0 with the up event.
            float x = i == STROKE.length ? 0 : e.getX();
            float y = i == STROKE.length ? 0 : e.getY();
            if (brush.isPaintBrush) {
                ((PaintedBrush) brush).handleBitmapTouch(buffer, e, x, y, inverse, BrushBase.RenderMode.CANVAS);
            } else {
                brush.handleTouch(touchPath, e, x, y, BrushBase.RenderMode.CANVAS);
            }
        }
        Canvas bufferCanvas = new Canvas(brushBitmap);
        for (Paint paint : paints) {
            if (brush.isPaintBrush) {
                layerCanvas.drawBitmap(buffer, 0, 0, paint);
            } else if (brush.drawViaBuffer) {
                bufferCanvas.drawPath(touchPath, paint);
            } else {
                layerCanvas.drawPath(touchPath, paint);
            }
        }
        if (!brush.isPaintBrush && brush.drawViaBuffer) {
            layerCanvas.drawBitmap(brushBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return count(layer, 0);
    }

    @Test
    public void everyBrushDrawsAStroke() {
        List<String> failed = new ArrayList<>();
        for (int i = 0; i <= 114; i++) {
            BrushBase brush = brush(i);
            try {
                if (stroke(brush) == 0) failed.add(i + " " + brush.brushName + " drew nothing");
            } catch (Throwable t) {
                failed.add(i + " " + brush.brushName + " " + t);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    @Test
    public void sizeSliderWidensTheStroke() {
        for (int index : new int[]{0, 43}) {
            BrushBase brush = brush(index);
            brush.size = brush.minSize;
            int thin = stroke(brush);
            brush.size = brush.maxSize;
            assertTrue(brush.brushName, stroke(brush) > thin);
        }
    }

    @Test
    public void everyEraserClearsPaintedPixels() {
        for (int i = 0; i <= 4; i++) {
            EraseTool eraser = ComponentUtils.createStyleHelper(context, i);
            Bitmap layer = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            layer.eraseColor(Color.RED);
            Canvas layerCanvas = new Canvas(layer);
            Paint[] paints = eraser.createPaints();
            Path touchPath = new Path();
            for (int j = 0; j <= STROKE.length; j++) {
                MotionEvent e = event(j);
                eraser.updatePath(touchPath, e, j == STROKE.length ? 0 : e.getX(), j == STROKE.length ? 0 : e.getY());
            }
            for (Paint paint : paints) {
                layerCanvas.drawPath(touchPath, paint);
            }
            assertTrue(eraser.toolName, count(layer, 255) > 0);
        }
    }

    @Test
    public void everyTextStyleDrawsAString() {
        for (int i = 0; i <= 14; i++) {
            TextStyle style = StyleFactory.createStyle(context, i);
            Bitmap bitmap = style.renderBitmap("Ab\ncd", new float[]{0, 0});
            assertNotNull(style.styleName, bitmap);
            assertTrue(style.styleName, count(bitmap, 0) > 0);
        }
    }
}
