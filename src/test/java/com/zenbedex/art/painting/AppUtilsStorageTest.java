/*
 * Checks AppUtils' storage against Robolectric's files and SQLite. The first test saves a layer
 * PNG, a history step and a layer's settings, then loads them into fresh lists and compares them
 * by value. The second test inserts folder rows directly into DatabaseHelper's T_FOLDER table and
 * checks that loadFolderList puts the pictures folder first, orders the rows by C_SEQ and drops
 * paths that do not exist. The third test creates a version-1 database by hand and checks that
 * DatabaseHelper upgrades it to version 2, keeping T_TEMP's rows and adding an empty T_FOLDER.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import app.painting.ui.DatabaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void historyAndLayersComeBackFromTTemp() throws Exception {
        String work = AppUtils.getWorkFolder(context);
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The returned object's obj field holds the saved file's name, which the history step must
        // reference for the load to find the PNG.
        String fileName = (String) AppUtils.saveLayerPng(work, 1, bitmap).obj;

        HashMap<String, Object> step = new HashMap<>();
        step.put("KEY_HISTORY_TYPE", PaintConstants.PaintAction.PAINT);
        step.put("KEY_HISTORY_LAYER_ID", 1);
        step.put("KEY_HISTORY_LAYER_INDEX", 0);
        step.put("KEY_HISTORY_LAYER_FILE_NAME", fileName);
        // Stored as an opaque string. The round trip must keep it exactly, including the empty
        // field.
        step.put("KEY_HISTORY_LAYER_TUNE_BEFORE", "0,100,,0,0");
        HashMap<String, Object> layer = new HashMap<>();
        layer.put("KEY_LAYER_ID", 1);
        layer.put("KEY_LAYER_VISIBILITY", false);
        layer.put("KEY_LAYER_TRANSPARENCY", 30);
        layer.put("KEY_LAYER_SATURATION", 80);
        layer.put("KEY_LAYER_BLEND_MODE", "MULTIPLY");
        layer.put("KEY_LAYER_LOCK", true);
        layer.put("KEY_LAYER_PROTECT_TRANSPARENCY", false);
        ArrayList<HashMap<String, Object>> history = new ArrayList<>();
        history.add(step);
        ArrayList<HashMap<String, Object>> layers = new ArrayList<>();
        layers.add(layer);
        // A what of 0 is the value this test requires from a successful save.
        assertEquals(0, AppUtils.saveHistoryAndLayers(context, history, layers).what);

        ArrayList<HashMap<String, Object>> history2 = new ArrayList<>();
        ArrayList<HashMap<String, Object>> layers2 = new ArrayList<>();
        assertTrue(AppUtils.loadHistoryAndLayers(context, work, history2, layers2, 0));
        // The maps are compared by value, so every entry must come back with the same type: the
        // PaintAction enum, the Integers and the String.
        assertEquals(history, history2);
        // Loading adds the decoded bitmap to the layer map. Removing it leaves a map comparable
        // with the saved one, and its 8×6 size shows the PNG was read back.
        Bitmap loaded = (Bitmap) layers2.get(0).remove("KEY_LAYER_BITMAP");
        assertEquals(layer, layers2.get(0));
        assertEquals(8, loaded.getWidth());
        assertEquals(6, loaded.getHeight());
    }

    @Test
    public void folderListKeepsOrderAndSkipsFoldersThatAreGone() {
        File pictures = context.getExternalFilesDirs(Environment.DIRECTORY_PICTURES)[0];
        // Marking the pictures folder as mounted, emulated storage makes loadFolderList list it as
        // the first entry, with no C_ID.
        ShadowEnvironment.setExternalStorageState(pictures, Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageEmulated(pictures, true);
        File kept = new File(context.getFilesDir(), "kept");
        kept.mkdirs();
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Inserted out of order, with C_SEQ 2, 1 and 0, and one path that does not exist, so both
        // the sorting and the skipping are exercised.
        String[][] rows = {{"b", "Second", kept.getPath(), "2"}, {"gone", "Gone", "/no/such/dir", "1"}, {"a", "First", context.getFilesDir().getPath(), "0"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("C_ID", row[0]);
            values.put("C_LABEL", row[1]);
            values.put("C_PATH", row[2]);
            values.put("C_SEQ", Integer.parseInt(row[3]));
            db.insert("T_FOLDER", null, values);
        }
        db.close();

        ArrayList<HashMap<String, String>> folders = AppUtils.loadFolderList(context);
        // Three entries: the pictures folder, then "a" (seq 0), then "b" (seq 2). "gone" is left
        // out because its path is missing.
        assertEquals(3, folders.size());
        assertNull(folders.get(0).get("C_ID"));
        assertEquals(pictures.getPath(), folders.get(0).get("C_PATH"));
        assertEquals("First", folders.get(1).get("C_LABEL"));
        assertEquals("b", folders.get(2).get("C_ID"));
        assertEquals(kept.getPath(), folders.get(2).get("C_PATH"));
    }

    @Test
    public void version1DatabaseGainsFolderTableAndKeepsItsRows() {
        // Uses the same file name that DatabaseHelper opens, so the helper finds this old database
        // rather than creating a new one.
        File file = context.getDatabasePath("PAINT_ART.DB");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE T_TEMP (C_TAG TEXT,C_KEY TEXT,C_DATA TEXT,PRIMARY KEY(C_TAG,C_KEY));");
        old.execSQL("INSERT INTO T_TEMP VALUES ('BS','001','3\t1')");
        // Version 1 is lower than the helper's version, so opening it runs the upgrade.
        old.setVersion(1);
        old.close();

        // Opening through the helper performs the upgrade. Afterwards the version must be 2, the
        // T_TEMP row must be unchanged and T_FOLDER must exist with no rows.
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        assertEquals(2, db.getVersion());
        Cursor c = db.rawQuery("SELECT C_DATA FROM T_TEMP WHERE C_TAG = ?", new String[]{"BS"});
        assertTrue(c.moveToFirst());
        assertEquals("3\t1", c.getString(0));
        c.close();
        c = db.rawQuery("SELECT COUNT(*) FROM T_FOLDER", null);
        assertTrue(c.moveToFirst());
        assertEquals(0, c.getInt(0));
        c.close();
        db.close();
    }
}
