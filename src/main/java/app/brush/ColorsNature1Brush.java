/*
 * Configures a palette brush by running the ColorsCircle1Brush constructor first and then
 * overwriting its size, blur, spacing, deviation, alpha, shape-rate and color settings. Each value
 * here only takes effect because it is assigned after super(context).
 */
package app.brush;

import android.content.Context;

/**
 * Nine-color palette; defaultColors and colors start identical. stampColors holds three greys, the
 * same count as sampleDeviation.
 */
public class ColorsNature1Brush extends ColorsCircle1Brush {
	public ColorsNature1Brush(Context context) {
		super(context);
		brushName = "ColorsNature1Brush";
		smoothStroke = true;
		size = 15;
		defaultSize = 15;
		defaultBlur = 2;
		interval = 2;
		defaultInterval = 2;
		deviation = 3;
		defaultDeviation = 3;
		alpha = 0;
		defaultAlpha = 0;
		shapeRateEnabled = true;
		shapeRate = 0;
		defaultShapeRate = 0;
		// These are two separate array instances, so editing colors later leaves defaultColors
		// unchanged.
		defaultColors = new int[]{
				0xff22b14c, 0xffb5e61d, 0xfffff200, 0xffffc90e, 0xffff7f27,
				0xffb97a57, 0xff880015, 0xffed1c24, 0xffffc6c6
		};
		colors = new int[]{
				0xff22b14c, 0xffb5e61d, 0xfffff200, 0xffffc90e, 0xffff7f27,
				0xffb97a57, 0xff880015, 0xffed1c24, 0xffffc6c6
		};
		sampleSize = 8;
		blur = 2;
		sampleInterval = 2;
		sampleDeviation = 3;
		stampColors = new int[]{0xff303030, 0xff808080, 0xffc0c0c0};
	}
}
