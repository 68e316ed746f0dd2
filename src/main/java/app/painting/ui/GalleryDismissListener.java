/*
 * Provides dialog click handling that changes no state. Two shared instances are distinguished by
 * `kind`, one for gallery dialogs and one for ruler setting dialogs.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.GalleryView;
import com.zenbedex.art.painting.RulerSettingDialog;

// no-op click listener for GalleryView and RulerSettingDialog dialogs
public final class GalleryDismissListener implements DialogInterface.OnClickListener {
    /**
     * Use the shared instances rather than new ones; `kind` 0 takes the first switch case.
     */
    public static final GalleryDismissListener DISMISS_GALLERY = new GalleryDismissListener(0);
    public static final GalleryDismissListener DISMISS_OTHER = new GalleryDismissListener(1);

    public final int kind;

    public GalleryDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both branches only read a constant into a local, so neither changes any state.
        switch (kind) {
            case 0:
                int value = GalleryView.DEFAULT_INDEX;
                break;
            default:
                int value2 = RulerSettingDialog.INITIAL_INDEX;
                break;
        }
    }
}
