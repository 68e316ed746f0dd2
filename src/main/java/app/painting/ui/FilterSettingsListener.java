/*
 * Copies the grid dialog's switch, width, height and palette selection into the owning fragment's
 * fields, then passes the same four values to the fragment's listener in one call.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.GridSettingFragment;

// Stores the grid dialog's values and passes them to the grid listener
public final class FilterSettingsListener implements DialogInterface.OnClickListener {
    public final GridSettingFragment owner;

    public FilterSettingsListener(GridSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GridSettingFragment gridSettingFragment = owner;
        gridSettingFragment.swVal = gridSettingFragment.gridSwitch.isChecked();
        // Storing into the fragment before the callback means the fragment's fields already match
        // the values the listener receives.
        gridSettingFragment.gridWidth = gridSettingFragment.gridWidthPicker.getValue();
        gridSettingFragment.gridHeight = gridSettingFragment.gridHeightPicker.getValue();
        int selectedIndex = gridSettingFragment.colorPalette.getSelectedPosition();
        gridSettingFragment.colorIndex = selectedIndex;
        gridSettingFragment.listener.onGridSettingChanged(
                gridSettingFragment.swVal,
                gridSettingFragment.gridWidth,
                gridSettingFragment.gridHeight,
                selectedIndex
        );
    }
}
