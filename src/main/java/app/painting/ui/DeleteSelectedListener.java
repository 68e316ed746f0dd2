/*
 * Deletes the files behind the checked grid items in the gallery and drops each successfully
 * deleted item from its list. It then shows a toast, leaves selection mode and refreshes the grid.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.GalleryMain;
import com.zenbedex.art.painting.AppUtils;
import com.zenbedex.art.painting.R;

public final class DeleteSelectedListener implements DialogInterface.OnClickListener {
   public final GalleryMain gallery;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      GalleryMain activity = this.gallery;
      int index = activity.items.size();

      // Walks the indices from last to first, so removing an item does not shift positions still
      // to be checked. An item whose file deletion fails stays in the list.
      while(true) {
         --index;
         if(index < 0) {
            AppUtils.showToastResource(activity, R.string.msg_data_deleted);
            activity.exitSelectionMode();
            activity.adapter.notifyDataSetChanged();
            break;
         }

         if(activity.gridView.isItemChecked(index) && AppUtils.deleteFileUri(activity, (String)activity.items.get(index).get("DATA_FILE_PATH"))) {
            activity.items.remove(index);
         }
      }

   }

   public DeleteSelectedListener(GalleryMain gallery) {
      this.gallery = gallery;
   }
}
