/*
 * Creates a folder named by the user in the directory a LegacyFileSelect screen is showing, then
 * reloads that screen's list. The typed name is first stripped of characters not valid in file
 * names, and an empty result does nothing. An existing folder or a failed mkdir is ignored
 * silently; an exception opens an error dialog.
 */
package app.painting.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zenbedex.art.painting.LegacyFileSelect;
import com.zenbedex.art.painting.AppUtils;

import java.io.File;

public final class CreateFolderListener implements DialogInterface.OnClickListener {
    public final LegacyFileSelect fileSelect;
    public final EditText nameInput;

    public CreateFolderListener(LegacyFileSelect fileSelect, EditText nameInput) {
        this.fileSelect = fileSelect;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final LegacyFileSelect fs = this.fileSelect;
        final EditText input = this.nameInput;
        int defaultMode = LegacyFileSelect.RESULT_CANCELED;
        String folderName = AppUtils.removeInvalidFileNameChars(input.getText().toString());
        boolean created = false;
        if (folderName != null && !folderName.equals("")) {
            try {
                // With rootPath R, currentPath "sub" and name "a" this gives R/sub/a; a null or
                // empty currentPath gives R/a.
                String newFolderPath = fs.rootPath + "/"
                        + ((fs.currentPath != null && !fs.currentPath.equals("")) ? fs.currentPath + "/" : "")
                        + folderName;
                File newFolder = new File(newFolderPath);
                // mkdir makes only the last level, so a missing parent leaves created false.
                if (!newFolder.exists() && newFolder.mkdir()) {
                    created = true;
                }
            } catch (Exception e) {
                AppUtils.showExceptionDialog(fs, e);
            }
        }
        if (created) {
            fs.refreshFileList();
            fs.adapter.notifyDataSetChanged();
        }
    }
}
