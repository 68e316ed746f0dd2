/*
 * Drives the painting activity under Robolectric through the selection tool. Each test launches
 * the activity, picks a range type from the tool popup and draws or taps on the canvas with
 * synthesized touch events. It then clicks edit-bar buttons and checks the canvas view's public
 * fields and the activity's history list. Touch positions are fractions of the canvas view's size.
 * Work that ends on a background thread is awaited by settle, which pumps the main looper until a
 * condition holds; every test calls start first, so the blank layer's first snapshot exists before
 * any edit.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Selection by range type, copy / cut / paste / commit, flip, transform, tune, collection. */
@RunWith(RobolectricTestRunner.class)
public class SelectionJobsTest {
    /**
     * The activity under test, assigned by start; every helper reads it, so start must run first
     * in each test.
     */
    private PaintArt art;

    /**
     * Launches the activity as a launcher would, then waits until the temp folder under the app's
     * files holds at least one file, the sign that the first snapshot has been written.
     */
    private void start() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        art = Robolectric.buildActivity(PaintArt.class, launch).setup().get();
        File temp = new File(art.getFilesDir(), "temp");
        // list() returns null while the folder does not exist yet, so the null check must come
        // before the length check.
        settle(() -> temp.list() != null && temp.list().length > 0);
    }

    // The select tool from the tool popup, then a range type from the popup it opens.
    private void chooseRange(int menuId) {
        art.findViewById(R.id.btn_tool).performClick();
        popupItem(R.id.menu_select);
        popupItem(menuId);
    }

    private void popupItem(int id) {
        // Looks the item up in whichever popup is showing now, so each call depends on the
        // previous click having opened the right popup; the visibility check fails early if the
        // item is hidden in the current state.
        View item = art.popupWindow.getContentView().findViewById(id);
        assertEquals(View.VISIBLE, item.getVisibility());
        item.performClick();
    }

    private void click(int id) {
        art.findViewById(id).performClick();
    }

    /**
     * Sends one down, five evenly spaced moves and one up; from (0.3, 0.3) to (0.6, 0.5) the third
     * move lands at 0.3 + 0.3 * 3 / 5 = 0.48 of the width and 0.3 + 0.2 * 3 / 5 = 0.42 of the
     * height.
     */
    private void drag(float x0, float y0, float x1, float y1) {
        LayerEditorView view = art.canvasView;
        float w = view.viewWidth, h = view.viewHeight;
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, w * x0, h * y0);
        for (int i = 1; i <= 5; i++) {
            touch(t + i * 10, MotionEvent.ACTION_MOVE, w * (x0 + (x1 - x0) * i / 5), h * (y0 + (y1 - y0) * i / 5));
        }
        // The up comes 30 ms after the last move (t + 50) and exactly on the end point.
        touch(t + 80, MotionEvent.ACTION_UP, w * x1, h * y1);
    }

    private void touch(long time, int action, float x, float y) {
        // Calls onTouchEvent directly instead of dispatching, so only the canvas view's own
        // handling runs; pressure and size are fixed at 1, and the event is recycled once handled.
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 1.0f, 1.0f, 0, 1.0f, 1.0f, 0, 0);
        art.canvasView.onTouchEvent(e);
        e.recycle();
    }

    /**
     * Pumps the main looper up to 1000 times with 20 ms sleeps, about 20 seconds at most. The
     * condition is checked only from the eleventh round, so at least ten idles happen even when it
     * already holds. On running out it returns quietly and leaves the following assertions to
     * fail.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (i >= 10 && done.getAsBoolean()) return;
            Thread.sleep(20);
        }
    }

    @Test
    public void squareSelectionCopiesPastesAndCommits() throws Exception {
        start();
        chooseRange(R.id.menu_rangeSquare);
        LayerEditorView view = art.canvasView;
        assertEquals(6, view.toolMode);
        assertEquals(1, view.selectionType);
        drag(0.3f, 0.3f, 0.6f, 0.5f);
        // The drawn rectangle becomes an editable range and the edit menu takes over the bar.
        assertEquals(3, view.editState);
        assertEquals(View.VISIBLE, art.findViewById(R.id.layout_editMenu).getVisibility());

        click(R.id.btn_copyEdit);
        // Copy keeps the range in rangeState but lifts no pixels, so rangeBitmap stays null until
        // paste.
        assertNotNull(view.rangeState);
        assertNull(view.rangeBitmap);
        assertEquals(View.VISIBLE, art.findViewById(R.id.btn_paste).getVisibility());

        click(R.id.btn_paste);
        assertEquals(3, view.editState);
        Bitmap pasted = view.rangeBitmap;
        assertNotNull(pasted);
        // The pasted bitmap must match the width of the image stored under IMAGE in rangeState.
        assertEquals(((Bitmap) view.rangeState.get(LayerEditorView.DataKey.IMAGE)).getWidth(), pasted.getWidth());

        click(R.id.btn_commit);
        // Commit writes its history step on a worker; historyIndex becomes 0 once the first step
        // is recorded, having been -1 before any step, as the locked-layer test checks.
        settle(() -> art.historyIndex == 0);
        // The pasted range is drawn into the layer as one PAINT step and the paint menu is back.
        assertEquals(1, view.editState);
        assertEquals(1, art.historyList.size());
        assertEquals(View.VISIBLE, art.findViewById(R.id.layout_paintMenu).getVisibility());
    }

    @Test
    public void cutLiftsTheSelectionOutOfTheLayerAndKeepsItForPaste() throws Exception {
        start();
        // The whole-canvas range needs no drag; choosing it enters the edit state at once.
        chooseRange(R.id.menu_rangeAll);
        LayerEditorView view = art.canvasView;
        assertEquals(3, view.editState);
        click(R.id.btn_cutEdit);
        settle(() -> art.historyIndex == 0);
        // Cut clears the selected pixels (one PAINT step), keeps them for paste and ends the edit.
        assertEquals(1, art.historyList.size());
        assertNotNull(view.rangeState);
        assertEquals(1, view.editState);
        assertEquals(View.VISIBLE, art.findViewById(R.id.btn_paste).getVisibility());
        assertEquals(View.VISIBLE, art.findViewById(R.id.layout_paintMenu).getVisibility());
    }

    @Test
    public void flipMirrorsTheLiftedRangeInPlace() throws Exception {
        start();
        chooseRange(R.id.menu_rangeOval);
        LayerEditorView view = art.canvasView;
        drag(0.2f, 0.2f, 0.5f, 0.4f);
        assertEquals(3, view.editState);
        float[] m = new float[9];
        // Matrix values are row-major: index 0 is the x scale and index 2 the x translation, so
        // left is the range's left edge before the flip.
        view.rangeMatrix.getValues(m);
        float left = m[2];
        click(R.id.btn_moreEdit);
        popupItem(R.id.menu_flipHorizontally);
        // The flip lifts the pixels out of the layer and mirrors the range in place.
        assertNotNull(view.rangeBitmap);
        assertEquals(-1.0f, view.rangeScale[0], 0.0f);
        // For a left edge at 100 and a 150-pixel-wide bitmap, the flipped matrix has x scale -1
        // and translation 250.
        view.rangeMatrix.getValues(m);
        assertEquals(-1.0f, m[0], 0.0f);
        // The mirrored range covers the same span: its local x 0 now lies on the old right edge.
        assertEquals(left + view.rangeBitmap.getWidth(), m[2], 0.001f);
        // The more-edit popup is opened again because choosing an item closes it.
        click(R.id.btn_moreEdit);
        popupItem(R.id.menu_flipVertically);
        assertEquals(-1.0f, view.rangeScale[1], 0.0f);
    }

    @Test
    public void cornerHandleScalesBySizeAndWarpsByPoint() throws Exception {
        start();
        chooseRange(R.id.menu_rangeSquare);
        LayerEditorView view = art.canvasView;
        drag(0.2f, 0.2f, 0.4f, 0.4f);
        click(R.id.btn_transType);
        popupItem(R.id.menu_transSize);
        assertEquals(1, view.handleMode);
        float[] anchor = view.rangePoints[0].clone();
        // The top-left corner, mapped through the range's rotate matrix, is kept to prove later
        // that the opposite corner stays fixed while sizing.
        view.getRangeRotateMatrix().mapPoints(anchor);
        dragHandle(4, 30f);
        // Dragging the lower right corner outwards enlarges the range about the opposite corner.
        assertTrue(view.rangeScale[0] > 1.0f && view.rangeScale[1] > 1.0f);
        float[] after = view.rangePoints[0].clone();
        view.getRangeRotateMatrix().mapPoints(after);
        assertEquals(anchor[0], after[0], 0.01f);
        assertEquals(anchor[1], after[1], 0.01f);
        // Sizing leaves polyPoints null; only the point transform fills it.
        assertNull(view.polyPoints);

        click(R.id.btn_transType);
        popupItem(R.id.menu_transPoint);
        assertEquals(2, art.transformType);
        assertEquals(2, view.handleMode);
        float[] scale = view.rangeScale.clone();
        // Handle 0 is dragged 20 pixels up and 20 left.
        dragHandle(0, -20f);
        // By point only the dragged corner moves: the warp goes into polyPoints, the scale stays.
        assertNotNull(view.polyMatrix);
        assertTrue(view.polyPoints[0] < 0.0f && view.polyPoints[1] < 0.0f);
        assertEquals(0.0f, view.polyPoints[2] - view.rangePoints[2][0], 0.0f);
        assertEquals(scale[0], view.rangeScale[0], 0.0f);
    }

    // Handles are placed when the canvas is drawn; a drag from handle i by d pixels on both axes.
    private void dragHandle(int i, float d) {
        LayerEditorView view = art.canvasView;
        // Draws the view once onto an offscreen bitmap of its own size so that handleDisplayPoints
        // are filled; the points are then multiplied by zoom to get view pixels for the touch.
        view.draw(new android.graphics.Canvas(Bitmap.createBitmap((int) view.viewWidth, (int) view.viewHeight, Bitmap.Config.ARGB_8888)));
        float x = view.handleDisplayPoints[i][0] * view.zoom, y = view.handleDisplayPoints[i][1] * view.zoom;
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, x, y);
        // Four moves of d / 4 each; for d = 30 the finger passes 7.5, 15, 22.5 and 30 pixels past
        // the handle on both axes.
        for (int k = 1; k <= 4; k++) {
            touch(t + k * 10, MotionEvent.ACTION_MOVE, x + d * k / 4, y + d * k / 4);
        }
        touch(t + 60, MotionEvent.ACTION_UP, x + d, y + d);
    }

    @Test
    public void rangeTuneChangesTransparencyAndSaturation() throws Exception {
        start();
        chooseRange(R.id.menu_rangeFree);
        LayerEditorView view = art.canvasView;
        drag(0.2f, 0.2f, 0.6f, 0.6f);
        assertEquals(3, view.editState);
        // The tune button opens its panel in popupWindow, so its buttons are found there rather
        // than in the activity.
        click(R.id.btn_tuneEdit);
        View panel = art.popupWindow.getContentView();
        panel.findViewById(R.id.btn_rangeTransparencyPlus).performClick();
        panel.findViewById(R.id.btn_rangeSaturationMinus).performClick();
        // One step each takes transparency from 0 to 1 and saturation from 100 to 99; tuning also
        // lifts the pixels into rangeBitmap.
        assertEquals(1, view.rangeTransparency);
        assertEquals(99, view.rangeSaturation);
        assertNotNull(view.rangeBitmap);
        panel.findViewById(R.id.btn_resetRangeTune).performClick();
        assertEquals(0, view.rangeTransparency);
        assertEquals(100, view.rangeSaturation);
    }

    @Test
    public void circleDraggedUpAndLeftSelectsAroundThePressPoint() throws Exception {
        start();
        chooseRange(R.id.menu_rangeCircle);
        LayerEditorView view = art.canvasView;
        // The drag runs against both axes, yet the bounds must still come out with right greater
        // than left and bottom greater than top.
        drag(0.5f, 0.5f, 0.4f, 0.4f);
        assertEquals(3, view.editState);
        float[] bounds = view.selectionBounds;
        assertTrue(bounds[2] > bounds[0] && bounds[3] > bounds[1]);
        click(R.id.btn_copyEdit);
        assertNotNull(view.rangeState);
    }

    @Test
    public void selectionGoesToTheCollectionAndComesBackAsARange() throws Exception {
        start();
        chooseRange(R.id.menu_rangeCircle);
        LayerEditorView view = art.canvasView;
        drag(0.4f, 0.4f, 0.5f, 0.5f);
        assertEquals(3, view.editState);
        click(R.id.btn_moreEdit);
        popupItem(R.id.menu_addCollection);
        // listFiles returns null when the collection folder does not exist, which would fail here
        // with an exception before the count check.
        File[] saved = new File(art.getFilesDir(), "collection").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("collection_\\d+\\.png"));
        assertTrue(saved[0].length() > 0);
        assertEquals(View.VISIBLE, art.findViewById(R.id.btn_collection).getVisibility());

        // CollectionSelect hands back the chosen file; the pending range is committed first.
        Intent result = new Intent().putExtra("DATA_FILE_PATH", saved[0].getPath());
        // Called directly with request code 10, skipping the collection screen itself.
        art.onActivityResult(10, Activity.RESULT_OK, result);
        assertEquals(1, art.currentTool2);
        assertEquals(3, view.editState);
        assertNotNull(view.rangeBitmap);
        assertEquals(View.VISIBLE, art.findViewById(R.id.layout_editMenu).getVisibility());
    }

    @Test
    public void magicWandSelectsTheConnectedColour() throws Exception {
        start();
        LayerEditorView view = art.canvasView;
        // Paints straight into the active layer's bitmap from the view's layer list, with no
        // history step.
        Bitmap layer = (Bitmap) view.layers.get(view.indexOfLayer(view.activeLayerId)).get("KEY_LAYER_BITMAP");
        // A 3x3 red patch in the middle of the blank layer.
        int cx = layer.getWidth() / 2, cy = layer.getHeight() / 2;
        for (int x = cx - 1; x <= cx + 1; x++) {
            for (int y = cy - 1; y <= cy + 1; y++) {
                layer.setPixel(x, y, 0xFFFF0000);
            }
        }
        chooseRange(R.id.menu_rangeAuto);
        // Half a pixel aims at the centre of the middle pixel; viewMatrix turns layer coordinates
        // into the view coordinates the touch needs.
        float[] at = {cx + 0.5f, cy + 0.5f};
        view.viewMatrix.mapPoints(at);
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(t + 30, MotionEvent.ACTION_UP, at[0], at[1]);
        assertEquals(3, view.editState);
        // The patch spans cx - 1 to cx + 1, so after truncation the left bound is cx - 1 and the
        // bottom bound cy + 1.
        assertEquals(cx - 1, (int) view.selectionBounds[0]);
        assertEquals(cy + 1, (int) view.selectionBounds[3]);
        // Only the patch's pixels are taken.
        assertEquals(0xFFFF0000, view.wandBitmap.getPixel(cx, cy));
        // Two pixels left of centre lies outside the patch, so the wand bitmap keeps 0 there.
        assertEquals(0, view.wandBitmap.getPixel(cx - 2, cy));
    }

    @Test
    public void lockedLayerLetsCopyButRefusesCut() throws Exception {
        start();
        chooseRange(R.id.menu_rangeSquare);
        LayerEditorView view = art.canvasView;
        drag(0.3f, 0.3f, 0.6f, 0.5f);
        // The lock is set through the activity's layer list after the range is drawn, so only cut
        // and copy meet it.
        art.layers.get(art.findLayerIndex(art.currentLayerId)).put("KEY_LAYER_LOCK", true);
        click(R.id.btn_cutEdit);
        assertEquals(art.getString(R.string.msg_lock_layer_edit_alert), ShadowToast.getTextOfLatestToast());
        assertNull(view.rangeState);
        assertEquals(3, view.editState);
        click(R.id.btn_copyEdit);
        assertNotNull(view.rangeState);
        // A condition that always holds still runs the ten minimum idles, letting any queued
        // worker result arrive; historyIndex still -1 then shows no step was written.
        settle(() -> true);
        assertEquals(-1, art.historyIndex);
    }
}
