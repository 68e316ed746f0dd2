/*
 * Dialog button handler that stores the measured touch pressure values in default shared
 * preferences and then closes the PressureMeasurement activity.
 */
package app.painting.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenbedex.art.painting.PressureMeasurement;

public final class PressureSaveListener implements DialogInterface.OnClickListener {
    public final PressureMeasurement measurement;

    public PressureSaveListener(PressureMeasurement measurement) {
        this.measurement = measurement;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PressureMeasurement measurement = this.measurement;
        int measurementState = PressureMeasurement.STATE_IDLE;

        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(measurement).edit();
        // touchX is saved under touch_strong_pressure and touchY under touch_weak_pressure.
        editor.putFloat("touch_strong_pressure", measurement.touchX);
        editor.putFloat("touch_weak_pressure", measurement.touchY);
        // commit writes synchronously, so both values are stored before finish closes the screen.
        editor.commit();

        measurement.finish();
    }
}
