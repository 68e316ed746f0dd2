/*
 * Dialog click listener whose onClick only reads a constant and changes no state; INSTANCE is a
 * shared copy of it.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.GallerySettings;

public final class NoOpSettingsListener implements DialogInterface.OnClickListener {
   public static final NoOpSettingsListener INSTANCE = new NoOpSettingsListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int index = GallerySettings.DEFAULT_INDEX;
   }
}
