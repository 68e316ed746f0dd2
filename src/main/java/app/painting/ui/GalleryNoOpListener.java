/*
 * Provides a single shared dialog click handler for gallery dialogs that leaves all state
 * unchanged.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.GalleryView;

// no-op OnClickListener for GalleryView dialogs
public final class GalleryNoOpListener implements DialogInterface.OnClickListener {
    /**
     * It has no fields, so one instance serves every dialog.
     */
    public static final GalleryNoOpListener INSTANCE = new GalleryNoOpListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int value = GalleryView.DEFAULT_INDEX;
    }
}
