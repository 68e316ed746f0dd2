/*
 * Builds the stamp outline of a single grass blade with two side leaves, for the leaf-colour brush
 * it extends. The constructor tunes parent settings: no mirror copy, a transform range of 10, and
 * a fixed sample size of 16 with no transform in sample previews. buildStampPaths sizes everything
 * from the brush size (or sampleSize in SAMPLE mode) times screenDensity, fills path with three
 * closed sub-shapes and leaves path2 empty.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class GrassBladeBrush extends ColorsLeaf1Brush {

	public GrassBladeBrush(Context context) {
		super(context);
		brushName = "ColorsGrass1Brush";
		hasMirror = false;
		rangeTransform = 10.0f;
		defaultRangeTransform = 10.0f;
		sampleSize = 16f;
		sampleRangeTransform = 0f;
	}

	@Override
	public final void buildStampPaths(Path path, Path path2, RenderMode mode) {
		float size = (mode == RenderMode.SAMPLE) ? sampleSize : this.size;
		size *= screenDensity;

		// 基準の長さを定義
		float L = size * 0.5f * (float) Math.sqrt(2);
		// W is twice L, so the tip at L − W lands at −L; with size 16 at density 1, L ≈ 11.31 and
		// the blade runs from y ≈ 11.31 up to y ≈ −11.31.
		float W = size * 1f * (float) Math.sqrt(2);
		float scatter = size * 0.10f * (float) Math.sqrt(2);

		// The path is cleared so its contours hold only this stamp's shapes.
		path.reset();

		// --- 葉身 ---
		float leafBottomLeftX = -scatter * 0.5f;
		float leafBottomLeftY = L;

		float leafTipX = 0;
		float leafTipY = L - W;

		float leafBottomRightX = scatter * 0.5f;
		float leafBottomRightY = L;

		path.moveTo(leafBottomLeftX, leafBottomLeftY);
		path.lineTo(leafTipX, leafTipY); // 葉先
		path.lineTo(leafBottomRightX, leafBottomRightY);
		path.lineTo(leafBottomLeftX, leafBottomLeftY);

		// --- 左の葉 ---
		float midBaseY = L - 0.1f * W;

		// The left leaf starts a tenth of W above the blade base and is shifted outward by a fifth
		// of W; its two quadratic curves rise 0.7 W to an outer point and come back to close at
		// the base.
		float leftShiftX = W * -0.2f;
		float leftMidVeinX = leafBottomLeftX + leftShiftX;
		float leftControlY1 = midBaseY - W * 0.7f;
		float leftEndX = W * -0.5f + leftShiftX;

		path.moveTo(leftMidVeinX, midBaseY);
		path.quadTo(leftMidVeinX, leftControlY1, leftEndX, leftControlY1);
		path.quadTo(leftShiftX, leftControlY1, leftShiftX + leafBottomRightX, midBaseY);
		path.lineTo(leftMidVeinX, midBaseY);

		// --- 右の葉 ---
		float rightBaseY = midBaseY - 0.1f * W;

		// The right leaf sits another tenth of W higher than the left one, so the two leaves are
		// staggered rather than mirrored.
		float rightShiftX = W * 0.2f;
		float rightMidVeinX = rightShiftX + leafBottomRightX;
		float rightControlY1 = rightBaseY - W * 0.7f;
		float rightEndX = W * 0.5f + rightShiftX;

		path.moveTo(rightMidVeinX, rightBaseY);
		path.quadTo(rightMidVeinX, rightControlY1, rightEndX, rightControlY1);
		path.quadTo(rightShiftX, rightControlY1, rightShiftX - leafBottomRightX, rightBaseY);
		path.lineTo(rightMidVeinX, rightBaseY);

		// --- 2つ目のパス ---
		path2.reset();
	}

}
