/*
 * Exercises the painting activity's layer window, tune popup, undo history and stored state end to
 * end under Robolectric. Each test launches the activity, clicks its real buttons and popup menu
 * items, and then reads the activity's layers, historyList and historyIndex and the layer bitmaps'
 * shadow descriptions. ids() lists layers from the bottom up, while row() builds list rows with
 * row 0 as the topmost layer, so with ids [1, 2] row 0 is layer 2. Every action ends in settle,
 * which keeps idling the main looper until no thread is inside a PaintArt run method, so entries
 * written by worker threads are in place before any assertion.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LayerJobsTest {
    private PaintArt art;
    /**
     * The controller is kept so that tests can recreate the same activity or take it through
     * pause, stop and destroy.
     */
    private ActivityController<PaintArt> controller;

    private void start() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        controller = Robolectric.buildActivity(PaintArt.class, launch).setup();
        art = controller.get();
        settle();
    }

    private void click(int id) throws InterruptedException {
        art.findViewById(id).performClick();
        settle();
    }

    // A row of the layer list as the list builds it; row 0 is the topmost layer.
    private View row(int position) {
        // A null convertView makes the adapter build a fresh row with its own listeners, so clicks
        // reach the handlers for that position.
        return art.layerAdapter.getView(position, null, art.layerList);
    }

    // Locks a row's layer in its tune popup.
    private void lockRow(int position) throws InterruptedException {
        // The tune button opens popupWindow; only after the popup is dismissed does the change
        // show up as a history step.
        row(position).findViewById(R.id.btn_layerTune).performClick();
        ((SwitchCompat) art.popupWindow.getContentView().findViewById(R.id.sw_layerLock)).setChecked(true);
        art.popupWindow.dismiss();
        settle();
    }

    private void clearRow(int position) throws InterruptedException {
        row(position).findViewById(R.id.btn_layerMore).performClick();
        // Clear is picked from the row's own more menu, so the lock that decides it is that row's
        // layer's, as the last lock test checks.
        popupClick(R.id.menu_layerClear);
    }

    private void popupClick(int id) throws InterruptedException {
        art.popupWindow.getContentView().findViewById(id).performClick();
        settle();
    }

    private ArrayList<Integer> ids() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (HashMap<String, Object> layer : art.layers) {
            ids.add((Integer) layer.get("KEY_LAYER_ID"));
        }
        return ids;
    }

    private Object lastHistory(String key) {
        // Reads the entry at historyIndex rather than the last one in the list, so after an undo
        // it is the step undo went back to; it needs historyIndex to be at least 0.
        return art.historyList.get(art.historyIndex).get(key);
    }

    @Test
    public void layerWindowAddsMovesCopiesJoinsClearsAndRemoves() throws Exception {
        start();
        click(R.id.btn_layer);
        click(R.id.btn_addLayer);
        // The start has only layer 1; adding creates layer 2 above it and makes it current.
        assertEquals(Arrays.asList(1, 2), ids());
        assertEquals(2, art.currentLayerId);
        // the top row's more menu moves layer 2 below layer 1
        row(0).findViewById(R.id.btn_layerMore).performClick();
        popupClick(R.id.menu_layerMoveDown);
        assertEquals(Arrays.asList(2, 1), ids());
        assertEquals(PaintConstants.PaintAction.LAYER_MOVE, lastHistory("KEY_HISTORY_TYPE"));
        // the copy goes right above its source and becomes current
        click(R.id.btn_copyLayer);
        // The copy takes the next id, 3, and sits between its source 2 and layer 1.
        assertEquals(Arrays.asList(2, 3, 1), ids());
        assertEquals(3, art.currentLayerId);
        // the join merges the current layer into the one below
        click(R.id.btn_joinLayer);
        // Joining 3 into 2 yields a new layer with id 4, so merged layers never reuse either
        // source id.
        assertEquals(Arrays.asList(4, 1), ids());
        assertEquals(PaintConstants.PaintAction.LAYER_JOIN, lastHistory("KEY_HISTORY_TYPE"));
        row(0).findViewById(R.id.btn_layerMore).performClick();
        // Row 0 is already the top layer, so moving it up leaves the order [4, 1] unchanged.
        popupClick(R.id.menu_layerMoveUp);
        assertEquals(Arrays.asList(4, 1), ids());
        // Row 1 is layer 4, the bottom one; clearing it is recorded as a PAINT step on layer 4.
        clearRow(1);
        assertEquals(PaintConstants.PaintAction.PAINT, lastHistory("KEY_HISTORY_TYPE"));
        assertEquals(4, lastHistory("KEY_HISTORY_LAYER_ID"));
        // Removing current layer 4 leaves layer 1, which becomes current, and the canvas view's
        // own layer list shrinks with it.
        click(R.id.btn_removeLayer);
        assertEquals(Arrays.asList(1), ids());
        assertEquals(1, art.currentLayerId);
        assertEquals(1, art.canvasView.layers.size());
    }

    @Test
    public void layerTunePopupSetsAttributesAndDragReorders() throws Exception {
        start();
        click(R.id.btn_layer);
        click(R.id.btn_addLayer);
        // Index 1 of the bottom-first list is layer 2, shown as row 0.
        HashMap<String, Object> top = art.layers.get(1);
        row(0).findViewById(R.id.btn_layerVisible).performClick();
        assertEquals(false, top.get("KEY_LAYER_VISIBILITY"));
        row(0).findViewById(R.id.btn_layerTune).performClick();
        View panel = art.popupWindow.getContentView();
        ((SwitchCompat) panel.findViewById(R.id.sw_layerLock)).setChecked(true);
        ((SwitchCompat) panel.findViewById(R.id.sw_protectTransparency)).setChecked(true);
        ((SeekBar) panel.findViewById(R.id.seek_layerTransparency)).setProgress(40);
        ((SeekBar) panel.findViewById(R.id.seek_layerSaturation)).setProgress(60);
        Spinner blend = panel.findViewById(R.id.spn_blendMode);
        // The spinner's listener runs through the looper, hence the settle before the attributes
        // are read.
        blend.setSelection(2);
        settle();
        // The expected blend mode is the value string at the same index as the spinner selection.
        String mode = art.getResources().getStringArray(R.array.layer_blend_mode_values)[2];
        assertEquals(true, top.get("KEY_LAYER_LOCK"));
        assertEquals(true, top.get("KEY_LAYER_PROTECT_TRANSPARENCY"));
        assertEquals(40, top.get("KEY_LAYER_TRANSPARENCY"));
        assertEquals(60, top.get("KEY_LAYER_SATURATION"));
        assertEquals(mode, top.get("KEY_LAYER_BLEND_MODE"));
        art.popupWindow.dismiss();
        settle();
        // All five changes made in one popup visit become a single LAYER_TUNE step.
        assertEquals(PaintConstants.PaintAction.LAYER_TUNE, lastHistory("KEY_HISTORY_TYPE"));
        click(R.id.btn_undo);
        // Undo brings back the values from before the tune, such as lock off and transparency 0.
        assertEquals(false, art.layers.get(1).get("KEY_LAYER_LOCK"));
        assertEquals(0, art.layers.get(1).get("KEY_LAYER_TRANSPARENCY"));
        click(R.id.btn_redo);
        assertEquals(40, art.layers.get(1).get("KEY_LAYER_TRANSPARENCY"));
        // drag the bottom row (layer 1) to the top
        art.layerDropListener.drop(1, 0);
        settle();
        assertEquals(Arrays.asList(2, 1), ids());
        assertEquals(PaintConstants.PaintAction.LAYER_MOVE, lastHistory("KEY_HISTORY_TYPE"));
        click(R.id.btn_undo);
        assertEquals(Arrays.asList(1, 2), ids());
    }

    @Test
    public void undoAndRedoStrokeAndLayerAdd() throws Exception {
        start();
        click(R.id.btn_layer);
        click(R.id.btn_addLayer);
        // Clicking the layer button again before stroking closes the layer window, as every stroke
        // in these tests is preceded by that second click.
        click(R.id.btn_layer);
        stroke();
        // Two steps are recorded, the add at 0 and the stroke at 1.
        assertEquals(1, art.historyIndex);
        assertTrue(describe(2).contains("MOVE_TO"));
        // The first undo takes the stroke off layer 2, and the second undoes the add, leaving
        // index -1.
        click(R.id.btn_undo);
        assertFalse(describe(2).contains("MOVE_TO"));
        click(R.id.btn_undo);
        assertEquals(Arrays.asList(1), ids());
        assertEquals(-1, art.historyIndex);
        click(R.id.btn_redo);
        click(R.id.btn_redo);
        assertEquals(Arrays.asList(1, 2), ids());
        assertEquals(1, art.historyIndex);
        String strokeFile = (String) lastHistory("KEY_HISTORY_LAYER_FILE_NAME");
        // Redoing the stroke reloads layer 2 from the file that its step recorded.
        assertTrue(describe(2).endsWith(strokeFile));
        // redo leaves layer 1 current; removed, it comes back from its first snapshot
        click(R.id.btn_removeLayer);
        assertEquals(Arrays.asList(2), ids());
        click(R.id.btn_undo);
        assertEquals(Arrays.asList(1, 2), ids());
        // The restored layer 1 is loaded from its own layer_1_ snapshot in temp.
        assertTrue(describe(1).contains("/temp/layer_1_"));
    }

    @Test
    public void layersHistoryAndSettingsComeBackOnTheNextStart() throws Exception {
        start();
        click(R.id.btn_layer);
        click(R.id.btn_addLayer);
        click(R.id.btn_layer);
        stroke();
        // After this undo there are two entries with the index at 0; the next steps raise the
        // brush size, add a palette colour and hide the top layer, all of which should survive a
        // restart.
        click(R.id.btn_undo);
        click(R.id.btn_paint);
        click(R.id.btn_paintTune);
        click(R.id.btn_tune0Plus);
        float size = art.brushPalette.size;
        int colors = art.paletteColors.size();
        click(R.id.btn_colorTune);
        click(R.id.btn_addColorPalette);
        row(0).findViewById(R.id.btn_layerVisible).performClick();
        // leaving through the exit dialog stores layers, palette and tool settings
        art.onBackPressed();
        // After two back presses the latest alert dialog is the exit confirmation, and its
        // positive button finishes the activity.
        art.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(art.isFinishing());
        // The old instance is fully ended before start() builds a new one that has to read
        // everything back from storage.
        controller.pause().stop().destroy();
        start();
        assertEquals(Arrays.asList(1, 2), ids());
        assertEquals(2, art.canvasView.layers.size());
        // The undone stroke is still kept as entry 1 behind index 0, so redo is still possible
        // after the restart.
        assertEquals(2, art.historyList.size());
        assertEquals(0, art.historyIndex);
        assertEquals(false, art.layers.get(1).get("KEY_LAYER_VISIBILITY"));
        assertEquals(colors + 1, art.paletteColors.size());
        assertEquals(size, art.brushPalette.size, 0.001f);
        // the undone stroke can be redone from its stored file
        click(R.id.btn_redo);
        assertTrue(describe(2).endsWith((String) lastHistory("KEY_HISTORY_LAYER_FILE_NAME")));
    }

    @Test
    public void recreatedScreenKeepsLayersAndHistory() throws Exception {
        start();
        click(R.id.btn_layer);
        click(R.id.btn_addLayer);
        click(R.id.btn_layer);
        stroke();
        // brush 57 from the catalog in palette colour 6
        click(R.id.btn_tool);
        popupClick(R.id.menu_brush);
        click(R.id.btn_paintHome);
        ((GridView) art.findViewById(R.id.grid_paintCatalog)).performItemClick(null, 57, 57);
        click(R.id.btn_colorPalette);
        ((GridView) art.findViewById(R.id.grid_colorPalette)).performItemClick(null, 6, 6);
        int colour = art.getCurrentColor();
        // recreate destroys the instance and builds a new one in its place; the checks below show
        // the tool, brush, colour, layers and history surviving it.
        controller.recreate();
        art = controller.get();
        settle();
        // Picking the brush from the tool menu is what leaves currentTool at 1.
        assertEquals(1, art.currentTool);
        assertEquals(57, art.brushSelection);
        assertEquals(colour, art.getCurrentColor());
        assertEquals(Arrays.asList(1, 2), ids());
        assertEquals(2, art.historyList.size());
        assertEquals(1, art.historyIndex);
        click(R.id.btn_undo);
        assertEquals(0, art.historyIndex);
        assertFalse(describe(2).contains("MOVE_TO"));
    }

    @Test
    public void lockedLayerIsNotClearedOrStroked() throws Exception {
        start();
        click(R.id.btn_layer);
        lockRow(0);
        // Locking alone is one step (index 0); the clear and the stroke on the locked layer add
        // none and show the lock toast instead.
        assertEquals(0, art.historyIndex);
        clearRow(0);
        click(R.id.btn_layer);
        stroke();
        assertEquals(0, art.historyIndex);
        assertEquals(art.getString(R.string.msg_lock_layer_edit_alert), ShadowToast.getTextOfLatestToast());
        assertFalse(describe(1).contains("MOVE_TO"));
    }

    @Test
    public void clearFollowsTheLockOfTheRowsLayerNotTheActiveOne() throws Exception {
        start();
        click(R.id.btn_layer);
        click(R.id.btn_addLayer);
        // the bottom layer locked while the top one is active
        lockRow(1);
        assertEquals(2, art.currentLayerId);
        int steps = art.historyList.size();
        clearRow(1);
        // Clearing the locked bottom row is refused even though the active top layer is unlocked.
        assertEquals(steps, art.historyList.size());
        assertEquals(art.getString(R.string.msg_lock_layer_edit_alert), ShadowToast.getTextOfLatestToast());
        clearRow(0);
        assertEquals(steps + 1, art.historyList.size());
        // Clearing the unlocked top row adds exactly one step, on layer 2.
        assertEquals(2, lastHistory("KEY_HISTORY_LAYER_ID"));
    }

    @Test
    public void undoOfJoinBringsBackBothLayersWithTheirPixels() throws Exception {
        start();
        click(R.id.btn_layer);
        click(R.id.btn_addLayer);
        click(R.id.btn_layer);
        stroke();
        String strokeFile = (String) lastHistory("KEY_HISTORY_LAYER_FILE_NAME");
        click(R.id.btn_layer);
        click(R.id.btn_joinLayer);
        // Joining layer 2 into layer 1 leaves a single new layer with id 3.
        assertEquals(Arrays.asList(3), ids());
        click(R.id.btn_undo);
        assertEquals(Arrays.asList(1, 2), ids());
        assertTrue(describe(2).endsWith(strokeFile));
        // The undo restores each layer from its own file, so layer 1 does not pick up the stroke's
        // file.
        assertFalse(describe(1).contains(strokeFile));
        click(R.id.btn_redo);
        assertEquals(Arrays.asList(3), ids());
        assertEquals(3, art.currentLayerId);
    }

    @Test
    public void hiddenCurrentLayerKeepsTheLayersAboveItOutOfTheLowerCache() throws Exception {
        start();
        click(R.id.btn_layer);
        // Four adds give layers 1 to 5, listed bottom first.
        for (int i = 0; i < 4; i++) click(R.id.btn_addLayer);
        for (HashMap<String, Object> layer : art.layers) {
            ((Bitmap) layer.get("KEY_LAYER_BITMAP")).eraseColor(0xFF000000 | (Integer) layer.get("KEY_LAYER_ID"));
        }
        // Row 1 is layer 4: three visible layers below it and layer 5 above.
        art.layerList.performItemClick(null, 1, 1);
        settle();
        assertEquals(4, art.currentLayerId);
        row(1).findViewById(R.id.btn_layerVisible).performClick();
        LayerEditorView view = art.canvasView;
        // Calling onDraw directly on a small canvas makes the view rebuild its lower-layers cache.
        view.onDraw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Legacy graphics copy a drawn layer's pixels, so the cache holds the last layer drawn in.
        assertTrue(view.lowerCacheValid);
        // The cache ends with layer 3, the last one below the hidden current layer; layer 5 above
        // it must not be drawn in.
        assertEquals(0xFF000003, view.lowerLayersCache.getPixel(0, 0));
    }

    private void stroke() throws InterruptedException {
        LayerEditorView view = art.canvasView;
        float w = view.viewWidth, h = view.viewHeight;
        long t = SystemClock.uptimeMillis();
        touch(view, t, MotionEvent.ACTION_DOWN, w * 0.3f, h * 0.3f);
        for (int i = 1; i <= 10; i++) {
            touch(view, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.3f + 0.04f * i), h * (0.3f + 0.03f * i));
        }
        touch(view, t + 120, MotionEvent.ACTION_UP, w * 0.7f, h * 0.6f);
        settle();
    }

    private static void touch(LayerEditorView view, long time, int action, float x, float y) {
        // The event is returned to the pool once the view has handled it.
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 1.0f, 1.0f, 0, 1.0f, 1.0f, 0, 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    private String describe(int layerId) {
        // Finds the bitmap by layer id rather than by the active layer, so any layer can be
        // checked.
        return shadowOf(art.findLayerBitmap(layerId)).getDescription();
    }

    // History entries are written on PaintArt's worker threads and handed back through the main
    // looper.
    private void settle() throws InterruptedException {
        // At most 1000 rounds of 20 ms; at least three idles run before the worker check can end
        // the loop.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (i >= 2 && !working()) break;
            Thread.sleep(20);
        }
        // A last idle delivers anything a worker posted just before it finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean working() {
        // Scans every live thread's stack for a frame whose class is exactly PaintArt and whose
        // method is run; run methods of nested or anonymous classes have other class names and do
        // not count.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : stack) {
                if (e.getClassName().equals(PaintArt.class.getName()) && e.getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }
}
