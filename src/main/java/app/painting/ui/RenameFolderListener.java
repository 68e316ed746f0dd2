/*
 * Handles confirmation of a folder edit dialog, choosing its action from the flags given at
 * construction. A locked entry is left untouched. When the renaming flag is false, a non-blank
 * typed name is written to the row's C_LABEL and to the in-memory folder at the stored position.
 * When it is true, the folder id and position are recorded on the settings screen with
 * pendingReplace set, and a folder picker is launched.
 */
package app.painting.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.zenbedex.art.painting.GallerySettings;
import com.zenbedex.art.painting.AppUtils;

import java.util.HashMap;

public final class RenameFolderListener implements DialogInterface.OnClickListener {
   public final GallerySettings settings;
   public final String id;
   public final boolean locked;
   public final EditText input;
   /**
    * Receives the constructor's isLocal argument. When true, the click starts the folder picker
    * instead of renaming.
    */
   public final boolean renaming;
   public final int position;

   public RenameFolderListener(GallerySettings settings, boolean locked, boolean isLocal, 
		   EditText inputField, String folderId, int pos) {
      this.settings = settings;
      this.locked = locked;
      this.renaming = isLocal;
      this.input = inputField;
      this.id = folderId;
      this.position = pos;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      GallerySettings gallerySettings = this.settings;
      boolean isLocked = this.locked;
      boolean isRenaming = this.renaming;
      EditText inputField = this.input;
      String folderId = this.id;
      int pos = this.position;
      int defaultIndex = GallerySettings.DEFAULT_INDEX;

      if (isLocked) {
         return;
      }

      if (!isRenaming) {
         String newName = inputField.getText().toString();
         // A blank or whitespace-only name writes nothing to the database or the list.
         if (!newName.trim().equals("")) {
            SQLiteDatabase database = null;
            DatabaseHelper dbHelper = null;

            try {
               dbHelper = new DatabaseHelper(gallerySettings);
               database = dbHelper.getWritableDatabase();

               ContentValues nameValue = new ContentValues();
               nameValue.put("C_LABEL", newName);
               // Updates by primary key C_ID. The in-memory map at pos is changed only if this
               // call returns without throwing.
               database.update("T_FOLDER", nameValue, "C_ID = ?", new String[]{folderId});

               HashMap<String, Object> folderItem = gallerySettings.folders.get(pos);
               folderItem.put("C_LABEL", newName);
               gallerySettings.folders.set(pos, folderItem);
               gallerySettings.adapter.notifyDataSetChanged();
            } catch (Exception ex) {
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
         return;
      }

      // These fields are set before launchFolderPicker is called, so they record which folder id
      // and list position the pending replace refers to.
      gallerySettings.pendingReplace = true;
      gallerySettings.folderId = folderId;
      gallerySettings.folderIndex = pos;
      gallerySettings.launchFolderPicker();
   }
}
