/*
 * Dialog click listener whose onClick only reads a constant and changes no state; INSTANCE is a
 * shared copy.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.GalleryMain;

public final class NoOpGalleryListener implements DialogInterface.OnClickListener {
   public static final NoOpGalleryListener INSTANCE = new NoOpGalleryListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int flag = GalleryMain.DEFAULT_FLAG;
   }
}
