/*
 * Reuses the PressureSize2Brush setup, changing only the name and enabling the pressureTaper and
 * isSmoothing flags.
 */
package app.brush;

import android.content.Context;
import android.content.SharedPreferences;

public final class PressureSize7Brush extends PressureSize2Brush {
	public PressureSize7Brush(Context context, SharedPreferences preferences) {
		super(context, preferences);
		brushName = "PressureSize7Brush";
		pressureTaper = true;
		isSmoothing = true;
	}
}
