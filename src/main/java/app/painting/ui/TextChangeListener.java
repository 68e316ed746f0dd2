package app.painting.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenbedex.art.painting.PaintArt;

// TextWatcher for text input in PaintArt
// Passes the edited text on to canvasView and previewView
public final class TextChangeListener implements TextWatcher {
    public final PaintArt art;

    public TextChangeListener(PaintArt paintArt) {
        art = paintArt;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        art.canvasView.setTextValue(s.toString());
        art.previewView.setTextValue(s.toString());
    }
}
