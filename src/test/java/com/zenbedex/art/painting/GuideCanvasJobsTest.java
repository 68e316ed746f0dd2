/*
 * Robolectric tests that drive the main painting activity through its guide dialogs, canvas menu,
 * background switch and tool bar, then check fields of the activity and of its canvas view. Every
 * test calls start first, which fills the shared art field that all other helpers act on. Posted
 * and delayed main-thread work runs when idle advances the main looper, so steps that depend on it
 * call idle, often with a delay for animations, before asserting. Touches are built by pointers
 * and fed straight to the canvas view's onTouchEvent.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import app.painting.ui.DatabaseHelper;

import java.io.File;
import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Guide dialogs; canvas menu, background display and the tool bar. */
@RunWith(RobolectricTestRunner.class)
public class GuideCanvasJobsTest {
    private PaintArt art;

    private void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Launched with the launcher intent so the activity takes its normal fresh-start path.
        art = Robolectric.buildActivity(PaintArt.class, launch).setup().get();
        idle(0);
    }

    private static void idle(long millis) {
        // Moves the main looper clock forward and runs every task due by then; 0 only runs what is
        // already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // A button tapped where the user sees it: shown and not folded away with its bar.
    private void tap(int id) {
        View button = art.findViewById(id);
        // Both checks are needed: isShown alone stays true for a button inside a bar whose height
        // has been folded to zero.
        assertTrue(button.isShown() && button.getGlobalVisibleRect(new Rect()));
        assertTrue(button.performClick());
    }

    private void popupItem(int anchorId, int itemId) {
        art.findViewById(anchorId).performClick();
        // The popup is built by the anchor's click, so the item can only be looked up afterwards.
        art.popupWindow.getContentView().findViewById(itemId).performClick();
        idle(0);
    }

    // Opens a guide dialog from the tool popup, lets the user change it, and presses OK.
    private void confirmGuide(int menuId, String tag, Consumer<DialogFragment> change) {
        popupItem(R.id.btn_tool, menuId);
        // The tag must match the one the activity shows the dialog under, or the lookup returns
        // null.
        DialogFragment fragment = (DialogFragment) art.getSupportFragmentManager().findFragmentByTag(tag);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());
        change.accept(fragment);
        // Settings only reach the canvas when OK is pressed, so the change callback runs first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    private static <T extends View> T in(DialogFragment f, int id) {
        return f.getDialog().findViewById(id);
    }

    @Test
    public void guideDialogsApplyTheirSettingsToTheCanvas() {
        start();
        LayerEditorView view = art.canvasView;
        // A fresh start has all three guide overlays off.
        assertFalse(view.showGuide || view.showGrid || view.showShape);

        confirmGuide(R.id.menu_cursor, "TAG_CURSOR_SETTING_DIALOG", f -> in(f, R.id.rdo_fullSize).performClick());
        assertTrue(art.cursorSwitch);
        assertTrue(view.showGuide);
        assertEquals(PaintConstants.CursorSize.FULL, view.cursorSize);

        confirmGuide(R.id.menu_grid, "TAG_GRID_SETTING_DIALOG", f -> ((NumberPicker) in(f, R.id.num_gridW)).setValue(5));
        assertTrue(art.gridSwitch);
        assertTrue(view.showGrid);
        assertEquals(5, view.gridColumns);
        // Only the columns were changed, so the rows the canvas receives must still equal the
        // activity's stored value.
        assertEquals(art.gridRows, view.gridRows);

        confirmGuide(R.id.menu_ruler, "TAG_RULER_SETTING_DIALOG", f -> ((RulerSettingDialog) f).rulerTypeView.setSelection(1));
        assertTrue(art.rulerSwitch);
        assertTrue(view.showShape);
        // Ruler type entry 1 maps to a round-capped shape on the canvas.
        assertEquals(PaintConstants.StrokeCap.ROUND, view.shapeStyle);

        confirmGuide(R.id.menu_intervalXY, "TAG_XY_INTERVAL_SETTING_DIALOG", f -> {
            in(f, R.id.btn_intervalXYPlus).performClick();
            in(f, R.id.btn_intervalXYPlus).performClick();
        });
        assertTrue(art.intervalSwitch);
        // Two presses give 2, and the later test gives 1 for one press, so the interval starts at
        // 0 and each press adds one.
        assertEquals(2, view.xyInterval);
    }

    @Test
    public void gridColourTappedNearTheRightEdgeOfItsIconIsTheOneChosen() {
        start();
        confirmGuide(R.id.menu_grid, "TAG_GRID_SETTING_DIALOG", f -> {
            IconSelectorView palette = ((GridSettingFragment) f).colorPalette;
            // The icons are drawn one margin in from the palette's edges.
            float margin = art.getResources().getDimension(R.dimen.must_icon_margin);
            // Palette width minus both margins, shared equally among the shade colours, is the
            // width of one icon.
            float icon = (palette.getViewWidth() - 2 * margin) / PaintConstants.shadeColors.length;
            // One pixel left of the right edge of the second icon; for example with a 10 margin
            // and 40-wide icons x = 10 + 80 - 1 = 89, inside 50..90, so index 1 must be chosen,
            // not 2.
            float x = margin + 2 * icon - 1, y = palette.getViewHeight() * 0.5f;
            // The colour is picked from a down and an up at the same point, as a tap would
            // deliver.
            palette.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            palette.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        });
        assertEquals(1, art.canvasView.gridColorIndex);
    }

    @Test
    public void guidesSwitchedOffLeaveTheCanvasButKeepTheirValues() {
        start();
        LayerEditorView view = art.canvasView;
        confirmGuide(R.id.menu_intervalXY, "TAG_XY_INTERVAL_SETTING_DIALOG", f -> in(f, R.id.btn_intervalXYPlus).performClick());
        confirmGuide(R.id.menu_intervalXY, "TAG_XY_INTERVAL_SETTING_DIALOG",
                f -> ((SwitchCompat) in(f, R.id.sw_intervalXY)).setChecked(false));
        assertFalse(art.intervalSwitch);
        // Switching the guide off zeroes the canvas interval while the activity keeps the last
        // chosen value, 1, for when it is switched on again.
        assertEquals(0, view.xyInterval);
        assertEquals(1, art.xyInterval);

        confirmGuide(R.id.menu_grid, "TAG_GRID_SETTING_DIALOG", f -> ((NumberPicker) in(f, R.id.num_gridH)).setValue(4));
        confirmGuide(R.id.menu_grid, "TAG_GRID_SETTING_DIALOG",
                f -> ((SwitchCompat) in(f, R.id.sw_gridDisplay)).setChecked(false));
        assertFalse(view.showGrid);
        // The grid row count set earlier survives switching the grid display off.
        assertEquals(4, art.gridRows);
    }

    @Test
    public void twoFingersRotateTheCanvasUntilRotationIsTurnedOff() {
        start();
        LayerEditorView view = art.canvasView;
        // Rotation by two fingers is on by default.
        assertTrue(art.canvasRotation);
        float cx = view.viewWidth * 0.5f, cy = view.viewHeight * 0.5f;
        // The second finger turns 90 degrees around the first one.
        pointers(MotionEvent.ACTION_DOWN, cx, cy);
        // The pointer index shift marks pointer 1, the second finger, as the one going down.
        pointers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, cx + 100f, cy);
        // About 45 degrees part way, so the canvas sees the turn in steps rather than one jump.
        pointers(MotionEvent.ACTION_MOVE, cx, cy, cx + 71f, cy + 71f);
        pointers(MotionEvent.ACTION_MOVE, cx, cy, cx, cy + 100f);
        pointers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, cx, cy + 100f);
        pointers(MotionEvent.ACTION_UP, cx, cy);
        float[] v = new float[9];
        view.viewMatrix.getValues(v);
        // Values 0 and 3 are the matrix's scale-x and skew-y, that is s·cos and s·sin of the
        // angle, so atan2 recovers the rotation, allowed to be half a degree off.
        assertEquals(90.0, Math.toDegrees(Math.atan2(v[3], v[0])), 0.5);

        popupItem(R.id.btn_canvasMenu, R.id.menu_canvasRotation);
        assertFalse(art.canvasRotation);
        assertFalse(view.canCanvasRotation);
        // Turning rotation off straightens the canvas and keeps where it was moved to.
        float[] w = new float[9];
        view.viewMatrix.getValues(w);
        // A scale-x of exactly 1 and skew-y of 0 mean no rotation and no zoom remain.
        assertEquals(1.0f, w[0], 0.0f);
        assertEquals(0.0f, w[3], 0.0f);
        assertEquals(v[2], w[2], 0.0f);
    }

    @Test
    public void moveCanvasFitToScreenAndBackgroundDisplay() {
        start();
        LayerEditorView view = art.canvasView;
        // A copy, because viewMatrix is changed in place by the later moves.
        Matrix fitted = new Matrix(view.viewMatrix);
        popupItem(R.id.btn_canvasMenu, R.id.menu_moveCanvas);
        assertTrue(view.panEnabled);
        // Lets the mode switch settle before touches arrive.
        idle(500);
        // In move mode one finger pans the canvas instead of drawing.
        pointers(MotionEvent.ACTION_DOWN, 100f, 100f);
        pointers(MotionEvent.ACTION_MOVE, 120f, 110f);
        pointers(MotionEvent.ACTION_MOVE, 140f, 130f);
        pointers(MotionEvent.ACTION_UP, 140f, 130f);
        Matrix moved = new Matrix(fitted);
        // The drag from (100,100) to (140,130) must add exactly (40,30) to the fitted matrix.
        moved.postTranslate(40f, 30f);
        assertEquals(moved, view.viewMatrix);
        // No history entry means the drag panned and did not draw a stroke.
        assertEquals(-1, art.historyIndex);
        tap(R.id.btn_modeCancel);
        assertFalse(view.panEnabled);
        assertEquals(View.GONE, art.findViewById(R.id.btn_modeCancel).getVisibility());
        // The eyedropper ends with the same button.
        art.findViewById(R.id.btn_paint).performClick();
        art.findViewById(R.id.btn_colorTune).performClick();
        art.findViewById(R.id.btn_getCanvasColor).performClick();
        assertTrue(view.eyedropperMode);
        idle(500);
        tap(R.id.btn_modeCancel);
        assertFalse(view.eyedropperMode);
        idle(500);

        popupItem(R.id.btn_canvasMenu, R.id.menu_fitScreen);
        // Fit to screen must bring back the exact matrix the canvas started with.
        assertEquals(fitted, view.viewMatrix);

        SwitchCompat background = art.findViewById(R.id.sw_backgroundDisplay);
        // A fresh start shows the background, and the switch says so once the start-up load is in.
        File temp = new File(art.getFilesDir(), "temp");
        // Waits until the start-up load has written files into temp, since that load sets the
        // background state the switch shows.
        ToolJobsTest.settle(() -> temp.list() != null && temp.list().length > 0);
        assertTrue(art.backgroundDisplay);
        assertTrue(background.isChecked());
        background.setChecked(!background.isChecked());
        assertEquals(background.isChecked(), art.backgroundDisplay);
        assertEquals(background.isChecked(), view.showBackground);
        try (Cursor c = new DatabaseHelper(art).getReadableDatabase()
                .rawQuery("SELECT C_DATA FROM T_TEMP WHERE C_TAG = ?", new String[]{"BS"})) {
            assertTrue(c.moveToFirst());
            // The setting is stored under tag BS as the background colour index and 1 or 0 for
            // shown, joined by a tab.
            assertEquals(art.backgroundColorIdx + "\t" + (background.isChecked() ? 1 : 0), c.getString(0));
        }
    }

    // The bar folds and the button that folds it stays on screen to bring it back.
    private void hideAndShowBar() {
        tap(R.id.btn_showHideBar);
        // Lets the fold animation finish before the height is checked.
        idle(500);
        assertTrue(art.isBarHidden);
        // Hiding folds the panel to zero height and removes the move-bar button.
        assertEquals(0, art.homePanel.getLayoutParams().height);
        assertEquals(View.GONE, art.findViewById(R.id.btn_moveBar).getVisibility());
        tap(R.id.btn_showHideBar);
        idle(500);
        assertFalse(art.isBarHidden);
        // Showing restores the panel's content-sized height and the move-bar button.
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, art.homePanel.getLayoutParams().height);
        assertEquals(View.VISIBLE, art.findViewById(R.id.btn_moveBar).getVisibility());
    }

    // A touch with one pointer per (x, y) pair.
    private void pointers(int action, float... xy) {
        // One pointer per (x, y) pair; a trailing odd value would be ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow their index, so the same finger keeps the same id across calls.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same, and pressure and size are fixed at 1.
        MotionEvent e = MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        art.canvasView.onTouchEvent(e);
        // Returned to the pool once the view has handled it.
        e.recycle();
    }

    @Test
    public void toolBarMovesToTheTopAndHidesAndShows() {
        start();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) art.homePanel.getLayoutParams();
        // The tool bar starts anchored to the bottom of the screen.
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        hideAndShowBar();
        tap(R.id.btn_moveBar);
        lp = (RelativeLayout.LayoutParams) art.homePanel.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        // Moving to the top must also drop the bottom rule, and the other bar is placed below it.
        assertEquals(0, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(art.homePanel.getId(),
                ((RelativeLayout.LayoutParams) art.bottomBar.getLayoutParams()).getRules()[RelativeLayout.BELOW]);
        idle(500);
        // Hiding and showing must work the same with the bar at the top.
        hideAndShowBar();

        // A stroke that runs up into the bar at the top fades it; lifting the finger brings it back.
        float x = art.canvasView.viewWidth * 0.5f;
        pointers(MotionEvent.ACTION_DOWN, x, 300f);
        pointers(MotionEvent.ACTION_MOVE, x, 150f);
        // y = 2 lies inside the bar now placed at the top.
        pointers(MotionEvent.ACTION_MOVE, x, 2f);
        assertTrue(art.isInnerHidden);
        idle(200);
        // The fade takes effect after the 200 ms advance.
        assertEquals(0f, art.homePanel.getAlpha(), 0f);
        pointers(MotionEvent.ACTION_UP, x, 2f);
        assertFalse(art.isInnerHidden);
        // Lifting the finger clears the hidden flag and restores full opacity right away, with no
        // wait.
        assertEquals(1f, art.homePanel.getAlpha(), 0f);
    }
}
