package app.tint;

import android.content.res.Resources;

/** Stand-in for androidx's WrappedDrawableApi21 taking this package's state; wrapping is not rebuilt. */
public class WrappedDrawableApi21 extends DisplayFormats {
    public WrappedDrawableApi21(TintConstantState state, Resources res) {
        super(state, res);
    }
}
