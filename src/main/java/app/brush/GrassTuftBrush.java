/*
 * Builds a tuft of six grass stems that all start from the same base point (0, L), split across
 * two paths. The constructor turns on mirroring, rebuilds the shapes for every stamp and sets the
 * mirrored copy's colour scale to 0.9, with a sample size of 16. In buildStampPaths each stem is
 * first traced as a closed outline in tempStemPath, handed with W and scatter to buildJaggedPath,
 * and the resulting stemPath is appended to path for stems one to four or to path2 for stems five
 * and six.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class GrassTuftBrush extends ColorsLeaf1Brush {

	public GrassTuftBrush(Context context) {
		super(context);
		brushName = "ColorsGrass2Brush";
		hasMirror = true;
		rebuildEachStamp = true;
		mirrorColorScale = 0.9f;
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
		// W is a thin stroke width, a fiftieth of the single-blade brush's, and is passed to
		// buildJaggedPath.
		float W = size * 0.02f * (float) Math.sqrt(2);
		float scatter = size * 0.10f * (float) Math.sqrt(2);

		path.reset();

		// ６つの草の定義と描画
		Path tempStemPath = new Path(); // 茎・葉身パス
		// Both scratch paths serve all six stems; tempStemPath is reset before each new outline
		// and stemPath is passed into buildJaggedPath again each time.
		Path stemPath = new Path(); // 枝ぶりパス

		// 枝ぶりの草（Pathの1辺目）
		tempStemPath.moveTo(0, L * 1f); // 草の始点
		// The stem bows to one side and the blade bows back the other way to the start point, so
		// the outline is a closed loop about 2 L tall.
		tempStemPath.quadTo(-L * 0.3f, 0f, 0f, -L * 1f); // 茎
		tempStemPath.quadTo(L * 0.3f, 0f, 0f, L * 1f); // 葉身
		buildJaggedPath(stemPath, tempStemPath, W, scatter);
		path.addPath(stemPath);

		// 枝ぶりの草（Pathの2辺目）
		tempStemPath.reset();
		tempStemPath.moveTo(0, L * 1f); // 草の始点
		// This stem leans left to (−L, −0.5 L); the third stem is its mirror image on the right.
		tempStemPath.quadTo(-L * 1f, L * 0.5f, -L * 1f, -L * 0.5f); // 茎
		tempStemPath.quadTo(-L * 0.5f, -L * 0.5f, 0f, L * 1f); // 葉身
		buildJaggedPath(stemPath, tempStemPath, W, scatter);
		path.addPath(stemPath);

		// 枝ぶりの草（Pathの3辺目）
		tempStemPath.reset();
		tempStemPath.moveTo(0, L * 1f); // 草の始点
		tempStemPath.quadTo(L * 1f, L * 0.5f, L * 1f, -L * 0.5f); // 茎
		tempStemPath.quadTo(L * 0.5f, -L * 0.5f, 0f, L * 1f); // 葉身
		buildJaggedPath(stemPath, tempStemPath, W, scatter);
		path.addPath(stemPath);

		// 枝ぶりの草（Pathの4辺目）
		tempStemPath.reset();
		tempStemPath.moveTo(0, L * 1f); // 草の始点
		// A straight centre stem, unlike the curved first one.
		tempStemPath.lineTo(0, -L * 1f); // 茎
		tempStemPath.quadTo(L * 0.3f, 0f, 0f, L * 1f); // 葉身
		buildJaggedPath(stemPath, tempStemPath, W, scatter);
		path.addPath(stemPath);

		// path2 is cleared only here, after the first four stems are in path, so it ends up
		// holding just the last two stems.
		path2.reset();

		// 枝ぶりの草（Pathの5辺目）
		tempStemPath.reset();
		tempStemPath.moveTo(0, L * 1f); // 始点
		tempStemPath.lineTo(-L * 1f, -L * 0.5f);
		tempStemPath.quadTo(-L * 0.5f, -L * 0.5f, 0f, L * 1f); // 葉身
		buildJaggedPath(stemPath, tempStemPath, W, scatter);
		path2.addPath(stemPath);

		// 枝ぶりの草（Pathの6辺目）
		tempStemPath.reset();
		tempStemPath.moveTo(0, L * 1f); // 始点
		tempStemPath.quadTo(L * 1f, L * 0.5f, L * 1f, -L * 0.5f); // 茎
		// This last stem returns along a straight line instead of a curve.
		tempStemPath.lineTo(0, L * 1f); // 葉身
		buildJaggedPath(stemPath, tempStemPath, W, scatter);
		path2.addPath(stemPath);
	}

}
