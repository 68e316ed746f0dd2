/*
 * Dialog click listener whose onClick changes no state, for dialog buttons that must take no
 * action of their own.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.GridSettingFragment;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * No fields, so this single instance is shared by every caller.
     */
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = GridSettingFragment.DEFAULT_VALUE;
    }
}
