/*
 * Reuses the PressureSize4Brush setup, renames it, enables pressureTaper and isSmoothing, and
 * disables shadowEnabled and hasBlurType.
 */
package app.brush;

import android.content.Context;
import android.content.SharedPreferences;

public final class PressureSize9Brush extends PressureSize4Brush {
	public PressureSize9Brush(Context context, SharedPreferences preferences) {
		super(context, preferences);
		brushName = "PressureSize9Brush";
		pressureTaper = true;
		isSmoothing = true;
		shadowEnabled = false;
		hasBlurType = false;
	}
}
