package app.tint;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;

/** Stand-in for androidx's WrappedDrawableApi14 tint wrapper (DEFAULT_TINT_MODE); wrapping is not rebuilt. */
public class DisplayFormats extends ColorDrawable {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    public DisplayFormats(TintConstantState state, Resources res) {
    }
}
