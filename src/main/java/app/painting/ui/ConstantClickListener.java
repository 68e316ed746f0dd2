/*
 * Dialog click listener whose onClick only reads a constant chosen by its mode and changes no
 * state. It adds nothing beyond the dialog's own button handling.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.CursorSettingFragment;
import com.zenbedex.art.painting.PaintArt;

public final class ConstantClickListener implements DialogInterface.OnClickListener {
   public final int mode;

   /**
    * Shared instances for mode 0 and for the default branch. Any nonzero mode behaves like ONE.
    */
   public static final ConstantClickListener ZERO = new ConstantClickListener(0);
   public static final ConstantClickListener ONE = new ConstantClickListener(1);

   public ConstantClickListener(int value) {
      mode = value;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(mode) {
         case 0:
            int value = CursorSettingFragment.DEFAULT_VALUE;
            break;
         default:
            int index = PaintArt.DEFAULT_INDEX;
      }
   }
}
