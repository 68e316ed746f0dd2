/*
 * Reuses the PressureSize3Brush setup, renames it, enables pressureTaper and isSmoothing, and
 * disables shadowEnabled and hasBlurType.
 */
package app.brush;

import android.content.Context;
import android.content.SharedPreferences;

public final class PressureSize8Brush extends PressureSize3Brush {
	public PressureSize8Brush(Context context, SharedPreferences preferences) {
		super(context, preferences);
		brushName = "PressureSize8Brush";
		pressureTaper = true;
		isSmoothing = true;
		shadowEnabled = false;
		hasBlurType = false;
	}
}
