/*
 * Confirms the save-to-folder dialog. It stores the radio button's checked state as
 * replacePreviousSave and saves the spinner position as default_save_folder in preferences. It
 * takes the C_PATH of the folder at that position as exportName and starts worker task 4.
 */
package app.painting.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.zenbedex.art.painting.PaintArt;

import java.util.ArrayList;
import java.util.HashMap;

public final class SaveFolderListener implements DialogInterface.OnClickListener {
   public final PaintArt activity;
   public final ArrayList folders;
   public final RadioButton checkbox;
   public final Spinner spinner;

   public SaveFolderListener(PaintArt activity, RadioButton checkbox, Spinner spinner, ArrayList folders) {
      this.activity = activity;
      this.checkbox = checkbox;
      this.spinner = spinner;
      this.folders = folders;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PaintArt paintArt = this.activity;
      RadioButton button = this.checkbox;
      Spinner folderSpinner = this.spinner;
      ArrayList folderList = this.folders;
      int index = PaintArt.DEFAULT_INDEX;
      paintArt.replacePreviousSave = button.isChecked();
      // The same position indexes folderList, so the spinner entries must line up one-to-one with
      // that list.
      int position = folderSpinner.getSelectedItemPosition();
      SharedPreferences.Editor editor = paintArt.prefs.edit();
      editor.putInt("default_save_folder", position);
      // commit writes synchronously, so the stored position is in place before the worker starts.
      editor.commit();
      paintArt.exportName = (String)((HashMap)folderList.get(position)).get("C_PATH");
      paintArt.startWorker(4, true);
   }
}
