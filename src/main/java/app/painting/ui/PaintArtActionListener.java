package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.PaintArt;

/**
 * Dialog button that runs performPendingAction on the activity passed in. It keeps no other state.
 */
public final class PaintArtActionListener implements DialogInterface.OnClickListener {
   public final PaintArt activity;

   public PaintArtActionListener(PaintArt activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PaintArt paintArt = this.activity;
      int index = PaintArt.DEFAULT_INDEX;
      paintArt.performPendingAction();
   }
}
