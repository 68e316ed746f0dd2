/*
 * AlphaShape1Brush variant with random rotation, full density and no shadow or blur-type option.
 * Each dot outline comes from BrushFactory.scatterDots, and spacing grows with the square root of
 * the dot size.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class AlphaShape3Brush extends AlphaShape1Brush {
	public AlphaShape3Brush(Context context) {
		super(context);
		brushName = "AlphaShape3Brush";
		randomRotate = true;
		density = 255;
		shadowEnabled = false;
		hasBlurType = false;
		brushSize = 5.0f;
	}

	//パスの作成
	@Override
	public final void buildPath(Path path, RenderMode mode) {
		float size;
		// Sample mode uses the fixed brushSize set in the constructor, so the preview ignores the
		// current size setting.
		if (mode == RenderMode.SAMPLE)
			size = this.brushSize;
		else
			size = this.size;
		BrushFactory.scatterDots(path, size, BrushBase.screenDensity, random);
	}

	@Override
	public final float getSpacing(float dotSize) {
		// Example: dotSize 8 at density 2 gives sqrt(16) * 0.5 = 2.
		return (float) Math.sqrt(dotSize * BrushBase.screenDensity) * 0.50f;
	}
}
