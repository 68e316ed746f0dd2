package app.brush;

import android.content.Context;

/**
 * 枠線ブラシ
 */
public final class BorderBasicBrush extends BorderBasic1Brush {

	public BorderBasicBrush(Context context) {
		super(context);
		mBrushName = "BorderBasic3Brush";
		// 太さ (30)
		mSizeDefault = 30.0f;
		// Reset to the new default so the brush starts at 30, within the range 2 to 100.
		mSizeValue = mSizeDefault;
		mSizeMin = 2.0f;
		mSizeMax = 100.0f;
		mSizeStep = 2.0f;
	}

}
