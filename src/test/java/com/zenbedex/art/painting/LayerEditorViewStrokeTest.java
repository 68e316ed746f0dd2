/*
 * Drives one finger stroke through the painting activity, started as the launcher would, and
 * checks that the stroke lands in the active layer's bitmap and that undo and redo switch that
 * bitmap between snapshot files. The test waits for the first snapshot in the temp folder. It then
 * sends down, move and up events straight to the view's onTouchEvent and reads the bitmap's shadow
 * description to see what was drawn and which file it came from. settle pumps the main looper
 * between steps, because history entries only appear after background work posts back.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayerEditorViewStrokeTest {
    private PaintArt art;

    @Test
    public void strokeByTouchLandsOnTheLayerAndUndoRedoRestoreIt() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        art = Robolectric.buildActivity(PaintArt.class, launch).setup().get();
        // The blank layer's first snapshot is what undo goes back to.
        File temp = new File(art.getFilesDir(), "temp");
        // The stroke must wait until the temp folder holds at least one file, so that the baseline
        // snapshot exists; temp.list() returns null while the folder is still missing.
        settle(() -> temp.list() != null && temp.list().length > 0);
        LayerEditorView view = art.canvasView;
        assertFalse(describeLayer().contains("Path"));

        // Points are fractions of the view size, so the stroke stays on the canvas whatever the
        // emulated screen is; for example move i=5 lands at 0.5w, 0.45h.
        float w = view.viewWidth, h = view.viewHeight;
        long t = SystemClock.uptimeMillis();
        touch(view, t, MotionEvent.ACTION_DOWN, w * 0.3f, h * 0.3f);
        for (int i = 1; i <= 10; i++) {
            touch(view, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.3f + 0.04f * i), h * (0.3f + 0.03f * i));
        }
        touch(view, t + 120, MotionEvent.ACTION_UP, w * 0.7f, h * 0.6f);
        // historyIndex starts at -1 with no steps, so 0 means exactly one step was recorded.
        settle(() -> art.historyIndex == 0);
        // The stroke is drawn into the active layer's bitmap and recorded as one PAINT step with
        // the layer snapshot taken after it.
        assertTrue(describeLayer().contains("MOVE_TO"));
        assertEquals(1, art.historyList.size());
        assertEquals(PaintConstants.PaintAction.PAINT, art.historyList.get(0).get("KEY_HISTORY_TYPE"));
        String strokeFile = (String) art.historyList.get(0).get("KEY_HISTORY_LAYER_FILE_NAME");

        art.findViewById(R.id.btn_undo).performClick();
        settle(() -> art.historyIndex == -1);
        String undone = describeLayer();
        assertEquals(-1, art.historyIndex);
        // After undo the bitmap is reloaded from a layer_<id>_ snapshot in temp, and it holds
        // neither the stroke's file nor the drawn path.
        assertTrue(undone.contains("/temp/layer_" + view.activeLayerId + "_"));
        assertFalse(undone.contains(strokeFile) || undone.contains("Path"));

        art.findViewById(R.id.btn_redo).performClick();
        settle(() -> art.historyIndex == 0);
        assertEquals(0, art.historyIndex);
        // endsWith ties the redo to the exact file that the PAINT step recorded.
        assertTrue(describeLayer().endsWith("/temp/" + strokeFile));
    }

    private static void touch(LayerEditorView view, long time, int action, float x, float y) {
        // Pressure 1, size 1, meta state 0, precisions 1, device 0 and edge flags 0 give a plain
        // single touch; the event is recycled once the view has handled it.
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 1.0f, 1.0f, 0, 1.0f, 1.0f, 0, 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    // Legacy graphics: a bitmap's description lists what was drawn into it and which file it was
    // loaded from.
    private String describeLayer() {
        LayerEditorView view = art.canvasView;
        HashMap<String, Object> layer = view.layers.get(view.indexOfLayer(view.activeLayerId));
        return shadowOf((Bitmap) layer.get("KEY_LAYER_BITMAP")).getDescription();
    }

    // Layer snapshots are written on a worker thread and handed back through the main looper.
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 20 ms, about 20 s in all; the first ten rounds always idle, so work
        // started by the last action can post back before a condition that is already true ends
        // the wait.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (i >= 10 && done.getAsBoolean()) return;
            Thread.sleep(20);
        }
    }
}
