/*
 * Click handler that opens a dialog asking for a new folder name over the owning LegacyFileSelect
 * screen. The dialog body is inflated from a layout holding a text field and a clear button. OK
 * hands the field to CreateFolderListener, and Cancel uses the shared do-nothing listener.
 */
package app.painting.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.zenbedex.art.painting.LegacyFileSelect;
import com.zenbedex.art.painting.R;

public final class AddFolderListener implements android.view.View.OnClickListener {
    public final LegacyFileSelect fileSelect;

    public AddFolderListener(LegacyFileSelect fileSelect) {
        this.fileSelect = fileSelect;
    }

    @Override
    public final void onClick(View view) {
        LegacyFileSelect fileSelect = this.fileSelect;
        int i = LegacyFileSelect.RESULT_CANCELED;

        // Inflated with a null parent because the AlertDialog attaches the view itself through
        // setView.
        View dialogView = LayoutInflater.from(fileSelect).inflate(R.layout.input_value_dialog, null);
        EditText editText = (EditText) dialogView.findViewById(R.id.edit_value);
        ((LinearLayout) dialogView.findViewById(R.id.btn_clear)).setOnClickListener(new ClearTextListener(editText));
        AlertDialog.Builder builder = new AlertDialog.Builder(fileSelect);
        builder.setTitle(R.string.label_add_folder);
        builder.setView(dialogView);
        // The EditText itself is passed rather than its text, so the name is read only when OK is
        // pressed.
        builder.setPositiveButton(android.R.string.ok, new CreateFolderListener(fileSelect, editText));
        builder.setNegativeButton(android.R.string.cancel, EmptyLegacyDialogListener.INSTANCE);
        builder.create().show();
    }
}
