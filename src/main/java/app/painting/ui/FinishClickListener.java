/*
 * Dialog button listener that finishes the PressureMeasurement activity it was constructed with,
 * so pressing the button closes that screen.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.PressureMeasurement;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final PressureMeasurement activity;

    public FinishClickListener(PressureMeasurement activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int state = PressureMeasurement.STATE_IDLE;
        this.activity.finish();
    }
}
