/*
 * Drives PaintArt's colour features under Robolectric the way a user would: palette, shade square,
 * RGB and transparency sliders, eyedropper, fill colour strips, saved colour arrays and the colour
 * shared between tools. start() launches the activity and waits until the worker-thread history
 * load has written the temp folder. click() insists the button is visible, taps it and then idles
 * the main looper. popup() taps a row of the popup that is showing. chooseFill() opens the fill
 * tool's catalog and picks an entry. Each test therefore has to open the panels in the order the
 * UI shows them.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColourJobsTest {
    private PaintArt art;

    private void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        art = Robolectric.buildActivity(PaintArt.class, launch).setup().get();
        // The history load (layers, palette, colour arrays) runs on a worker thread.
        File temp = new File(art.getFilesDir(), "temp");
        // The condition becomes true once the temp folder exists and holds at least one entry.
        // list() returns null while the folder is missing, so that is tested first.
        ToolJobsTest.settle(() -> temp.list() != null && temp.list().length > 0);
    }

    private void idle() {
        // Runs queued main-thread tasks so a click's effects are applied before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A button the user can see, tapped.
    private void click(int id) {
        View view = art.findViewById(id);
        // Fails when the view or any ancestor is hidden, which forces each test to open the panel
        // that holds the button first.
        assertTrue(view.isShown());
        // performClick returns true only when a click listener is attached.
        assertTrue(view.performClick());
        idle();
    }

    // A row of the popup that is showing, tapped.
    private void popup(int id) {
        // Row ids are looked up in the popup's own content view, not the activity's layout.
        assertTrue(art.popupWindow.getContentView().findViewById(id).performClick());
        idle();
    }

    private void chooseFill(int position) {
        // Tool button, fill row, catalog button, then the grid item: this is the order in which
        // each view becomes reachable.
        click(R.id.btn_tool);
        popup(R.id.menu_fill);
        click(R.id.btn_paintHome);
        ((GridView) art.findViewById(R.id.grid_paintCatalog)).performItemClick(null, position, position);
        idle();
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make a tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            view.onTouchEvent(e);
            e.recycle();
        }
    }

    private int brushColour() {
        // The brush's colour is its palette entry at the selected index.
        return art.brushPalette.getColors()[art.brushColorIndex];
    }

    @Test
    public void paletteHsvPickerAndRgbSlidersColourTheBrush() {
        start();
        click(R.id.btn_paint);
        click(R.id.btn_colorPalette);
        ((GridView) art.findViewById(R.id.grid_colorPalette)).performItemClick(null, 2, 2);
        // Only RGB is compared, because the brush may keep its own alpha.
        assertEquals(art.paletteColors.get(2) & 0xFFFFFF, brushColour() & 0xFFFFFF);

        click(R.id.btn_colorTune);
        ColorPickerView picker = art.colorPicker;
        // A tap in the shade square, which holds the palette colour's hue, away from its corner.
        int[][] square = picker.squareBounds;
        int before = brushColour();
        // Centre of the square: x halfway between corners 0 and 1, y halfway between corners 0 and
        // 2.
        tap(picker, (square[0][0] + square[1][0]) / 2f, (square[0][1] + square[2][1]) / 2f);
        int picked = picker.getColor();
        assertTrue(picked != before);
        assertEquals(picked & 0xFFFFFF, brushColour() & 0xFFFFFF);
        SeekBar red = art.findViewById(R.id.seek_red);
        // The red slider follows the colour picked in the square.
        assertEquals(Color.red(picked), red.getProgress());

        // After switching to the RGB sliders, setting red to 200 changes only the red channel, so
        // green keeps the picked value.
        click(R.id.btn_colorTuneMode);
        red.setProgress(200);
        assertEquals(200, Color.red(brushColour()));
        assertEquals(Color.green(picked), Color.green(brushColour()));
        ((SeekBar) art.findViewById(R.id.seek_transparency)).setProgress(50);
        // Transparency 50 becomes the alpha given by alphaFromTransparency, and red stays at 200.
        assertEquals(AppUtils.alphaFromTransparency(50), Color.alpha(brushColour()));
        assertEquals(200, Color.red(brushColour()));
    }

    @Test
    public void tunedColourIsAddedToAndDeletedFromThePalette() {
        start();
        click(R.id.btn_paint);
        click(R.id.btn_colorTune);
        // Sets the current colour directly. Tapping transparency-plus then lowers its alpha below
        // 255.
        art.onColorChanged(0xFF123456);
        // A colour that is not opaque can be deleted too.
        click(R.id.btn_transparencyPlus);
        assertEquals(0x123456, art.getCurrentColor() & 0xFFFFFF);
        assertTrue(Color.alpha(art.getCurrentColor()) < 255);
        int size = art.paletteColors.size();
        click(R.id.btn_addColorPalette);
        assertEquals(size + 1, art.paletteColors.size());
        // The palette stores the colour opaque, 0xFF123456, even though the current colour is
        // translucent. The add button is then disabled.
        assertEquals(0xFF123456, art.paletteColors.get(size).intValue());
        assertFalse(art.findViewById(R.id.btn_addColorPalette).isEnabled());

        click(R.id.btn_colorPalette);
        // Tapping the colour already in use offers to delete it.
        ((GridView) art.findViewById(R.id.grid_colorPalette)).performItemClick(null, size, size);
        popup(R.id.menu_deleteColor);
        assertEquals(size, art.paletteColors.size());
    }

    @Test
    public void eyedropperTakesTheCanvasColour() {
        start();
        LayerEditorView view = art.canvasView;
        HashMap<String, Object> layer = view.layers.get(view.indexOfLayer(view.activeLayerId));
        ((Bitmap) layer.get("KEY_LAYER_BITMAP")).eraseColor(0xFF336699);
        click(R.id.btn_paint);
        click(R.id.btn_colorTune);
        click(R.id.btn_getCanvasColor);
        assertTrue(view.eyedropperMode);
        tap(view, view.viewWidth * 0.5f, view.viewHeight * 0.5f);
        idle();
        // One tap takes the colour and leaves eyedropper mode.
        assertFalse(view.eyedropperMode);
        assertEquals(0x336699, brushColour() & 0xFFFFFF);
    }

    @Test
    public void colourStripQuantityMoveAndShift() {
        start();
        chooseFill(4);
        click(R.id.btn_colorPalette);
        Spinner quantity = art.findViewById(R.id.spn_colorQuantity);
        assertEquals(View.VISIBLE, quantity.getVisibility());
        // The spinner lists counts from the fill's minimum (2): position 3 is five colours.
        art.onItemSelected(quantity, null, 3, 3);
        assertEquals(5, art.fillSettings.colorArray().length);
        int[] before = art.fillSettings.colorArray().clone();
        // From index 0, moving right swaps the chosen colour with its neighbour: [b1,b0,b2,b3,b4]
        // with the index now 1.
        click(R.id.btn_colorsMoveRight);
        assertEquals(1, art.fillIndex);
        assertEquals(before[0], art.fillSettings.colorArray()[1]);
        assertEquals(before[1], art.fillSettings.colorArray()[0]);
        click(R.id.btn_colorsMore);
        popup(R.id.menu_colorsShiftRight);
        // The whole strip turns one place right and the chosen colour moves with it.
        int[] after = art.fillSettings.colorArray();
        // Shifting [b1,b0,b2,b3,b4] one place right gives [b4,b1,b0,b2,b3], and the chosen index
        // follows from 1 to 2.
        assertArrayEquals(new int[]{before[4], before[1], before[0], before[2], before[3]}, after);
        assertEquals(2, art.fillIndex);
        // The colour palette view shows the same strip as the fill settings.
        assertArrayEquals(after, art.colorPalette.getColors());
    }

    @Test
    public void colourArraysAddSelectReorderRemove() {
        start();
        chooseFill(4);
        click(R.id.btn_colorPalette);
        int size = art.colorArrays.size();
        click(R.id.btn_addColorsList);
        assertEquals(size + 1, art.colorArrays.size());
        click(R.id.btn_addColorsList);
        // Adding an unchanged strip a second time leaves the count as it was. Once the strip's
        // colour is changed to green, a new array is added.
        assertEquals(size + 1, art.colorArrays.size());
        art.onColorChanged(0xFF00FF00);
        click(R.id.btn_addColorsList);
        assertEquals(size + 2, art.colorArrays.size());
        Integer[] green = art.colorArrays.get(size + 1);

        click(R.id.btn_selectColorsList);
        ListView list = art.panelView.findViewById(R.id.list_colorArray);
        assertEquals(size + 2, list.getAdapter().getCount());
        // drop(size + 1, 0) moves the green array to the front. remove(1) then removes the array
        // that was first before the move.
        art.dropListener.drop(size + 1, 0);
        assertArrayEquals(green, art.colorArrays.get(0));
        art.removeListener.remove(1);
        assertEquals(size + 1, art.colorArrays.size());
        // Choosing row 0 applies the green array to the fill, so its first colour becomes green.
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals(0xFF00FF00, art.fillSettings.colorArray()[0]);
    }

    @Test
    public void commonColourCarriesToTheNextTool() {
        start();
        click(R.id.btn_paint);
        click(R.id.btn_colorTune);
        art.onColorChanged(0xFF804020);
        assertEquals(0xFF804020, art.commonColor);
        click(R.id.btn_tool);
        popup(R.id.menu_shape);
        // The shape tool takes the shared colour's RGB, and the shared-colour marker becomes
        // visible.
        assertEquals(0x804020, art.shapeOptions.color & 0xFFFFFF);
        assertEquals(View.VISIBLE, art.findViewById(R.id.view_commonColor).getVisibility());
    }

    @Test
    public void sharingTurnedOffInSettingsGivesEachToolItsOwnColour() {
        start();
        int shapeColour = art.shapeOptions.color;
        click(R.id.btn_paint);
        click(R.id.btn_colorTune);
        art.onColorChanged(0xFF804020);
        // The settings screen, opened from the drawer, turns the shared colour off.
        NavigationView nav = art.findViewById(R.id.nav_view);
        assertTrue(art.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_appSettings)));
        // The drawer item starts AppSettings for a result. The test checks which activity was
        // started.
        Intent settings = shadowOf(art).getNextStartedActivityForResult().intent;
        assertEquals(AppSettings.class.getName(), settings.getComponent().getClassName());
        // commit writes the preference synchronously, so it is stored before the result is handed
        // back and the activity rereads it.
        PreferenceManager.getDefaultSharedPreferences(art).edit().putBoolean("share_tools_color", false).commit();
        shadowOf(art).receiveResult(settings, Activity.RESULT_OK, null);
        idle();
        assertFalse(art.shareToolsColor);
        assertEquals(View.INVISIBLE, art.findViewById(R.id.view_commonColor).getVisibility());
        click(R.id.btn_tool);
        popup(R.id.menu_shape);
        // With sharing off the shape tool keeps the colour it had before, not the one picked for
        // the brush.
        assertEquals(shapeColour, art.shapeOptions.color);
        assertEquals(View.INVISIBLE, art.findViewById(R.id.view_commonColor).getVisibility());
    }

    // Moving the first colour left wraps it to the end; the others keep their order.
    @Test
    public void firstColourMovedLeftWrapsToTheEnd() {
        start();
        chooseFill(4);
        click(R.id.btn_colorPalette);
        int[] before = art.fillSettings.colorArray().clone();
        click(R.id.btn_colorsMoveLeft);
        // With the default three colours, moving index 0 left wraps it to the end, [b1,b2,b0], and
        // the chosen index becomes 2.
        assertArrayEquals(new int[]{before[1], before[2], before[0]}, art.fillSettings.colorArray());
        assertEquals(2, art.fillIndex);
    }

    // Applied to a tool without a colour count, a colour array fills the strip from the front and
    // the strip keeps its length.
    @Test
    public void colourArrayKeepsTheStripLengthOfAToolWithoutColourCount() {
        start();
        chooseFill(4);
        click(R.id.btn_colorPalette);
        click(R.id.btn_addColorsList);
        // The array just added is the last one, and it holds the fill's three colours.
        int added = art.colorArrays.size() - 1;
        Integer[] array = art.colorArrays.get(added);
        assertEquals(3, array.length);
        click(R.id.btn_tool);
        popup(R.id.menu_brush);
        click(R.id.btn_paintHome);
        ((GridView) art.findViewById(R.id.grid_paintCatalog)).performItemClick(null, 40, 40);
        click(R.id.btn_colorPalette);
        // Brush catalog entry 40 has no colour-count spinner, so its strip length is fixed.
        assertEquals(View.GONE, art.findViewById(R.id.spn_colorQuantity).getVisibility());
        click(R.id.btn_selectColorsList);
        ((ListView) art.panelView.findViewById(R.id.list_colorArray)).performItemClick(null, added, added);
        idle();
        // A three-colour array applied to the two-colour strip fills it from the front: the strip
        // becomes its first two colours.
        assertArrayEquals(new int[]{array[0], array[1]}, art.brushPalette.getColors());
        assertArrayEquals(art.brushPalette.getColors(), art.colorPalette.getColors());
    }

    // On a transparent pixel the eyedropper takes the background colour.
    @Test
    public void eyedropperOnTransparentPixelTakesTheBackground() {
        start();
        LayerEditorView view = art.canvasView;
        click(R.id.btn_paint);
        click(R.id.btn_colorTune);
        click(R.id.btn_getCanvasColor);
        // No layer is painted here, so the centre pixel is treated as transparent. The expected
        // colour is the mono colour at the view's background index.
        tap(view, view.viewWidth * 0.5f, view.viewHeight * 0.5f);
        idle();
        assertEquals(PaintConstants.monoColors[view.backgroundIndex] & 0xFFFFFF, brushColour() & 0xFFFFFF);
    }
}
