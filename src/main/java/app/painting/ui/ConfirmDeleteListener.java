package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.AppUtils;
import com.zenbedex.art.painting.GalleryView;
import com.zenbedex.art.painting.R;

// Deletes the project shown in the viewer and returns to the gallery with a refresh request
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final GalleryView gallery;

    public ConfirmDeleteListener(GalleryView view) {
        gallery = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (AppUtils.deleteFileUri(gallery, gallery.dataFilePath)) {
            AppUtils.showToastResource(gallery, R.string.msg_data_deleted);
            gallery.finishWithRefresh();
        }
    }
}
