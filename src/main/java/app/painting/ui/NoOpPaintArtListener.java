/*
 * Dialog click listener whose onClick only reads a constant and changes no state; INSTANCE is a
 * shared copy.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.PaintArt;

public final class NoOpPaintArtListener implements DialogInterface.OnClickListener {
   public static final NoOpPaintArtListener INSTANCE = new NoOpPaintArtListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int index = PaintArt.DEFAULT_INDEX;
   }
}
