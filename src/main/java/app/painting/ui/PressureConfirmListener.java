/*
 * Handles a click on the pressure measurement preference. It shows a yes/no confirmation dialog;
 * "yes" hands off to `PressureMeasureDialogListener`, and "no" uses the shared settings no-op
 * handler.
 */
package app.painting.ui;

import android.app.AlertDialog;
import android.preference.Preference;

import com.zenbedex.art.painting.AppSettings;
import com.zenbedex.art.painting.R;

// OnPreferenceClickListener for the pressure measurement preference
// Shows a confirmation dialog and launches measurement on Yes
public final class PressureConfirmListener implements Preference.OnPreferenceClickListener {
    public final AppSettings settings;

    public PressureConfirmListener(AppSettings appSettings) {
        settings = appSettings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppSettings app = settings;
        int resId = R.string.msg_confirm_pressure_measurement;
        int unusedConstant = AppSettings.DEFAULT_VALUE;
        // The dialog is built on the settings activity, so it belongs to that screen's window.
        new AlertDialog.Builder(app)
                .setTitle(resId)
                .setPositiveButton(android.R.string.yes,
                        new PressureMeasureDialogListener(settings))
                .setNegativeButton(android.R.string.no, SettingsNoOpListener.INSTANCE)
                .create()
                .show();
        // Returning false reports the click as not consumed, so the preference's default click
        // handling still runs.
        return false;
    }
}
