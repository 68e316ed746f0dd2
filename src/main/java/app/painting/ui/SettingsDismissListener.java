/*
 * Provides dialog click handling that changes no state. Two shared instances are distinguished by
 * `kind`, one for gallery dialogs and one for interval setting dialogs.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.GalleryView;
import com.zenbedex.art.painting.IntervalSettingDialog;

// no-op click listener for GalleryView and IntervalSettingDialog dialogs
public final class SettingsDismissListener implements DialogInterface.OnClickListener {
    /**
     * Use the shared instances rather than new ones; `kind` 0 takes the first switch case, and any
     * other value takes the default.
     */
    public static final SettingsDismissListener DISMISS_GALLERY = new SettingsDismissListener(0);
    public static final SettingsDismissListener DISMISS_OTHER = new SettingsDismissListener(1);

    public final int kind;

    public SettingsDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each branch only reads a constant into a local, so no state changes.
        switch (kind) {
            case 0:
                int value = GalleryView.DEFAULT_INDEX;
                break;
            default:
                int value2 = IntervalSettingDialog.INITIAL_INDEX;
                break;
        }
    }
}
