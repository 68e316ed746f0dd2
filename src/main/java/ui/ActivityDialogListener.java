package ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button that ends the activity it was made for (action 1: the exit question of the
 * drawing screen). Other actions do nothing.
 */
public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int action;

    public ActivityDialogListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action == 1) {
            activity.finish();
        }
    }
}
