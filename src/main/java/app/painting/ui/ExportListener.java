/*
 * Handles the confirm button of the gallery's export dialog. It either saves the image to a chosen
 * location or writes a copy and offers it to other apps through a share chooser. The spinner
 * position becomes `gallery.fileFormat`, which indexes the parallel arrays
 * `PaintConstants.imageExtensions`, `mimeTypes`, `compressFormat` and `compressQuality`. In save
 * mode the chosen location is also stored in preferences. The method then sets
 * `gallery.selectedPath` and `gallery.shouldSaveFile` before either calling
 * `gallery.exportImage()` or starting an activity for a result.
 */
package app.painting.ui;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.zenbedex.art.painting.GalleryView;
import com.zenbedex.art.painting.LegacyFileSelect;
import com.zenbedex.art.painting.PaintConstants;
import com.zenbedex.art.painting.AppUtils;
import com.zenbedex.art.painting.R;

import java.io.DataOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.Date;


// OnClickListener that saves the gallery image to the chosen location, or shares it
public final class ExportListener implements DialogInterface.OnClickListener {
    /**
     * Its selected position must fall within the four `PaintConstants` format arrays, since that
     * position indexes all of them.
     */
    public final Spinner formatSpinner;
    /**
     * A value of 1 selects the save path; any other value selects sharing.
     */
    public final int mode;
    public final RadioButton noneRadio;
    public final RadioButton pictureRadio;
    public final RadioButton dcimRadio;
    public final GalleryView gallery;

    public ExportListener(GalleryView galleryView, Spinner spinner, int saveMode, RadioButton none, RadioButton picture, RadioButton dcim) {
        gallery = galleryView;
        formatSpinner = spinner;
        mode = saveMode;
        noneRadio = none;
        pictureRadio = picture;
        dcimRadio = dcim;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Spinner spinner = formatSpinner;
        int mode = this.mode;
        RadioButton none = noneRadio;
        RadioButton picture = pictureRadio;
        RadioButton dcim = dcimRadio;
        int value = GalleryView.DEFAULT_INDEX;
        // The format is stored on the gallery before branching, so `exportImage` and any later
        // result handling see the same index.
        gallery.fileFormat = spinner.getSelectedItemPosition();
        // Location codes: "0" when `noneRadio` is checked or no other radio is, "1" when
        // `pictureRadio` is checked, and "2" when `dcimRadio` is checked.
        if (mode == 1) {
            String location = "0";
            if (!none.isChecked()) {
                if (picture.isChecked()) {
                    location = "1";
                } else if (dcim.isChecked()) {
                    location = "2";
                } else {
                    location = "0";
                }
            }
            SharedPreferences.Editor editor = gallery.preferences.edit();
            editor.putString("export_folder", location);
            // `commit` writes synchronously, so the chosen folder is saved even if a later step
            // throws.
            editor.commit();
            String prefix = gallery.getString(R.string.label_image);
            String dateStr = PaintConstants.saveFileName.format(new Date());
            // The name is the label, then the formatted current date, a dot, and the extension at
            // `fileFormat`. For example, with format index 0 it ends in "." plus
            // `imageExtensions[0]`.
            String fileName = prefix + dateStr + "." + PaintConstants.imageExtensions[gallery.fileFormat];
            gallery.selectedPath = null;
            // Both fields are reset first, so the document-picker branches leave them cleared and
            // only the MediaStore branch sets `shouldSaveFile` to true.
            gallery.shouldSaveFile = false;
            // Only code "2" reaches this branch, which lets the user pick the destination.
            if (!location.equals("0") && !location.equals("1")) {
                int sdkInt = Build.VERSION.SDK_INT;
                // API 19 is the first level with `ACTION_CREATE_DOCUMENT`. Older devices use the
                // app's own file selector with request code 2 instead of 1.
                if (sdkInt >= 19) {
                    Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType(PaintConstants.mimeTypes[gallery.fileFormat]);
                    intent.putExtra("android.intent.extra.TITLE", fileName);
                    gallery.startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(gallery, LegacyFileSelect.class);
                    intent.putExtra("FILE_SELECT_MODE", PaintConstants.SaveTarget.OUTPUT);
                    intent.putExtra("DEFAULT_FILE_NAME", fileName);
                    intent.putExtra("FILTER_FILE_EXTS", PaintConstants.imageExtensions);
                    gallery.startActivityForResult(intent, 2);
                }
            } else {
                int sdkInt2 = Build.VERSION.SDK_INT;
                // From API 29 the image is inserted through MediaStore with a relative folder. "0"
                // maps to Pictures and "1" to DCIM.
                if (sdkInt2 >= 29) {
                    ContentResolver resolver = gallery.getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put("_display_name", fileName);
                    String path;
                    if (location.equals("0")) {
                        path = Environment.DIRECTORY_PICTURES;
                    } else {
                        path = Environment.DIRECTORY_DCIM;
                    }
                    values.put("relative_path", path);
                    values.put("mime_type", PaintConstants.mimeTypes[gallery.fileFormat]);
                    // `is_pending` set to 1 keeps the new MediaStore item hidden from other apps
                    // while it is pending.
                    values.put("is_pending", 1);
                    Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), values);
                    // The content URI string is passed to `exportImage` through `selectedPath`,
                    // with `shouldSaveFile` marking it as a MediaStore target.
                    gallery.selectedPath = uri.toString();
                    gallery.shouldSaveFile = true;
                    gallery.exportImage();
                } else {
                    File sdCard = Environment.getExternalStorageDirectory();
                    String baseDir;
                    if (location.equals("0")) {
                        baseDir = sdCard + "/" + Environment.DIRECTORY_PICTURES;
                    } else {
                        baseDir = sdCard + "/" + Environment.DIRECTORY_DCIM;
                    }
                    // Below API 29 the target is an absolute path, such as the external storage
                    // root followed by "/Pictures/" and the file name.
                    String selectedPath = String.join("", baseDir, "/", fileName);
                    gallery.selectedPath = selectedPath;
                    // Without storage permission nothing is exported here; only `selectedPath` is
                    // left set.
                    if (AppUtils.hasStoragePermission(gallery)) {
                        gallery.exportImage();
                    }
                }
            }
        } else {
            try {
                String shareDir = AppUtils.getSendFolder(gallery);
                String prefix2 = gallery.getString(R.string.label_image);
                String dateStr2 = PaintConstants.saveFileName.format(new Date());
                String fileName2 = prefix2 + dateStr2 + "." + PaintConstants.imageExtensions[gallery.fileFormat];
                File shareFile = new File(shareDir + "/" + fileName2);
                // `getUriForFile` throws `IllegalArgumentException` if the file lies outside the
                // provider's configured paths; the catch below reports that.
                Uri fileUri = FileProvider.getUriForFile(gallery, "com.zenbedex.art.painting.fileprovider", shareFile);
                OutputStream output = gallery.getContentResolver().openOutputStream(fileUri);
                DataOutputStream stream = new DataOutputStream(output);
                Bitmap bitmap;
                // `showBackground` chooses the composite bitmap over the bare layer bitmap.
                if (gallery.showBackground) {
                    bitmap = gallery.compositeBitmap;
                } else {
                    bitmap = gallery.layerBitmap;
                }
                Bitmap.CompressFormat compressFormat = PaintConstants.compressFormat[gallery.fileFormat];
                int quality = PaintConstants.compressQuality[gallery.fileFormat];
                bitmap.compress(compressFormat, quality, stream);
                stream.close();
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                ContentResolver resolver = gallery.getContentResolver();
                String mimeType = resolver.getType(fileUri);
                sendIntent.setDataAndType(fileUri, mimeType);
                sendIntent.putExtra("android.intent.extra.STREAM", fileUri);
                Intent chooser = Intent.createChooser(sendIntent, gallery.getString(R.string.label_share));
                ComponentName componentName = sendIntent.resolveActivity(gallery.getPackageManager());
                // The chooser starts only if some activity can handle the send intent.
                if (componentName != null) {
                    gallery.startActivity(chooser);
                }
                // This is set whether or not the chooser was shown.
                gallery.deleteOnExit = true;
            } catch (Exception ex) {
                AppUtils.showExceptionDialog(gallery, ex);
            }
        }
    }
}
