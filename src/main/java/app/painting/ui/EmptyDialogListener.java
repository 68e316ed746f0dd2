/*
 * Shared singleton dialog button listener whose click does nothing, so pressing its button only
 * lets the dialog close.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.CollectionSelect;

public final class EmptyDialogListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogListener INSTANCE = new EmptyDialogListener();

    // Closes the dialog without further action.
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = CollectionSelect.DEFAULT_VALUE;
    }
}
