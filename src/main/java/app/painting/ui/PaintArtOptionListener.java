/*
 * Dialog button that starts worker task 4 on the PaintArt activity it was built with, passing
 * true, and does nothing else.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.PaintArt;

public final class PaintArtOptionListener implements DialogInterface.OnClickListener {
   public final PaintArt activity;

   public PaintArtOptionListener(PaintArt activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PaintArt paintArt = this.activity;
      int index = PaintArt.DEFAULT_INDEX;
      paintArt.startWorker(4, true);
   }
}
