/*
 * Confirms the canvas settings dialog. The click packs the chosen width, height and background
 * colour index into a result Intent, hands it back with RESULT_OK and finishes the CanvasSettings
 * activity.
 */
package app.painting.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenbedex.art.painting.CanvasSettings;
import com.zenbedex.art.painting.PaintConstants;

public final class CanvasSettingsOkListener implements DialogInterface.OnClickListener {
    public final int backgroundColorIdx;
    public final CanvasSettings settings;

    public CanvasSettingsOkListener(CanvasSettings settings, int backgroundColorIdx) {
        this.settings = settings;
        this.backgroundColorIdx = backgroundColorIdx;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final CanvasSettings s = this.settings;
        final int bkIdx = this.backgroundColorIdx;
        int defaultValue = CanvasSettings.DEFAULT_VALUE;
        Intent intent = new Intent();
        intent.putExtra("CANVAS_WIDTH", s.selectedWidth);
        intent.putExtra("CANVAS_HEIGHT", s.selectedHeight);
        // The resize flag is sent only when the screen was opened with the CHANGE operation; other
        // operations return no IS_RESIZE_IMAGE extra at all.
        if (s.operation == PaintConstants.ChangeType.CHANGE) {
            intent.putExtra("IS_RESIZE_IMAGE", s.resizeCheckBox.isChecked());
        }
        intent.putExtra("BACKGROUND_COLOR_IDX", bkIdx);
        // setResult must come before finish, or the caller gets no data.
        s.setResult(Activity.RESULT_OK, intent);
        s.finish();
    }
}
