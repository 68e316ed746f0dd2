package app.painting.ui;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

import com.zenbedex.art.painting.PaintArt;

// Font request callback for text layer font loading in PaintArt
// Records the load result in fontCache and reloads the font families
public final class TypefaceLoadListener extends FontsContractCompat.FontRequestCallback {
    public final PaintArt art;
    public final String fontKey;

    public TypefaceLoadListener(PaintArt paintArt, String key) {
        art = paintArt;
        fontKey = key;
    }

    @Override
    public final void onTypefaceRetrieved(Typeface typeface) {
        art.fontCache.put(fontKey, typeface);
        art.loadFontFamilies();
    }

    @Override
    public final void onTypefaceRequestFailed(int reason) {
        // A null value marks a failed load.
        art.fontCache.put(fontKey, null);
        art.loadFontFamilies();
    }
}
