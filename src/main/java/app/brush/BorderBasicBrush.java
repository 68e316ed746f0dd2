/*
 * Reuses the parent border brush's drawing and only renames it and sets a size range of 2 to 100
 * in steps of 2.
 */
package app.brush;

import android.content.Context;

/**
 * 枠線ブラシ
 */
public final class BorderBasicBrush extends BorderBasic1Brush {

	public BorderBasicBrush(Context context) {
		super(context);
		brushName = "BorderBasic3Brush";
		// 太さ (30)
		defaultSize = 30.0f;
		size = defaultSize;
		minSize = 2.0f;
		maxSize = 100.0f;
		sizeStep = 2.0f;
	}

}
