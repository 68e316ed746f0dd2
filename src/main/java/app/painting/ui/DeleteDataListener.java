/*
 * Runs the confirm button of a delete dialog whose effect depends on action. Action 0 deletes the
 * files of the checked grid items on a CollectionSelect screen and drops them from its list. Any
 * other value treats the host as PaintArt and sets its saveMode to 0.
 */
package app.painting.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbedex.art.painting.CollectionSelect;
import com.zenbedex.art.painting.PaintArt;
import com.zenbedex.art.painting.AppUtils;
import com.zenbedex.art.painting.R;

public final class DeleteDataListener implements DialogInterface.OnClickListener {
    public final int action;
    public final AppCompatActivity host;

    public DeleteDataListener(AppCompatActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final int type = this.action;
        final AppCompatActivity host = this.host;
        // The host's class must match the action, or the cast throws ClassCastException.
        switch (type) {
            default: {
                ((PaintArt) host).saveMode = 0;
                break;
            }
            case 0: {
                final CollectionSelect cs = (CollectionSelect) host;
                // Walks backwards so removals don't shift indexes still to visit; an item is
                // removed only if its file was deleted, so failures stay listed.
                for (int i = cs.items.size() - 1; 0 <= i; i--) {
                    if (cs.gridView.isItemChecked(i)
                            && AppUtils.deleteFileUri(cs, (String) cs.items.get(i).get("DATA_FILE_PATH"))) {
                        cs.items.remove(i);
                    }
                }
                AppUtils.showToastResource(cs, R.string.msg_data_deleted);
                cs.exitSelectionMode();
                cs.adapter.notifyDataSetChanged();
            }
        }
    }
}
