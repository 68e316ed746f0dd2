/*
 * Handles the remove button of one save-folder row. A click fetches that row's map from
 * settings.folders and shows a confirmation dialog whose message is the map's C_LABEL value. The
 * positive button hands the deletion to RemoveFolderListener, and cancel goes to
 * NoOpSettingsListener.INSTANCE.
 */
package app.painting.ui;

import android.app.AlertDialog;
import android.view.View;

import com.zenbedex.art.painting.GallerySettings;
import com.zenbedex.art.painting.R;

import java.util.HashMap;

/**
 * Remove button of a save-folder row: asks first, then RemoveFolderListener deletes the T_FOLDER
 * row and the list entry at position.
 */
public final class DeleteFolderClickListener implements View.OnClickListener {
    public final GallerySettings settings;
    public final int position;

    public DeleteFolderClickListener(GallerySettings settings, int position) {
        this.settings = settings;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The entry is looked up at click time, using the index fixed at construction.
        HashMap<String, Object> folder = settings.folders.get(position);
        new AlertDialog.Builder(settings).setIcon(R.drawable.ic_delete_black_24dp)
                .setTitle(R.string.msg_confirm_delete).setMessage((String) folder.get("C_LABEL"))
                .setPositiveButton(R.string.label_delete, new RemoveFolderListener(settings, folder, position))
                .setNegativeButton(android.R.string.cancel, NoOpSettingsListener.INSTANCE).create().show();
    }
}
