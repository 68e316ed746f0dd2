/*
 * Click handler that empties the EditText it was built with, discarding whatever the user had
 * typed.
 */
package app.painting.ui;

import android.view.View;
import android.widget.EditText;

import com.zenbedex.art.painting.PaintArt;

public final class ClearTextListener2 implements View.OnClickListener {
   public final EditText input;

   public ClearTextListener2(EditText input) {
      this.input = input;
   }

   @Override
   public final void onClick(View view) {
      EditText field = this.input;
      int index = PaintArt.DEFAULT_INDEX;
      field.setText("");
   }
}
