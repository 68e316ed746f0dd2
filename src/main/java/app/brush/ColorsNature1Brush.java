package app.brush;

import android.content.Context;

/**
 * Nine-color palette; defaultColors and colors start identical. stampColors holds three greys, the
 * same count as sampleCount.
 */
public class ColorsNature1Brush extends ColorsCircle1Brush {
	public ColorsNature1Brush(Context context) {
		super(context);
		brushName = "ColorsNature1Brush";
		smoothStroke = true;
		sizeValue = 15;
		sizeTarget = 15;
		blurTarget = 2;
		intervalValue = 2;
		intervalTarget = 2;
		deviationValue = 3;
		deviationTarget = 3;
		alphaValue = 0;
		alphaTarget = 0;
		shapeRateEnabled = true;
		shapeRateValue = 0;
		shapeRateTarget = 0;
		defaultColors = new int[]{
				0xff22b14c, 0xffb5e61d, 0xfffff200, 0xffffc90e, 0xffff7f27,
				0xffb97a57, 0xff880015, 0xffed1c24, 0xffffc6c6
		};
		colors = new int[]{
				0xff22b14c, 0xffb5e61d, 0xfffff200, 0xffffc90e, 0xffff7f27,
				0xffb97a57, 0xff880015, 0xffed1c24, 0xffffc6c6
		};
		sampleSize = 8;
		blurValue = 2;
		intervalFactor = 2;
		sampleCount = 3;
		stampColors = new int[]{0xff303030, 0xff808080, 0xffc0c0c0};
	}
}
