package app.painting.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenbedex.art.painting.AppSettings;
import com.zenbedex.art.painting.PressureMeasurement;

// OnClickListener for the pressure measurement confirmation dialog in AppSettings
// Starts PressureMeasurement for a result on positive button click
public final class PressureMeasureDialogListener implements DialogInterface.OnClickListener {
    public final AppSettings settings;

    public PressureMeasureDialogListener(AppSettings appSettings) {
        settings = appSettings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppSettings appSettings = settings;
        int unusedConstant = AppSettings.DEFAULT_VALUE;
        Intent intent = new Intent(appSettings, PressureMeasurement.class);
        appSettings.startActivityForResult(intent, 1);
    }
}
