/*
 * Moves the checked gallery items into the folder picked in a spinner. Each checked item's file is
 * passed to AppUtils.copyToFolder with that folder's C_PATH. Items whose call returns non-null are
 * removed from the list. A toast follows, selection mode ends and the grid refreshes.
 */
package app.painting.ui;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.zenbedex.art.painting.GalleryMain;
import com.zenbedex.art.painting.AppUtils;
import com.zenbedex.art.painting.R;

public final class MoveToFolderListener implements DialogInterface.OnClickListener {
   public final GalleryMain gallery;
   public final Spinner spinner;

   public MoveToFolderListener(GalleryMain gallery, Spinner spinner) {
      this.gallery = gallery;
      this.spinner = spinner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      GalleryMain activity = this.gallery;
      Spinner folderSpinner = this.spinner;
      which = GalleryMain.DEFAULT_FLAG;
      which = folderSpinner.getSelectedItemPosition();
      // Picking the folder already shown does nothing, not even leaving selection mode.
      if(activity.folderIndex != which) {
         String path = activity.folders.get(which).get("C_PATH");

         // Iterates from the last index down so removals do not shift items not yet visited. The
         // parameter which is reused as the loop index.
         for(which = activity.items.size() - 1; which >= 0; --which) {
            if(activity.gridView.isItemChecked(which) && AppUtils.copyToFolder(activity, (String)activity.items.get(which).get("DATA_FILE_PATH"), path) != null) {
               activity.items.remove(which);
            }
         }

         AppUtils.showToastResource(activity, R.string.msg_data_moved);
         activity.exitSelectionMode();
         activity.adapter.notifyDataSetChanged();
      }

   }
}
