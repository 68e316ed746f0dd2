/*
 * Handles the folder dialog's confirm button. It copies the gallery's data file into the folder
 * picked in the spinner and, on success, points the gallery at the new file and folder.
 */
package app.painting.ui;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.zenbedex.art.painting.GalleryView;
import com.zenbedex.art.painting.AppUtils;
import com.zenbedex.art.painting.R;

// Moves the gallery data to the folder selected in the spinner
public final class FolderSelectListener implements DialogInterface.OnClickListener {
    public final Spinner folderSpinner;
    public final GalleryView gallery;

    public FolderSelectListener(GalleryView view, Spinner spinner) {
        gallery = view;
        folderSpinner = spinner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GalleryView view = gallery;
        Spinner spinner = folderSpinner;
        int value = GalleryView.DEFAULT_INDEX;
        // Each entry of `saveFolders` is a map whose "C_PATH" value is the folder path for that
        // spinner position.
        String newPath = gallery.saveFolders.get(spinner.getSelectedItemPosition()).get("C_PATH");
        String destPath = view.dataFolderPath;
        // Choosing the current folder again does nothing, so no copy is made.
        if (!destPath.equals(newPath)) {
            String filePath = AppUtils.copyToFolder(gallery, view.dataFilePath, newPath);
            // Paths and `refreshOnExit` change only when `copyToFolder` returns a non-null path;
            // otherwise the gallery keeps its old paths.
            if (filePath != null) {
                gallery.refreshOnExit = true;
                gallery.dataFilePath = filePath;
                gallery.dataFolderPath = newPath;
                AppUtils.showToastResource(view, R.string.msg_data_moved);
            }
        }
    }
}
