/*
 * Tests the secondary screens under Robolectric: gallery folders stored in a SQLite T_FOLDER
 * table, canvas size results, the legacy file chooser, pressure measurement saved to default
 * SharedPreferences, app settings summaries and the notification listener service declaration.
 * Each test builds its screen directly, with an intent carrying the extras the screen reads. It
 * then drives widgets or the home menu item and checks the result intent, database rows,
 * preferences or files. Dialog buttons are clicked through Robolectric's latest-dialog shadows,
 * with the main looper idled afterwards so that their handlers have run.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.painting.ui.DatabaseHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Opens a fresh helper for each count and closes the cursor and the database, so the count
     * reflects committed rows only.
     */
    private static int folderRows() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT C_LABEL FROM T_FOLDER", null);
        int n = c.getCount();
        c.close();
        db.close();
        return n;
    }

    @Test
    public void gallerySettingsAddsAndRemovesAFolder() {
        GallerySettings settings = Robolectric.buildActivity(GallerySettings.class).setup().get();
        // roots is the number of entries before the add, so the new folder is expected at that
        // index.
        int roots = settings.folders.size();
        settings.findViewById(R.id.btn_add).performClick();
        // The add button launches the document-tree picker, and the test feeds a picked tree back
        // as its result.
        Intent picker = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3APictures%2FArt");
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        AlertDialog named = ShadowAlertDialog.getLatestAlertDialog();
        // The name dialog is prefilled with Art, the last folder of the picked tree.
        assertEquals("Art", ((EditText) named.findViewById(R.id.edit_label)).getText().toString());
        named.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The test starts with an empty table, so one row means the confirmed folder was stored.
        assertEquals(1, folderRows());
        assertEquals("Art", settings.folders.get(roots).get("C_LABEL"));

        settings.adapter.getView(roots, null, settings.listView).findViewById(R.id.btn_remove).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, folderRows());
        assertEquals(roots, settings.folders.size());
    }

    @Test
    public void canvasSettingsNewReturnsSizeAndBackground() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CanvasSettings.class)
                .putExtra("CANVAS_OPERATION", PaintConstants.ChangeType.NEW);
        CanvasSettings screen = Robolectric.buildActivity(CanvasSettings.class, intent).setup().get();
        // A NEW canvas starts from the display size, and each plus or minus click changes it by
        // one pixel.
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        screen.findViewById(R.id.btn_canvasWidthPlus).performClick();
        screen.findViewById(R.id.btn_canvasHeightMinus).performClick();
        ((Spinner) screen.findViewById(R.id.spn_canvasColor)).setSelection(1);
        // The home item confirms the screen, so the result is OK with the chosen width, height and
        // colour index.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(width + 1, result.getIntExtra("CANVAS_WIDTH", 0));
        assertEquals(height - 1, result.getIntExtra("CANVAS_HEIGHT", 0));
        assertEquals(1, result.getIntExtra("BACKGROUND_COLOR_IDX", 0));
    }

    @Test
    public void legacyFileSelectCreatesAFolderAndReturnsIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LegacyFileSelect.class)
                .putExtra("FILE_SELECT_MODE", PaintConstants.SaveTarget.FOLDER);
        LegacyFileSelect screen = Robolectric.buildActivity(LegacyFileSelect.class, intent).setup().get();
        screen.findViewById(R.id.new_folder).performClick();
        // The new-folder dialog is an appcompat AlertDialog, so it is fetched with getLatestDialog
        // and cast.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_value)).setText("Sketches");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        int index = -1;
        for (int i = 0; i < screen.files.size(); i++)
            if ("Sketches".equals(screen.files.get(i).get("FILE_NAME"))) index = i;
        assertTrue(index >= 0);
        // Selecting the folder's row and then confirming with home returns that folder's full
        // path.
        screen.fileList.performItemClick(null, index, index);
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        String path = shadowOf(screen).getResultIntent().getStringExtra("SELECTED_FILE_PATH");
        assertEquals(new File(screen.rootPath, "Sketches").getPath(), path);
        assertTrue(new File(path).isDirectory());
    }

    @Test
    public void canvasSettingsChangeCancelsWhenUnchangedAndAsksBeforeResizing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CanvasSettings.class)
                .putExtra("CANVAS_OPERATION", PaintConstants.ChangeType.CHANGE)
                .putExtra("CANVAS_WIDTH", 200).putExtra("CANVAS_HEIGHT", 300).putExtra("BACKGROUND_COLOR_IDX", 1);
        // With values equal to the passed extras, home returns CANCELED.
        CanvasSettings same = Robolectric.buildActivity(CanvasSettings.class, intent).setup().get();
        same.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(same).getResultCode());

        CanvasSettings changed = Robolectric.buildActivity(CanvasSettings.class, intent).setup().get();
        changed.findViewById(R.id.btn_canvasHeightPlus).performClick();
        changed.resizeCheckBox.setChecked(true);
        changed.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // A size change with resize checked does not finish at once; the screen first asks, and
        // only the positive button returns height 301 with the resize flag.
        assertTrue(!changed.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent result = shadowOf(changed).getResultIntent();
        assertEquals(301, result.getIntExtra("CANVAS_HEIGHT", 0));
        assertEquals(1, result.getIntExtra("BACKGROUND_COLOR_IDX", 0));
        assertTrue(result.getBooleanExtra("IS_RESIZE_IMAGE", false));
    }

    @Test
    public void legacyFileSelectKeepsAnAllowedExtensionAndAsksBeforeOverwriting() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LegacyFileSelect.class)
                .putExtra("FILE_SELECT_MODE", PaintConstants.SaveTarget.OUTPUT)
                .putExtra("DEFAULT_FILE_NAME", "image.png")
                .putExtra("FILTER_FILE_EXTS", new String[]{"png", "jpg"});
        LegacyFileSelect screen = Robolectric.buildActivity(LegacyFileSelect.class, intent).setup().get();
        File existing = new File(screen.rootPath, "art.jpg");
        assertTrue(existing.createNewFile());
        // The typed art.JPG matches the allowed jpg regardless of case, and the returned path is
        // the existing lower-case art.jpg, which is why the overwrite question comes up.
        screen.fileNameEdit.setText("art.JPG");
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(!screen.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(existing.getPath(), shadowOf(screen).getResultIntent().getStringExtra("SELECTED_FILE_PATH"));
    }

    /**
     * Sends a down at (10, 20), 29 moves for x from 20 to 300 with y = 20 + x / 10 in integer
     * division, and an up at (300, 50), all with one pressure and time through dispatchTouchEvent.
     */
    private static void stroke(View view, float pressure) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, pressure, 1, 0, 1, 1, 0, 0));
        for (int x = 20; x <= 300; x += 10)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 20 + x / 10, pressure, 1, 0, 1, 1, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 50, pressure, 1, 0, 1, 1, 0, 0));
    }

    @Test
    public void pressureMeasurementSavesStrongAndWeakPressure() {
        PressureMeasurement screen = Robolectric.buildActivity(PressureMeasurement.class).setup().get();
        // Mode 1 collects strong strokes until the canvas switches to mode 2; each phase allows at
        // most ten strokes.
        for (int i = 0; i < 10 && screen.measurementCanvas.mode == 1; i++) stroke(screen.measurementCanvas, 0.75f);
        assertEquals(2, screen.measurementCanvas.mode);
        for (int i = 0; i < 10 && screen.measurementCanvas.mode == 2; i++) stroke(screen.measurementCanvas, 0.25f);
        // Confirming the dialog shown after the weak phase stores both pressures and finishes the
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        // A zero delta demands the stored pressure to be exactly the one sent.
        assertEquals(0.75f, prefs.getFloat("touch_strong_pressure", 0f), 0f);
        assertEquals(0.25f, prefs.getFloat("touch_weak_pressure", 0f), 0f);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void appSettingsShowsItsPreferences() {
        AppSettings screen = Robolectric.buildActivity(AppSettings.class).setup().get();
        assertEquals(screen.getString(R.string.label_app_settings), screen.getSupportActionBar().getTitle().toString());
        assertEquals("Right hand", screen.findPreference("dominant_hand").getSummary().toString());
        // With no measurement taken, the pressure entry's summary is the unmeasured message.
        assertEquals(screen.getString(R.string.msg_unmeasured), screen.findPreference("pressure_measurement").getSummary().toString());
    }

    @Test
    public void paintManityIsDeclaredAndStarts() throws Exception {
        PaintManity service = Robolectric.buildService(PaintManity.class).create().get();
        // Calling a listener callback on the created service shows it starts and handles the call
        // without throwing.
        service.onListenerHintsChanged(0);
        String permission = RuntimeEnvironment.getApplication().getPackageManager()
                .getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(), PaintManity.class), 0).permission;
        assertEquals("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", permission);
    }
}
