/*
 * Restores the drawing tools on the PaintArt activity to their defaults when confirmed. Brush,
 * fill, shape, text and eraser settings are reset, several lookup collections are cleared, and
 * palette colors beyond the built-in ones are dropped. The current tool is then reapplied and a
 * toast confirms it.
 */
package app.painting.ui;

import android.content.DialogInterface;

import com.zenbedex.art.painting.PaintArt;
import com.zenbedex.art.painting.PaintConstants;
import com.zenbedex.art.painting.AppUtils;
import com.zenbedex.art.painting.R;

public final class ResetToolListener implements DialogInterface.OnClickListener {
   public final PaintArt activity;

   public ResetToolListener(PaintArt activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PaintArt paintArt = this.activity;

      // Every tool setting is reset before applyCurrentTool, so the views are refreshed once from
      // the cleared state.
      paintArt.brushPalette.resetToDefaults();
      paintArt.fillSettings.reset();
      paintArt.shapeOptions.reset();
      paintArt.textSettings.reset();
      paintArt.eraserTool.resetToDefaults();
      paintArt.brushTuneC.clear();
      paintArt.blendModes.clear();
      paintArt.pathModes.clear();
      paintArt.fontAliases.clear();
      paintArt.brushTuneD.clear();

      // Drop user-added colors, keeping the built-in palette
      for(which = paintArt.paletteColors.size() - 1; which >= PaintConstants.paletteColors.length; --which) {
         paintArt.paletteColors.remove(which);
      }

      paintArt.applyCurrentTool();

      AppUtils.showToastResource(paintArt, R.string.msg_initialized_tool);
   }
}
