/*
 * Draws a maple-leaf outline for the leaf brush it extends, with a short stem ending at the
 * origin. The constructor raises the transform range to 30, supplies nine colours and sets the
 * sample-preview transform and blur. buildBasePath clears path, adds an upper and a lower outline
 * that mirror each other across the x axis, adds a closed stem, shifts everything right by W
 * through the shared petalMatrix, and returns L + W and L.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

/**
 * 葉っぱブラシ（カエデ）。
 */
public final class MapleLeafBrush extends LeafBasic1Brush {

	public MapleLeafBrush(Context context) {
		super(context);
		brushName = "LeafMaple1Brush";
		rangeTransform = 30.0f;
		defaultRangeTransform = 30.0f;
		defaultColors = new int[] { 0xffe64a19, 0xfff57c00, 0xffffa000,
				0xfffbc02d, 0xfffdd835, 0xffcddc39, 0xffafb42b, 0xff8bc34a,
				0xff689f38 };
		// Same nine colours as the defaults, but a separate array, so changing colors leaves
		// defaultColors intact.
		colors = new int[] { 0xffe64a19, 0xfff57c00, 0xffffa000, 0xfffbc02d,
				0xfffdd835, 0xffcddc39, 0xffafb42b, 0xff8bc34a, 0xff689f38 };
		sampleRangeTransform = 10f;
		sampleBlur = 0.7f;
	}

	@Override
	public final float[] buildBasePath(Path path, RenderMode mode) {
		float size = (mode == RenderMode.SAMPLE) ? sampleSize : this.size;
		size *= screenDensity;

		// 幅を定義
		float W = size * 0.3f;
		float scatter = 0.03f * size;

		// L sets the leaf length and W the stem length; for size 10 at density 1, W = 3, scatter =
		// 0.3 and L ≈ 14.14.
		float L = (float) (Math.sqrt(2) * size);

		path.reset();

		// --- 上半分の輪郭 ---
		// 始点 (x=0.25L, y=0)
		path.moveTo(L * 0.25f, 0f);
		// The upper outline starts half a scatter above the axis and the lower one half a scatter
		// below, leaving a gap of one scatter where the stem joins.
		path.lineTo(L * 0.25f, -scatter * 0.5f);

		float ctrlX = L * 0.10f;
		float ctrlY = -L * 0.10f;
		float EndX = L * 0.10f;
		float EndY = -L * 0.35f;
		// The following curves alternate in and out to cut the lobes, reaching at most 0.5 L from
		// the axis before the last curve meets the tip at (L, 0).
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = L * 0.30f;
		ctrlY = -L * 0.15f;
		EndX = L * 0.30f;
		EndY = -L * 0.07f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = L * 0.20f;
		ctrlY = -L * 0.25f;
		EndX = L * 0.40f;
		EndY = -L * 0.50f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = L * 0.50f;
		ctrlY = -L * 0.15f;
		EndX = L * 0.35f;
		EndY = -L * 0.10f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = L * 0.40f;
		ctrlY = -L * 0.30f;
		EndX = L * 0.85f;
		EndY = -L * 0.40f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = L * 0.60f;
		ctrlY = -L * 0.05f;
		EndX = L * 0.40f;
		EndY = -L * 0.05f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = L * 0.60f;
		ctrlY = -L * 0.18f;
		EndX = L * 1.00f;
		EndY = 0f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		// --- 下半分の輪郭 ---
		path.moveTo(L * 0.25f, 0f);
		// The lower half uses the same control and end points as the upper half with y negated, so
		// the leaf is symmetric about the x axis.
		path.lineTo(L * 0.25f, scatter * 0.5f);

		ctrlX = L * 0.10f;
		ctrlY = L * 0.10f;
		EndX = L * 0.10f;
		EndY = L * 0.35f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = L * 0.30f;
		ctrlY = L * 0.15f;
		EndX = L * 0.30f;
		EndY = L * 0.07f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = L * 0.20f;
		ctrlY = L * 0.25f;
		EndX = L * 0.40f;
		EndY = L * 0.50f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = L * 0.50f;
		ctrlY = L * 0.15f;
		EndX = L * 0.35f;
		EndY = L * 0.10f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = L * 0.40f;
		ctrlY = L * 0.30f;
		EndX = L * 0.85f;
		EndY = L * 0.40f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = L * 0.60f;
		ctrlY = L * 0.05f;
		EndX = L * 0.40f;
		EndY = L * 0.05f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		ctrlX = L * 0.60f;
		ctrlY = L * 0.18f;
		EndX = L * 1.00f;
		EndY = 0f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		// --- 茎 ---
		path.moveTo(L * 0.25f, -scatter * 0.5f);

		// The stem runs left to x = −W, is closed by a straight edge one scatter long, and curves
		// back to the leaf base, giving a thin closed loop.
		ctrlX = -W * 0.5f;
		ctrlY = -scatter * 1.5f;
		EndX = -W;
		EndY = -scatter * 0.5f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);
		path.lineTo(EndX, scatter * 0.5f);

		ctrlX = -W * 0.5f;
		ctrlY = -scatter * 0.5f;
		EndX = L * 0.25f;
		EndY = scatter * 0.5f;
		path.quadTo(ctrlX, ctrlY, EndX, EndY);

		path.lineTo(L * 0.25f, -scatter * 0.5f);

		// --- 中心軸をX軸方向へ移動 ---
		petalMatrix.setTranslate(W, 0f);
		// After translating by W the stem end sits at x = 0 and the leaf tip at L + W;
		// setTranslate replaces whatever petalMatrix held before.
		path.transform(petalMatrix);

		// The first value equals the tip's distance from the origin; for size 10 at density 1 the
		// result is about {17.14, 14.14}.
		float[] aryRadius = { L + W, L };
		return aryRadius;
	}
}
