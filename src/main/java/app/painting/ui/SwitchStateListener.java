/*
 * Dialog button handler that reports the switch state, read at click time, together with the owner
 * dialog's current interval to the owner's listener.
 */
package app.painting.ui;

import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;

import com.zenbedex.art.painting.IntervalSettingDialog;

public final class SwitchStateListener implements DialogInterface.OnClickListener {
    public final IntervalSettingDialog owner;
    public final SwitchCompat switchView;

    public SwitchStateListener(IntervalSettingDialog intervalSettingDialog, SwitchCompat switchCompat) {
        this.owner = intervalSettingDialog;
        this.switchView = switchCompat;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        IntervalSettingDialog intervalSettingDialog = this.owner;
        SwitchCompat switchCompat = this.switchView;
        boolean isChecked = switchCompat.isChecked();
        // interval comes from the dialog's field, so whatever value earlier code stored there is
        // what gets reported.
        intervalSettingDialog.listener.onIntervalSet(isChecked, intervalSettingDialog.interval);
    }
}
