/*
 * Confirms the export dialog. It records the chosen image format, saves the destination choice as
 * export_folder in preferences, and builds a file name from a label, a timestamp and the format's
 * extension. Choice "2" opens a create-document picker on API 19 and above, or the legacy file
 * chooser below that, using request code 6 or 7. Choices "0" and "1" save to Pictures or DCIM
 * respectively. API 29 and above uses a pending MediaStore entry; older devices use a direct file
 * path. Both start worker task 6.
 */
package app.painting.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.zenbedex.art.painting.LegacyFileSelect;
import com.zenbedex.art.painting.PaintArt;
import com.zenbedex.art.painting.PaintConstants;
import com.zenbedex.art.painting.AppUtils;
import com.zenbedex.art.painting.R;

import java.util.Date;

public final class ExportFileListener implements DialogInterface.OnClickListener {
   public final PaintArt activity;
   public final Spinner spinner;
   public final RadioButton rootButton;
   public final RadioButton picturesButton;
   public final RadioButton dcimButton;

   public ExportFileListener(PaintArt activity, Spinner spinner, RadioButton rootButton,
		 RadioButton picturesButton, RadioButton dcimButton) {
      this.activity = activity;
      this.spinner = spinner;
      this.rootButton = rootButton;
      this.picturesButton = picturesButton;
      this.dcimButton = dcimButton;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PaintArt paintArt = this.activity;
      Spinner formatSpinner = this.spinner;
      RadioButton rootChoice = this.rootButton;
      RadioButton picturesChoice = this.picturesButton;
      RadioButton dcimChoice = this.dcimButton;
      int index = PaintArt.DEFAULT_INDEX;
      // The spinner position indexes both PaintConstants.imageExtensions and mimeTypes, so the
      // spinner entries must follow the same order as those arrays.
      paintArt.pendingAction = formatSpinner.getSelectedItemPosition();
      String target;
      // If rootButton is checked, or no button is checked, the result is "0". Otherwise
      // picturesButton gives "1" and dcimButton gives "2".
      if(!rootChoice.isChecked()) {
         if(picturesChoice.isChecked()) {
            target = "1";
         } else if(dcimChoice.isChecked()) {
            target = "2";
         } else {
            target = "0";
         }
      } else {
         target = "0";
      }

      SharedPreferences.Editor editor = paintArt.prefs.edit();
      editor.putString("export_folder", target);
      // commit writes synchronously, so the stored choice is in place before any export work
      // starts.
      editor.commit();
      String label = paintArt.getString(R.string.label_image);
      String timestamp = PaintConstants.saveFileName.format(new Date());
      String[] extensions = PaintConstants.imageExtensions;
      // The name joins the label, the timestamp and the extension, with a dot only before the
      // extension. The timestamp layout comes from PaintConstants.saveFileName.
      String fileName = label + timestamp + "." + extensions[paintArt.pendingAction];
      // Both fields are cleared first so the picker branches leave them unset. Only the
      // direct-save branches fill saveTitle, and only the MediaStore branch sets gridEnabled2 back
      // to true.
      paintArt.saveTitle = null;
      paintArt.gridEnabled2 = false;
      String directory;
      // Any value other than "0" and "1" (here only "2") goes to a user-chosen location instead of
      // a fixed folder.
      if(!target.equals("0") && !target.equals("1")) {
         if(Build.VERSION.SDK_INT >= 19) {
            Intent documentIntent = new Intent("android.intent.action.CREATE_DOCUMENT");
            documentIntent.addCategory("android.intent.category.OPENABLE");
            documentIntent.setType(PaintConstants.mimeTypes[paintArt.pendingAction]);
            documentIntent.putExtra("android.intent.extra.TITLE", fileName);
            paintArt.startActivityForResult(documentIntent, 6);
            // Returns so the legacy chooser below is not also launched.
            return;
         }

         Intent selectIntent = new Intent(paintArt, LegacyFileSelect.class);
         selectIntent.putExtra("FILE_SELECT_MODE", PaintConstants.SaveTarget.OUTPUT);
         selectIntent.putExtra("DEFAULT_FILE_NAME", fileName);
         selectIntent.putExtra("FILTER_FILE_EXTS", PaintConstants.imageExtensions);
         paintArt.startActivityForResult(selectIntent, 7);
      } else if(Build.VERSION.SDK_INT >= 29) {
         ContentResolver resolver = paintArt.getContentResolver();
         ContentValues values = new ContentValues();
         values.put("_display_name", fileName);
         // "0" maps to Pictures and "1" to DCIM. The path is relative to the primary external
         // volume.
         values.put("relative_path", target.equals("0")
				 ? Environment.DIRECTORY_PICTURES
				 : Environment.DIRECTORY_DCIM);
         values.put("mime_type", PaintConstants.mimeTypes[paintArt.pendingAction]);
         // A pending entry stays hidden from other apps until it is marked not pending.
         values.put("is_pending", 1);
         // On this branch saveTitle holds the content URI string of the new entry, not a file
         // path.
         paintArt.saveTitle = resolver.insert(
        		 MediaStore.Images.Media.getContentUri("external_primary"), 
        		 values).toString();
         paintArt.gridEnabled2 = true;
         paintArt.startWorker(6, true);
      } else {
		  if (target.equals("0")) {
			  directory = Environment.DIRECTORY_PICTURES;
		  } else {
			  directory = Environment.DIRECTORY_DCIM;
		  }
         // Below API 29 the path is built under the external storage root. For example, "0" gives
         // root/Pictures/fileName.
         paintArt.saveTitle = 
			 Environment.getExternalStorageDirectory() + "/"
					 + directory + "/" + fileName;
         // Without storage permission, no worker is started from this handler.
         if(AppUtils.hasStoragePermission(paintArt)) {
            paintArt.startWorker(6, true);
         }
      }

   }
}
