/*
 * Deletes a folder, once the user confirms, inside the directory a LegacyFileSelect screen is
 * showing. The path is rootPath, then currentPath when set, then the folder name. Success shows a
 * toast and reloads the list; every other outcome shows a delete-failed error dialog.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.LegacyFileSelect;
import com.zenbedex.art.painting.AppUtils;
import com.zenbedex.art.painting.R;

import java.io.File;

public final class DeleteFolderListener implements DialogInterface.OnClickListener {
    public final LegacyFileSelect fileSelect;
    public final String folderName;

    public DeleteFolderListener(LegacyFileSelect fileSelect, String folderName) {
        this.fileSelect = fileSelect;
        this.folderName = folderName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final LegacyFileSelect fs = this.fileSelect;
        final String folder = this.folderName;
        int defaultMode = LegacyFileSelect.RESULT_CANCELED;
        boolean deleted = false;
        if (folder != null && !folder.equals("")) {
            try {
                String folderPath = fs.rootPath + "/"
                        + ((fs.currentPath != null && !fs.currentPath.equals("")) ? fs.currentPath + "/" : "")
                        + folder;
                File folderFile = new File(folderPath);
                // File.delete removes only empty directories, so a folder with contents takes the
                // error path.
                if (folderFile.exists() && folderFile.delete()) {
                    deleted = true;
                }
            } catch (Exception e) {
                // The delete-failed dialog below is shown after this one too, since deleted stays
                // false.
                AppUtils.showExceptionDialog(fs, e);
            }
        }
        if (deleted) {
            AppUtils.showToastResource(fs, R.string.msg_folder_deleted);
            fs.refreshFileList();
            fs.adapter.notifyDataSetChanged();
        } else {
            AppUtils.showErrorDialog(fs, fs.getString(R.string.msg_folder_delete_ng));
        }
    }
}
