/*
 * Reuses the PressureSizeBrush setup, changing only the name and enabling the pressureTaper and
 * isSmoothing flags.
 */
package app.brush;

import android.content.Context;
import android.content.SharedPreferences;

public final class PressureSize6Brush extends PressureSizeBrush {
	public PressureSize6Brush(Context context, SharedPreferences preferences) {
		super(context, preferences);
		brushName = "PressureSize6Brush";
		pressureTaper = true;
		isSmoothing = true;
	}
}
