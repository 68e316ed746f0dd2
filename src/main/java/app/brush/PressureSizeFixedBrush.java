/*
 * Keeps the parent pressure brush's behaviour, only renaming it and switching on both tapering and
 * smoothing.
 */
package app.brush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 筆圧ブラシ（絞り込み・平滑化）
 */
public final class PressureSizeFixedBrush extends PressureSize5Brush {

	public PressureSizeFixedBrush(Context context, SharedPreferences pref) {
		super(context, pref);
		brushName = "PressureSize10Brush";
		pressureTaper = true; // 絞り込みをtrueに
		isSmoothing = true; // 平滑化をtrueに
	}

}
