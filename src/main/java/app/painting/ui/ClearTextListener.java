/*
 * Click handler that empties one EditText; AddFolderListener attaches it to the clear button of
 * its folder-name dialog.
 */
package app.painting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbedex.art.painting.LegacyFileSelect;

public final class ClearTextListener implements android.view.View.OnClickListener {
    public final EditText editText;

    public ClearTextListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        TextView view2 = this.editText;
        int i = LegacyFileSelect.RESULT_CANCELED;
        view2.setText("");
    }
}
