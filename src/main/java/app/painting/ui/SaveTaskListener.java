/*
 * Dialog button handler with two jobs chosen by mode. Mode 0 reads the widgets of a
 * CursorSettingFragment into its fields and reports them to its listener. Any other mode saves a
 * PaintArt screen: first its layer list in one transaction, then its palette, its colour arrays
 * and four string-array settings maps as tagged rows of T_TEMP in a second transaction. It then
 * closes the screen. A failure in either transaction shows a toast and rolls back that transaction
 * without stopping the rest.
 */
package app.painting.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Message;

import com.zenbedex.art.painting.AppUtils;
import com.zenbedex.art.painting.CursorSettingFragment;
import com.zenbedex.art.painting.PaintArt;
import com.zenbedex.art.painting.PaintConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class SaveTaskListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    /**
     * target must be a CursorSettingFragment for mode 0 and a PaintArt for any other value, or the
     * cast in onClick fails.
     */
    public SaveTaskListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                CursorSettingFragment fragment = (CursorSettingFragment) this.target;
                fragment.swVal = fragment.cursorSwitch.isChecked();
                // The full-size button picks FULL; any other state means NORMAL.
                if (fragment.fullSizeButton.isChecked()) {
                    fragment.cursorType = PaintConstants.CursorSize.FULL;
                } else {
                    fragment.cursorType = PaintConstants.CursorSize.NORMAL;
                }
                fragment.colorIndex = fragment.colorPalette.getSelectedPosition();

                // Reports the three new values in one call.
                fragment.listener.onCursorSettingChanged(
                        fragment.swVal, fragment.cursorType, fragment.colorIndex);
                break;
            default:
                PaintArt paintArt = (PaintArt) this.target;
                ArrayList<HashMap<String, Object>> layers = paintArt.layers;
                Message layerMessage = new Message();

                // Left null until created, so the finally block only closes what was actually
                // opened.
                DatabaseHelper helper = null;
                SQLiteDatabase db = null;
                try {
                    helper = new DatabaseHelper(paintArt);
                    db = helper.getWritableDatabase();
                    db.beginTransaction();
                    // All layer rows are written inside the transaction, so a failure part way
                    // leaves the previous rows in place.
                    AppUtils.writeLayerRows(db, layers);
                    db.setTransactionSuccessful();
                    layerMessage.what = 0;
                } catch (Exception e) {
                    layerMessage.what = 1;
                    layerMessage.obj = e.toString();
                    // The error text is shown to the user as a toast.
                    AppUtils.showToastText(paintArt, e.toString());
                } finally {
                    // Errors while closing are ignored, so the settings save below still runs.
                    try {
                        if (db != null) {
                            db.endTransaction();
                            db.close();
                        }
                        if (helper != null) {
                            helper.close();
                        }
                    } catch (Exception e2) {
                    }
                }
                // Called after the layer database is closed and before the settings maps are read.
                paintArt.syncToolSettings();

                HashMap brushTuneC = paintArt.brushTuneC;
                HashMap blendModes = paintArt.blendModes;
                HashMap brushTuneB = paintArt.pathModes;
                HashMap fontAliases = paintArt.fontAliases;
                ArrayList<Integer> paletteColors = paintArt.paletteColors;
                ArrayList colorArrays = paintArt.colorArrays;
                Message completionMessage = new Message();
                SQLiteOpenHelper helper2 = null;
                SQLiteDatabase db2 = null;
                try {
                    helper2 = new DatabaseHelper(paintArt);
                    db2 = helper2.getWritableDatabase();
                    db2.beginTransaction();
                    ContentValues values = new ContentValues();
                    String selection = "C_TAG = ?";
                    // Each tag is replaced as a whole: its old rows are deleted before the new
                    // ones are inserted, so removed entries do not remain.
                    db2.delete("T_TEMP", selection, new String[]{"MyColorPalette"});
                    // Only colors added beyond the built-in palette are stored
                    if (paletteColors.size() > PaintConstants.paletteColors.length) {
                        String colors = "";
                        for (int i = PaintConstants.paletteColors.length; i < paletteColors.size(); i++) {
                            colors = colors + (colors.equals("") ? "" : ";") + paletteColors.get(i);
                        }
                        values.put("C_TAG", "MyColorPalette");
                        values.put("C_KEY", "");
                        values.put("C_DATA", colors);
                        db2.insert("T_TEMP", null, values);
                    }
                    String selection2 = "C_TAG = ?";
                    db2.delete("T_TEMP", selection2, new String[]{"ColorArrayList"});
                    // One ContentValues is reused. Clearing it drops the previous tag's keys, and
                    // C_KEY and C_DATA are overwritten for each row.
                    values.clear();
                    values.put("C_TAG", "ColorArrayList");
                    for (int index = 0; index < colorArrays.size(); index++) {
                        Integer[] colorSet = (Integer[]) colorArrays.get(index);
                        // Each array becomes one row of semicolon-joined ints; an empty array
                        // would throw here and roll back the whole settings transaction.
                        String colorString = Integer.toString(colorSet[0].intValue());
                        for (int j = 1; j < colorSet.length; j++) {
                            colorString = colorString + ";" + colorSet[j];
                        }
                        // C_KEY holds the list position formatted with threeDigitFormat.
                        values.put("C_KEY", PaintConstants.threeDigitFormat.format(index));
                        values.put("C_DATA", colorString);
                        db2.insert("T_TEMP", null, values);
                    }
                    String selection3 = "C_TAG = ?";
                    db2.delete("T_TEMP", selection3, new String[]{"BrushSettings"});
                    values.clear();
                    values.put("C_TAG", "BrushSettings");
                    // One row per map key, with the key in C_KEY and the array's strings joined by
                    // tabs in C_DATA.
                    for (String key : (Set<String>) brushTuneC.keySet()) {
                        values.put("C_KEY", key);
                        String[] settings = (String[]) brushTuneC.get(key);
                        String tuneString = "";
                        for (String setting : settings) {
                            tuneString = tuneString + (tuneString.equals("") ? "" : "\t") + setting;
                        }
                        values.put("C_DATA", tuneString);
                        db2.insert("T_TEMP", null, values);
                    }
                    String selection4 = "C_TAG = ?";
                    db2.delete("T_TEMP", selection4, new String[]{"FillSettings"});
                    values.clear();
                    values.put("C_TAG", "FillSettings");
                    // The blendModes map is stored under FillSettings.
                    for (String key : (Set<String>) blendModes.keySet()) {
                        values.put("C_KEY", key);
                        String[] modes = (String[]) blendModes.get(key);
                        String modeString = "";
                        for (String mode : modes) {
                            modeString = modeString + (modeString.equals("") ? "" : "\t") + mode;
                        }
                        values.put("C_DATA", modeString);
                        db2.insert("T_TEMP", null, values);
                    }
                    String selection5 = "C_TAG = ?";
                    db2.delete("T_TEMP", selection5, new String[]{"ShapeSettings"});
                    values.clear();
                    values.put("C_TAG", "ShapeSettings");
                    // The pathModes map is stored under ShapeSettings.
                    for (String key : (Set<String>) brushTuneB.keySet()) {
                        values.put("C_KEY", key);
                        String[] settings = (String[]) brushTuneB.get(key);
                        String tuneString = "";
                        for (String setting : settings) {
                            tuneString = tuneString + (tuneString.equals("") ? "" : "\t") + setting;
                        }
                        values.put("C_DATA", tuneString);
                        db2.insert("T_TEMP", null, values);
                    }
                    String selection6 = "C_TAG = ?";
                    db2.delete("T_TEMP", selection6, new String[]{"TextSettings"});
                    values.clear();
                    values.put("C_TAG", "TextSettings");
                    // fontAliases rows go under TextSettings and are joined the same way.
                    for (String key : (Set<String>) fontAliases.keySet()) {
                        values.put("C_KEY", key);
                        String[] aliases = (String[]) fontAliases.get(key);
                        String aliasString = "";
                        for (String alias : aliases) {
                            aliasString = aliasString + (aliasString.equals("") ? "" : "\t") + alias;
                        }
                        values.put("C_DATA", aliasString);
                        db2.insert("T_TEMP", null, values);
                    }
                    // Reached only if every delete and insert succeeded; otherwise endTransaction
                    // in the finally block undoes all tags written in this transaction.
                    db2.setTransactionSuccessful();
                    completionMessage.what = 0;
                } catch (Exception e) {
                    completionMessage.what = 1;
                    completionMessage.obj = e.toString();
                    AppUtils.showToastText(paintArt, e.toString());
                } finally {
                    if (db2 != null) {
                        db2.endTransaction();
                        // The database is closed before its helper.
                        db2.close();
                    }
                    if (helper2 != null) {
                        helper2.close();
                    }
                }
                // The screen closes whether or not either save succeeded.
                paintArt.finish();
                break;
        }
    }
}
