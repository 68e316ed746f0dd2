package app.painting.ui;

import android.graphics.Typeface;

import ads.FontLoadCallback;

import com.zenbedex.art.painting.PaintArt;

// FontLoadCallback for text layer font loading in PaintArt
// Records the load result in fontCache and reloads the font families
public final class TypefaceLoadListener extends FontLoadCallback {
    public final PaintArt art;
    public final String fontKey;

    public TypefaceLoadListener(PaintArt paintArt, String key) {
        art = paintArt;
        fontKey = key;
    }

    @Override
    public final void onFontLoaded(Typeface typeface) {
        art.fontCache.put(fontKey, typeface);
        art.loadFontFamilies();
    }

    @Override
    public final void onFontLoadFailed() {
        // A null value marks a failed load.
        art.fontCache.put(fontKey, null);
        art.loadFontFamilies();
    }
}
