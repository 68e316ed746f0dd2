/*
 * Removes a folder entry on confirmation. The T_FOLDER row whose C_ID matches the stored folder
 * map is deleted, then the entry at the stored position is dropped from the settings screen's
 * folders list and the adapter is refreshed. The map and position are captured when the listener
 * is built, so the list must not be reordered between then and the click.
 */
package app.painting.ui;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.zenbedex.art.painting.GallerySettings;
import com.zenbedex.art.painting.AppUtils;

import java.util.HashMap;

public final class RemoveFolderListener implements DialogInterface.OnClickListener {
   public final GallerySettings settings;
   public final HashMap folder;
   public final int position;

   public RemoveFolderListener(GallerySettings settings, HashMap folderData, int position) {
      this.settings = settings;
      this.folder = folderData;
      this.position = position;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      GallerySettings gallerySettings = this.settings;
      HashMap folderData = this.folder;
      int pos = this.position;
      int defaultIndex = GallerySettings.DEFAULT_INDEX;

      String folderId = (String) folderData.get("C_ID");
      SQLiteDatabase database = null;
      DatabaseHelper dbHelper = null;

      try {
         dbHelper = new DatabaseHelper(gallerySettings);
         database = dbHelper.getWritableDatabase();

         // C_ID is the primary key, so at most one row is deleted. An id with no row deletes
         // nothing without error, and the list entry is still removed.
         database.delete("T_FOLDER", "C_ID = ?", new String[]{folderId});
         // Runs only after the delete returns, so an exception from opening or deleting leaves the
         // list as it was.
         gallerySettings.folders.remove(pos);
         gallerySettings.adapter.notifyDataSetChanged();
      } catch (Exception ex) {
         // The exception is reported in a dialog and not rethrown. The finally block still closes
         // the database and helper.
         AppUtils.showExceptionDialog(gallerySettings, ex);
      } finally {
         if (database != null) {
            database.close();
         }
         if (dbHelper != null) {
            dbHelper.close();
         }
      }
   }
}
