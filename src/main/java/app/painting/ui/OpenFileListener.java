/*
 * Confirms opening a file in the LegacyFileSelect screen by passing the path captured at
 * construction to the screen's finishWithResult.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.LegacyFileSelect;

public final class OpenFileListener implements DialogInterface.OnClickListener {
    public final LegacyFileSelect fileSelect;
    /**
     * Fixed when the dialog is built; the click does not check that the file still exists.
     */
    public final String filePath;

    public OpenFileListener(LegacyFileSelect fileSelect, String filePath) {
        this.fileSelect = fileSelect;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final LegacyFileSelect fs = this.fileSelect;
        final String path = this.filePath;
        int defaultMode = LegacyFileSelect.RESULT_CANCELED;
        fs.finishWithResult(path);
    }
}
