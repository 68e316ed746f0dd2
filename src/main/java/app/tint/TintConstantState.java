/*
 * Shared constant state for tinted wrapper drawables. It holds the wrapped drawable's state plus a
 * tint list and mode. newDrawable builds a WrappedDrawableApi21 on API 21 and above and a
 * DisplayFormats drawable below that.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class TintConstantState extends Drawable.ConstantState {
	public int changingConfigs;
	public Drawable.ConstantState wrappedState;
	public ColorStateList tintList = null;
	public PorterDuff.Mode tintMode = DisplayFormats.DEFAULT_TINT_MODE;
	
	/**
	 * A null argument leaves the defaults: no tint list and the default tint mode. Otherwise the
	 * fields copy the other state's references, so the tint list object is shared.
	 */
	public TintConstantState(TintConstantState other) {
		if (other != null) {
			changingConfigs = other.changingConfigs;
			wrappedState = other.wrappedState;
			tintList = other.tintList;
			tintMode = other.tintMode;
		}
	}
	
	@Override
	public final int getChangingConfigurations() {
		// The reported flags combine this state's own flags with the wrapped state's, or use only
		// its own when nothing is wrapped.
		return changingConfigs | (wrappedState != null ? wrappedState.getChangingConfigurations() : 0);
	}
	
	@Override
	public final Drawable newDrawable() {
		return newDrawable(null);
	}
	
	@Override
	public final Drawable newDrawable(Resources r) {
		return Build.VERSION.SDK_INT >= 21 ? new WrappedDrawableApi21(this, r) : new DisplayFormats(this, r);
	}
}
