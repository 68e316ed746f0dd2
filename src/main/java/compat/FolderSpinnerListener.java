package compat;

import androidx.appcompat.app.ActionBar;

import com.zenbedex.art.painting.GalleryMain;

/**
 * List-navigation listener of the gallery's folder drop-down: choosing a folder loads its projects.
 */
public final class FolderSpinnerListener implements ActionBar.OnNavigationListener {
    public final GalleryMain gallery;

    public FolderSpinnerListener(GalleryMain gallery) {
        this.gallery = gallery;
    }

    @Override
    public final boolean onNavigationItemSelected(int itemPosition, long itemId) {
        gallery.folderIndex = itemPosition;
        gallery.startLoading();
        return true;
    }
}
