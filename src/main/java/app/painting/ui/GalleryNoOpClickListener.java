/*
 * Dialog click listener whose onClick only reads a constant chosen by its mode and changes no
 * state.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.GalleryMain;
import com.zenbedex.art.painting.PaintArt;

public final class GalleryNoOpClickListener implements DialogInterface.OnClickListener {
   public final int mode;

   /**
    * Shared instances for mode 0 and for the default branch. Any nonzero mode behaves like ONE.
    */
   public static final GalleryNoOpClickListener ZERO = new GalleryNoOpClickListener(0);
   public static final GalleryNoOpClickListener ONE = new GalleryNoOpClickListener(1);

   public GalleryNoOpClickListener(int value) {
      mode = value;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(mode) {
         case 0:
            int flag = GalleryMain.DEFAULT_FLAG;
            break;
         default:
            int index = PaintArt.DEFAULT_INDEX;
      }
   }
}
