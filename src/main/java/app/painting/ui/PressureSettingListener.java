/*
 * Reacts when the pressure preference changes. Switching it on before any "touch_strong_pressure"
 * value is stored starts `PressureMeasurement` for a result.
 */
package app.painting.ui;

import android.content.Intent;
import android.preference.Preference;

import com.zenbedex.art.painting.AppSettings;
import com.zenbedex.art.painting.PressureMeasurement;

// OnPreferenceChangeListener for the pressure setting in AppSettings
// If not yet calibrated and value is true, launches PressureMeasurement
public final class PressureSettingListener implements Preference.OnPreferenceChangeListener {
    public final AppSettings settings;

    public PressureSettingListener(AppSettings appSettings) {
        settings = appSettings;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object arg) {
        AppSettings app = settings;
        // `arg` is cast to `Boolean`, so a non-Boolean value would throw `ClassCastException`.
        // Turning the setting off never starts measurement.
        if (!app.prefs.contains("touch_strong_pressure") && (Boolean) arg) {
            Intent intent = new Intent(app, PressureMeasurement.class);
            app.startActivityForResult(intent, 1);
        }
        // Returns true in every case, so the new value is always saved.
        return true;
    }
}
