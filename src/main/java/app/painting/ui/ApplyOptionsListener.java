/*
 * OK handler of the ruler settings dialog: copies the switch state, colour position and ruler type
 * from the dialog's widgets into its fields, then reports all three to the dialog's listener.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.PaintConstants;
import com.zenbedex.art.painting.RulerSettingDialog;

public final class ApplyOptionsListener implements DialogInterface.OnClickListener {
    public final RulerSettingDialog settings;

    public ApplyOptionsListener(RulerSettingDialog settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RulerSettingDialog dialog2 = this.settings;

        dialog2.rulerSwitchOn = dialog2.rulerSwitch.isChecked();
        dialog2.colorIndex = dialog2.colorView.getSelectedPosition();
        // Position 0 of the type selector means STRAIGHT; any other position falls back to ROUND.
        dialog2.rulerType =
                (dialog2.rulerTypeView.getSelectedPosition() == 0)
                        ? PaintConstants.StrokeCap.STRAIGHT
                        : PaintConstants.StrokeCap.ROUND;

        dialog2.listener.onRulerSettingChanged(dialog2.rulerSwitchOn, dialog2.rulerType, dialog2.colorIndex);
    }
}
