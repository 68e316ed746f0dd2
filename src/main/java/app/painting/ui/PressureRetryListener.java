/*
 * Dialog button listener that sets the PressureMeasurement activity's measurement mode to 1. This
 * is the same call PressureResetListener makes, so retry and reset end in one state.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.PressureMeasurement;

public final class PressureRetryListener implements DialogInterface.OnClickListener {
    public final PressureMeasurement pressureActivity;

    public PressureRetryListener(PressureMeasurement pressureActivity) {
        this.pressureActivity = pressureActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int state = PressureMeasurement.STATE_IDLE;
        pressureActivity.setMeasurementMode(1);
    }

}
