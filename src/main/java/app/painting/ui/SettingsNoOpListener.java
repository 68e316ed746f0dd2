/*
 * Provides a single shared click handler for settings dialogs, such as the pressure confirmation's
 * "no" button, that changes no state.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.AppSettings;

// no-op OnClickListener for AppSettings dialogs
public final class SettingsNoOpListener implements DialogInterface.OnClickListener {
    public static final SettingsNoOpListener INSTANCE = new SettingsNoOpListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int value = AppSettings.DEFAULT_VALUE;
    }
}
