/*
 * Applies the font picked in a font list dialog. The first checked id indexes fontNames. That name
 * and its cached Typeface are copied into the text settings, shown in the font-name label, and
 * pushed to the preview and the canvas.
 */
package app.painting.ui;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

import app.textfx.TextStyle;

import com.zenbedex.art.painting.PaintArt;
import com.zenbedex.art.painting.R;

public final class FontSelectListener implements DialogInterface.OnClickListener {
   public final PaintArt activity;

   public FontSelectListener(PaintArt activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PaintArt paintArt = this.activity;
      long[] checkedIds = paintArt.fontList.getCheckItemIds();
      // Guards against no selection, a negative id, and an id at or past the end of fontNames. In
      // any of these cases nothing changes.
      if(checkedIds != null && checkedIds.length > 0 && checkedIds[0] >= 0L && paintArt.fontNames.size() > checkedIds[0]) {
         paintArt.fontName = paintArt.fontNames.get((int)checkedIds[0]);
         TextStyle style = paintArt.textSettings;
         String name = paintArt.fontName;
         Typeface typeface = paintArt.fontCache.get(paintArt.fontName);
         style.fontName = name;
         style.typeface = typeface;
         ((TextView)paintArt.findViewById(R.id.txt_fontName)).setText(paintArt.fontName);
         // The preview stroke is refreshed after the style fields are set, so it draws with the
         // new typeface.
         paintArt.previewView.refreshStroke();
         paintArt.canvasView.finishTransform();
      }

   }
}
