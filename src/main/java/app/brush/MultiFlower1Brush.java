/*
 * Replaces the parent's shapes with a flower. Petals laid side by side around a circle form
 * paths[0], and a small circle forms paths[1]; both are traced with buildJaggedPath. The blur
 * override gives every layer the same shadow blur and adds no blur when shadow is zero.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;

public class MultiFlower1Brush extends MultiBasicBrush {

	public MultiFlower1Brush(Context context) {
		super(context);
		brushName = "MultiFlower1Brush";
		//一般設定
		this.size = defaultSize = 40.0f;
		minSize = 10.0f;
		alpha = defaultAlpha = 0.0f;
		shapeRate = defaultShapeRate = 10.0f;
		{
			//デフォルト色
			defaultColors = new int[]{0xffffffff, 0xffffc90e};
			//現在色
			colors = new int[defaultColors.length];
			for (int n = 0; n < colors.length; n++)
				colors[n] = defaultColors[n];
		}
		//サンプル時の設定
		sampleSize = 20f;
		sampleAlpha = 0f;
		colors2 = new int[]{0xfff0f0f0, 0xff909090};
	}

	@Override
	public void buildShapePaths(Path[] paths, BrushBase.RenderMode mode) {
		float size = (mode == RenderMode.SAMPLE) ? sampleSize : this.size;
		float radius = BrushBase.screenDensity * size;//外側
		float circumference = (float) (radius * Math.PI);
		float division = 10.0f;
		float segment = circumference / division;
		float innerRadius = radius * 0.5f;//内側
		float lineWidth = radius * 0.005f;
		Path arcPath = new Path();
		Path petalPath = new Path();
		//外枠
		Path path = paths[0];
		path.reset();
		float arcLength = 0.0f;
		float prevSize = 0.0f;
		// 花びらを円周に沿って並べる
		while (arcLength < circumference) {
			// rndSize is 0.5, 0.67 or 0.83 of a segment. Size 40 at density 2 gives a segment of
			// about 25.1, so the petal is about 12.6, 16.8 or 20.9 px.
			float rndSize = (random.nextInt(3) / 3.0f * 0.5f + 0.5f) * segment;
			// If less than half a segment would remain after this petal, the petal takes the whole
			// remainder so no sliver is left.
			if (segment * 0.5f + (arcLength + rndSize) > circumference)
				rndSize = circumference - arcLength;
			if (arcLength + rndSize > circumference)
				rndSize = circumference - arcLength;
			float radiusX = 0.52f * rndSize;
			arcPath.reset();
			arcPath.moveTo(0, 0);
			float px = -0.5f * radiusX;
			float pyNear = innerRadius * -0.4f;
			float pyFar = innerRadius * -0.8f;
			arcPath.quadTo(px, pyNear, px, pyFar);
			float pyTop = innerRadius * -1.0f;
			arcPath.quadTo(px, pyTop, 0, pyTop);
			px = radiusX * 0.5f;
			arcPath.quadTo(px, pyTop, px, pyFar);
			arcPath.quadTo(px, pyNear, 0, 0);
			BrushBase.buildJaggedPath(petalPath, arcPath, lineWidth, lineWidth);
			if (prevSize > 0) {
				// Before each new petal is added at the top, the petals already built are turned
				// by the mean of the previous and current widths, counting one full turn per
				// circumference.
				rotateMatrix.setRotate((prevSize + rndSize) * 360.0f * 0.5f / circumference, 0.0f, 0.0f);
				path.transform(rotateMatrix);
			}
			path.addPath(petalPath);
			arcLength += rndSize;
			prevSize = rndSize;
		}
		//内枠
		arcPath.reset();
		// Example: size 40 at density 2 gives an inner circle of radius 12.
		arcPath.addCircle(0, 0, size * BrushBase.screenDensity * 0.15f, Path.Direction.CW);
		BrushBase.buildJaggedPath(paths[1], arcPath, lineWidth, lineWidth);
	}

	@Override
	public void applyBlur(Paint[] paints, float size, float shadow, int blurStyle, float sizeRate) {
		float blur;
//影
		if (shadow > 0f) {
			for (int i = 0; i < paints.length; i++) {
				blur = BrushMath.scaleRatio(BrushBase.screenDensity, size, shadow, 100);
				paints[i].setMaskFilter(new BlurMaskFilter(blur, toBlurStyle(blurStyle)));
			}
		}
	}
}
