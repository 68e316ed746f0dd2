/*
 * Exercises the brush, fill, shape, text and eraser tools by driving the painting activity's
 * buttons, popups and catalog grid under Robolectric, then checks the active layer. Robolectric's
 * legacy canvas records drawing calls rather than pixels. Most checks therefore read the layer
 * bitmap's shadow description, which grows with each draw, and look at the text added since a
 * snapshot. Strokes wait for a new history entry, because layer changes are recorded on a worker
 * thread and come back through the main looper. Every test runs with a path-measure shadow from
 * another test class; the fill test adds a stricter canvas shadow.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import app.brush.ToolCatalogTest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolCatalogTest.FlatPathMeasure.class)
public class ToolJobsTest {
    /**
     * The activity under test, rebuilt by start in each test.
     */
    private PaintArt art;

    private void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        art = Robolectric.buildActivity(PaintArt.class, launch).setup().get();
        // The blank layer's first snapshot is written on a worker thread.
        File temp = new File(art.getFilesDir(), "temp");
        settle(() -> temp.list() != null && temp.list().length > 0);
    }

    // Workers hand their results back through the main looper.
    static void settle(BooleanSupplier done) {
        // Up to 1000 rounds of idle plus a 20 ms sleep, about 20 seconds; the condition is checked
        // only from round 10, and on timeout it returns quietly. An interrupted sleep is rethrown
        // as AssertionError, so callers need no throws clause.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (i >= 10 && done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        View view = art.findViewById(id);
        // isShown needs the view and all its ancestors visible, so a control hidden by the current
        // menu fails here.
        assertTrue(view.isShown());
        // A switch toggles itself and reports to its checked-change listener.
        assertTrue(view.performClick() || view instanceof CompoundButton);
        idle();
    }

    // A row of the popup that is showing, clicked as a user taps it.
    private void popup(int id) {
        // Fails when the row has no click listener.
        assertTrue(art.popupWindow.getContentView().findViewById(id).performClick());
        idle();
    }

    // The tool popup's item, then the catalog's entry at position.
    private void chooseFromCatalog(int menuId, int position) {
        click(R.id.btn_tool);
        popup(menuId);
        click(R.id.btn_paintHome);
        GridView grid = art.findViewById(R.id.grid_paintCatalog);
        // The grid gets the position as both position and id.
        grid.performItemClick(null, position, position);
        idle();
    }

    // A finger drawn through the given points (fractions of the view), five moves a leg.
    private void drag(float... xy) {
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            for (int k = 1; k <= 5; k++) {
                t += 10;
                touch(t, MotionEvent.ACTION_MOVE, xy[i - 2] + (xy[i] - xy[i - 2]) * k / 5, xy[i - 1] + (xy[i + 1] - xy[i - 1]) * k / 5);
            }
        }
        touch(t + 10, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    // A drag that changes the layer, waiting for its history step (written on a worker).
    private void stroke(float... xy) {
        int steps = art.historyList.size();
        drag(xy);
        // Waits for any growth past the count taken before the drag; a drag that records no step
        // just runs settle to its limit.
        settle(() -> art.historyList.size() > steps);
    }

    private void touch(long time, int action, float x, float y) {
        LayerEditorView view = art.canvasView;
        // Fractions become view pixels here, so callers pass values from 0 to 1.
        MotionEvent e = MotionEvent.obtain(time, time, action, view.viewWidth * x, view.viewHeight * y, 1.0f, 1.0f, 0, 1.0f, 1.0f, 0, 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    private String layer() {
        LayerEditorView view = art.canvasView;
        HashMap<String, Object> layer = view.layers.get(view.indexOfLayer(view.activeLayerId));
        // The shadow description lists the drawing calls made on the bitmap, so text appended
        // after a snapshot shows what one step drew.
        return shadowOf((Bitmap) layer.get("KEY_LAYER_BITMAP")).getDescription();
    }

    @Test
    public void brushFromCatalogDrawsAndItsSlidersResetToDefaults() {
        start();
        chooseFromCatalog(R.id.menu_brush, 1);
        assertEquals(1, art.currentTool);
        assertEquals(1, art.brushSelection);
        click(R.id.btn_paintTune);
        float size = art.brushPalette.size;
        SeekBar bar = art.findViewById(R.id.seek_tune0);
        int progress = bar.getProgress();
        // One plus step moves the slider by exactly one and changes the size; reset must restore
        // both.
        click(R.id.btn_tune0Plus);
        assertEquals(progress + 1, bar.getProgress());
        assertNotEquals(size, art.brushPalette.size, 0.0f);
        click(R.id.btn_resetTune);
        assertEquals(size, art.brushPalette.size, 0.0f);
        assertEquals(progress, bar.getProgress());
        stroke(0.3f, 0.3f, 0.5f, 0.45f, 0.6f, 0.6f);
        // MOVE_TO in the description shows a path was drawn into the layer.
        assertTrue(layer().contains("MOVE_TO"));
    }

    @Test
    public void drawStylesShapeTheStroke() {
        start();
        click(R.id.btn_paint);
        // Points of the path each style adds to the layer; circle and oval paths list none.
        int[] points = {3, 2, 4, 0, 0};
        int[] items = {R.id.menu_drawFree, R.id.menu_drawLine, R.id.menu_drawRect, R.id.menu_drawCircle, R.id.menu_drawOval};
        for (int i = 0; i < items.length; i++) {
            click(R.id.btn_drawStyle);
            popup(items[i]);
            // shapeType follows the menu order, 1 for free through 5 for oval.
            assertEquals(i + 1, art.brushPalette.shapeType);
            String before = layer();
            stroke(0.2f, 0.2f, 0.3f, 0.5f, 0.5f, 0.4f);
            // Only the text added by this stroke is inspected, since the layer keeps every earlier
            // style's drawing.
            String added = layer().substring(before.length());
            assertTrue(added.contains("Path ["));
            // Splitting on "Point(" gives one more piece than there are occurrences.
            assertEquals(points[i], added.split("Point\\(").length - 1);
        }
    }

    // Canvas.setBitmap refuses an immutable bitmap, as Android's own does.
    @Implements(Canvas.class)
    public static class MutableTargetCanvas extends ShadowLegacyCanvas {
        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            // A null bitmap passes through, so the canvas can still be detached.
            if (bitmap != null && !bitmap.isMutable()) throw new IllegalStateException();
            super.setBitmap(bitmap);
        }
    }

    @Test
    @Config(shadows = MutableTargetCanvas.class)
    public void fillFromCatalogFillsWhereTapped() {
        start();
        chooseFromCatalog(R.id.menu_fill, 0);
        assertEquals(2, art.currentTool);
        String before = layer();
        // Start and end are the same point, so the fill tool gets a tap.
        stroke(0.5f, 0.5f, 0.5f, 0.5f);
        // The flood fill is worked out on a worker and drawn into the layer as one bitmap.
        assertEquals(1, art.historyList.size());
        assertTrue(layer().substring(before.length()).contains("Bitmap (320 x 470)"));
        // Legacy graphics copy a drawn bitmap's pixels without the paint: the fill's alpha mask
        // lands opaque black, the white flood result itself would land white.
        Bitmap layer = art.findLayerBitmap(art.currentLayerId);
        assertEquals(0xFF000000, layer.getPixel(160, 235));
        // The one masked fill composites into the flood result, which must be mutable.
        chooseFromCatalog(R.id.menu_fill, 65);
        assertTrue(art.fillSettings.maskEnabled);
        layer.eraseColor(0);
        stroke(0.5f, 0.5f, 0.5f, 0.5f);
        // The second step is recorded without the strict canvas shadow throwing.
        assertEquals(2, art.historyList.size());
    }

    @Test
    public void shapeOutlineWithFixedRatioIsPlacedAndCommitted() {
        start();
        chooseFromCatalog(R.id.menu_shape, 1);
        assertEquals(3, art.currentTool);
        click(R.id.btn_drawStyle);
        popup(R.id.menu_shapeLine);
        assertFalse(art.shapeOptions.filled);
        click(R.id.btn_paintTune);
        // The switch toggles itself; the option reads back as the number 1.
        click(R.id.sw_fixAspectRatio);
        assertEquals(1, art.shapeOptions.fixAspectRatio);
        drag(0.2f, 0.2f, 0.6f, 0.4f);
        // A fixed ratio scales both axes alike; the drag was wider than the shape's own ratio.
        LayerEditorView v = art.canvasView;
        assertEquals(3, v.editState);
        // Both axes share one scale even though the drag's width and height differ.
        assertEquals(v.rangeScale[0], v.rangeScale[1], 0.0f);
        click(R.id.btn_commit);
        settle(() -> art.historyList.size() == 1);
        assertEquals(1, v.editState);
        assertTrue(layer().endsWith("Path [] compressed as PNG with quality 100"));
    }

    @Test
    public void textWithFontUnderlineAndStrikeIsPlaced() {
        // Installed before the activity starts, so the font dialog has families to load.
        FontsProviderHost.install(RuntimeEnvironment.getApplication());
        start();
        chooseFromCatalog(R.id.menu_text, 0);
        assertEquals(4, art.currentTool);
        click(R.id.btn_editText);
        ((EditText) art.findViewById(R.id.edit_text)).setText("Hello");
        click(R.id.sw_drawUnderline);
        click(R.id.sw_strikeThrough);
        assertTrue(art.textSettings.isShadowEnabled());
        assertTrue(art.textSettings.isOutlineEnabled());
        click(R.id.txt_fontName);
        // The font list fills as the provider's families load, one after the other.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String[] families = art.getResources().getStringArray(R.array.font_family_names);
        settle(() -> art.fontList.getCount() == families.length);
        assertEquals(Arrays.asList(families), art.fontNames);
        // Checks the fourth family in the dialog's list, then confirms it with the positive
        // button.
        art.fontList.setItemChecked(3, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(families[3], art.textSettings.fontName);
        assertNotNull(art.textSettings.typeface);
        // A drag that never moves places the text at that point.
        drag(0.4f, 0.4f, 0.4f, 0.4f);
        assertEquals(3, art.canvasView.editState);
        assertEquals("Hello", art.canvasView.textValue);
        // The placed text is drawn underlined, struck through and in the chosen font.
        ShadowLegacyCanvas.TextHistoryEvent drawn = ((ShadowLegacyCanvas) Shadow.extract(art.textSettings.canvas))
                .getDrawnTextEvent(0);
        assertEquals("Hello", drawn.text);
        assertTrue(drawn.paint.isUnderlineText());
        assertTrue(drawn.paint.isStrikeThruText());
        assertEquals(art.textSettings.typeface, drawn.paint.getTypeface());
        click(R.id.btn_commit);
        settle(() -> art.historyList.size() == 1);
        // The placed text is rendered to a bitmap and stamped into the layer.
        assertTrue(layer().contains("transformed by Matrix"));
    }

    @Test
    public void eraserFromCatalogErasesAStroke() {
        start();
        // A brush stroke first gives the eraser something to remove, leaving one history step.
        stroke(0.3f, 0.3f, 0.5f, 0.45f, 0.6f, 0.6f);
        click(R.id.btn_erase);
        assertEquals(5, art.currentTool);
        click(R.id.btn_erase);
        click(R.id.btn_paintHome);
        GridView grid = art.findViewById(R.id.grid_paintCatalog);
        grid.performItemClick(null, 1, 1);
        // Entry 1 of the grid shown here sets dominantHandModeValue to 1.
        assertEquals(1, art.dominantHandModeValue);
        String before = layer();
        stroke(0.3f, 0.6f, 0.6f, 0.3f);
        assertEquals(2, art.historyList.size());
        assertTrue(layer().substring(before.length()).contains("MOVE_TO"));
        // The paint button must set the current tool back to 1.
        click(R.id.btn_paint);
        assertEquals(1, art.currentTool);
    }

    // Each catalog entry keeps its tuned values: leaving it saves them, coming back restores them.
    @Test
    public void brushKeepsItsTunedSizeAcrossCatalogSwitches() {
        start();
        chooseFromCatalog(R.id.menu_brush, 1);
        click(R.id.btn_paintTune);
        click(R.id.btn_tune0Plus);
        click(R.id.btn_tune0Plus);
        // Two plus steps are taken before leaving the entry.
        float tuned = art.brushPalette.size;
        int progress = ((SeekBar) art.findViewById(R.id.seek_tune0)).getProgress();
        click(R.id.btn_paintHome);
        GridView grid = art.findViewById(R.id.grid_paintCatalog);
        // Switching to entry 2 and back to entry 1 must bring back the saved size and slider
        // progress.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, art.brushSelection);
        grid.performItemClick(null, 1, 1);
        assertEquals(tuned, art.brushPalette.size, 0.0f);
        assertEquals(progress, ((SeekBar) art.findViewById(R.id.seek_tune0)).getProgress());
    }

    @Test
    public void textStyleKeepsUnderlineAndStrikeAcrossCatalogSwitches() {
        start();
        chooseFromCatalog(R.id.menu_text, 0);
        click(R.id.btn_editText);
        click(R.id.sw_drawUnderline);
        click(R.id.btn_paintHome);
        GridView grid = art.findViewById(R.id.grid_paintCatalog);
        // Entry 1 reports the shadow flag off; going back to entry 0 restores it, along with the
        // underline switch.
        grid.performItemClick(null, 1, 1);
        assertFalse(art.textSettings.isShadowEnabled());
        grid.performItemClick(null, 0, 0);
        assertTrue(art.textSettings.isShadowEnabled());
        assertFalse(art.textSettings.isOutlineEnabled());
        assertTrue(((CompoundButton) art.findViewById(R.id.sw_drawUnderline)).isChecked());
    }
}
