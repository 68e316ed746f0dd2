/*
 * Dialog click listener whose onClick changes no state, for dialog buttons that must take no
 * action of their own.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.CanvasSettings;

public final class CanvasSettingsNoOpListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final CanvasSettingsNoOpListener instance = new CanvasSettingsNoOpListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = CanvasSettings.DEFAULT_VALUE;
    }
}
