/*
 * Builds a variant on the ColorsNature1Brush setup: after that constructor runs, it turns on
 * mirror, angle and range-transform settings and replaces the name, deviation, alpha and
 * nine-entry palette.
 */
package app.brush;

import android.content.Context;

public final class ColorsNature2Brush extends ColorsNature1Brush {
	public ColorsNature2Brush(Context context) {
		super(context);
		brushName = "ColorsNature2Brush";
		hasMirror = true;
		mirrorColorScale = 0.85f;
		angleEnabled = true;
		rangeTransformEnabled = true;
		rangeTransform = 20;
		defaultRangeTransform = 20;
		deviation = 2;
		defaultDeviation = 2;
		// The lower bound of 1 sits below the default deviation of 2.
		minDeviation = 1;
		alpha = 50;
		defaultAlpha = 50;
		defaultColors = new int[]{
				0xff2e7d32, 0xff43a047, 0xff66bb6a, 0xff558b2f, 0xff7cb342,
				0xff9ccc65, 0xff9e9d24, 0xffc0ca33, 0xffd4e157
		};
		colors = new int[]{
				0xff2e7d32, 0xff43a047, 0xff66bb6a, 0xff558b2f, 0xff7cb342,
				0xff9ccc65, 0xff9e9d24, 0xffc0ca33, 0xffd4e157
		};
		sampleAlpha = 50;
	}
}
