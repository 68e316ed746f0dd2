/*
 * Stateless do-nothing button listener shared through INSTANCE; AddFolderListener uses it for the
 * Cancel button of its folder-name dialog.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.LegacyFileSelect;

public final class EmptyLegacyDialogListener implements DialogInterface.OnClickListener {
    public static final EmptyLegacyDialogListener INSTANCE = new EmptyLegacyDialogListener();

    // Closes the dialog without further action.
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = LegacyFileSelect.RESULT_CANCELED;
    }
}
