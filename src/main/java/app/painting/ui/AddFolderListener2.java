/*
 * Handles the confirm button of an add-folder dialog. The label is the typed text, or the label
 * given at construction when the entry is blank. A row is inserted into T_FOLDER through
 * DatabaseHelper, and a matching map is appended to the settings screen's folders list before its
 * adapter is refreshed. The new row's C_SEQ is one above the current largest, so it follows every
 * existing sequence number.
 */
package app.painting.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.EditText;

import com.zenbedex.art.painting.GallerySettings;
import com.zenbedex.art.painting.AppUtils;

import java.util.HashMap;

public final class AddFolderListener2 implements DialogInterface.OnClickListener {
   public final String id;
   public final String label;
   public final String path;
   public final GallerySettings settings;
   public final EditText input;

   public AddFolderListener2(GallerySettings settings, EditText input, String label, String id, String path) {
      this.settings = settings;
      this.input = input;
      this.label = label;
      this.id = id;
      this.path = path;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      GallerySettings activity = this.settings;
      EditText field = this.input;
      String label = this.label;
      String id = this.id;
      String path = this.path;
      which = GallerySettings.DEFAULT_INDEX;
      String text = field.getText().toString();
      // A blank entry keeps the default label
      if(!text.trim().equals("")) {
         label = text;
      }

      SQLiteDatabase database = null;
      SQLiteOpenHelper helper = null;

      try {
         helper = new DatabaseHelper(activity);
         database = helper.getWritableDatabase();

         // Both routes give 1 for an empty table: MAX over no rows returns a single NULL row, and
         // reading it as an int gives 0, so 1 + 0 = 1. With sequences 1 to 4 present, the new
         // folder gets 5.
         int seq = 1;
         Cursor cursor = database.rawQuery(
        		 "SELECT MAX(C_SEQ) MAX_SEQ FROM T_FOLDER", 
        		 (String[])null);
         if(cursor != null && cursor.moveToFirst()) {
            seq = 1 + cursor.getInt(cursor.getColumnIndexOrThrow("MAX_SEQ"));
         }

         cursor.close();
         ContentValues values = new ContentValues();
         values.put("C_ID", id);
         values.put("C_LABEL", label);
         values.put("C_PATH", path);
         values.put("C_SEQ", seq);
         database.insert("T_FOLDER", (String)null, values);
         // The in-memory copy mirrors the inserted columns except C_SEQ, and adds IS_LOCAL and
         // IS_INVALID, both false. It is added to folders before notifyDataSetChanged so the list
         // shows it.
         HashMap folder = new HashMap();
         folder.put("C_ID", id);
         folder.put("C_LABEL", label);
         folder.put("C_PATH", path);
         Boolean flag = false;
         folder.put("IS_LOCAL", flag);
         folder.put("IS_INVALID", flag);
         activity.folders.add(folder);
         activity.adapter.notifyDataSetChanged();
      } catch (Exception ex) {
         // Any exception thrown inside the try block is reported in a dialog instead of
         // propagating out of the click handler.
         AppUtils.showExceptionDialog(activity, ex);
      } finally {
         // The database and helper are closed whether or not the insert succeeded. The null checks
         // cover a failure before either was assigned.
         if(database != null) {
            database.close();
         }

         if(helper != null) {
            helper.close();
         }
      }

   }
}
