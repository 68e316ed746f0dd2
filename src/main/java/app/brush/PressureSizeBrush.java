/*
 * Draws pressure-sensitive strokes by stamping a circular tip many times along a path built from
 * the touch points. handleBitmapTouch stores each event's position and pressure in touchPoints on
 * down, draws the stretch between the distances for the previous and newest points on each move,
 * and draws the last stretch on up; in canvas shape mode (shapeType not 1) it instead clears the
 * bitmap and redraws the whole shape. Segment pressures are midpoints between neighbouring
 * samples, normalised by adjustPressure, and drawLine stamps between two path distances. tipPath,
 * tipPathScaled, matrix and rotRad are shared by every drawLine call.
 */
package app.brush;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.zenbedex.art.painting.AppUtils;
import com.zenbedex.art.painting.R;

import java.util.Random;

/**
 * 筆圧ポイントブラシ
 */
public class PressureSizeBrush extends PaintedBrush {

	/**
	 * Read by adjustPressure for the pressure-judgment switch and the weak and strong bounds.
	 */
	public SharedPreferences preferences;

	public Path tipPath; // 先端パス
	public Path tipPathScaled;
	public Path polyPath; // ポリライン補助パス
	public Matrix matrix; // 変換マトリクス
	public Random rnd;
	public float sampleSize;
	public int rotRad = 0; // 回転角度

	// 筆圧による絞り込みと平滑化
	public boolean pressureTaper;
	/**
	 * Both flags are passed to buildCurveWithLengths; pressureTaper also makes handleBitmapTouch
	 * wait for four points and draw a tapered start.
	 */
	public boolean isSmoothing;

	// サイズに応じて点間隔を更新
	public boolean mDynamicInterval;

	// 筆圧点描画回転振り
	public boolean pLineRotMode;

	public PressureSizeBrush(Context context, SharedPreferences pref) {
		super(context);
		brushName = "PressureSize1Brush";
		preferences = pref;
		tipPath = new Path(); // 先端パス
		tipPathScaled = new Path();
		polyPath = new Path(); // ポリライン補助パス
		matrix = new Matrix(); // 変換マトリクス
		rnd = new Random();

		shapeRateNeedsPressure = true; // 筆圧判定時のみ表示
		pressureTaper = false;
		isSmoothing = true;
		pLineRotMode = false;
		mDynamicInterval = true;

		// 太さ (10)
		defaultSize = 10.0f;
		this.size = defaultSize;
		minSize = 1.0f;
		maxSize = 50.0f;
		sizeStep = 1.0f;

		// 不透明度 (100)
		shapeRateEnabled = true;
		defaultShapeRate = 100f;
		this.shapeRate = defaultShapeRate;
		minShapeRate = 0f;
		maxShapeRate = 100f;
		shapeRateStep = 1f;

		shapeRateLabel = context
				.getString(R.string.label_pressure_judgment);

		// 固定影 (ON)
		shadowEnabled = true;

		// ぼかし種類
		hasBlurType = true;

		// ぼかし (無し)
		blurStyle = 0;

		// 黒
		defaultColors = new int[] { 0xff000000 };
		colors = new int[] { 0xff000000 };

		// 描画用サイズ(4)
		sampleSize = 4.0f;
	}

	@Override
	public final boolean handleBitmapTouch(Bitmap bitmap, MotionEvent e,
			final float dispFocusX, final float dispFocusY, Matrix matrix,
			RenderMode mode) {

		boolean canUndo = true;
		int action = e.getActionMasked();
		float pressure;
		// SAMPLE mode uses the fixed sampleSize instead of the user's size.
		float drawSize = (mode == RenderMode.SAMPLE) ? sampleSize : this.size;

		if (action == MotionEvent.ACTION_DOWN) {
			canUndo = true;
			touchPoints.clear();
			pointIndex = 0;
			pressure = e.getPressure();
			// Each vertex holds x, y and the raw pressure at index 2, which later events read
			// back.
			float[] vertex = { dispFocusX, dispFocusY, pressure };
			touchPoints.add(vertex);

		} else if (action == MotionEvent.ACTION_MOVE) {
			// A move with no preceding down has no points to join and is ignored.
			if (touchPoints.size() == 0)
				return false;
			canUndo = true;
			pressure = e.getPressure();
			float[] vertex = { dispFocusX, dispFocusY, pressure };
			touchPoints.add(vertex);
			int pointNum = touchPoints.size() - 1; // 最新頂点のインデックス
			// 図形描画モード
			if (shapeType != 1 && mode == RenderMode.CANVAS) {

				// 描画用パスの作成と指定
				drawShape(polyPath, shapeType);

				// 描画先をクリア
				bitmapCanvas.setBitmap(bitmap);
				// The bitmap is wiped on every move because the whole shape is redrawn; drawLine
				// then gets alpha 0 and both factors 1, so every stamp is full size.
				bitmapCanvas.drawPaint(clearPaint);
				pathMeasure.setPath(polyPath, false);
				float polyLineLength = pathMeasure.getLength(); // パスの距離

				drawLine(bitmap, polyPath, matrix, drawSize, 0.0f,
						0.0f, polyLineLength, 1.0f, 1.0f);

			} else {
				float minPointNum = 3; // 最低必要なポイント数
				// With tapering on, nothing is drawn until index 3 (four points), and the move
				// still reports true.
				if (pressureTaper && pointNum < minPointNum) {
					return true;
				}
				// メイン描画パスの作成と指定 touchPointsにそってポリラインを構築
				float radius = drawSize * 0.5f * screenDensity;
				float[] distances = buildCurveWithLengths(polyPath, false,
						pressureTaper, isSmoothing, radius);

				// 書き込み基点設定
				float startA;
				float prevA;
				float nowA;
				float startIndex;
				float endIndex;
				// 描画

				if (pressureTaper) {
					// 絞り込み
					// 前回座標筆圧の算出
					// サンプリングポイント間の経過距離を筆圧計測
					prevA = touchPoints.get(pointNum - 1)[2];
					nowA = pressure;
					// At the first drawable point the range runs from distances[3] back to
					// distances[0] with end factor 0, so drawLine walks backwards and the stamps
					// shrink toward the stroke start.
					if (pointNum == 3) {
						startA = (nowA - prevA) / 2.0f + prevA;
						startA = adjustPressure(startA, mode);
						startIndex = distances[pointNum];
						endIndex = distances[0];
						drawLine(bitmap, polyPath, matrix, drawSize,
								this.shapeRate, startIndex, endIndex, startA, 0);
					} else {
						// Example: pressures 0.4, 0.6 and 0.8 on the last three points give startC
						// 0.5 and endC 0.7 before adjustPressure.
						startA = touchPoints.get(pointNum - 2)[2];
						float startC = (prevA - startA) / 2.0f + startA;
						float endC = (nowA - prevA) / 2.0f + prevA;
						startC = adjustPressure(startC, mode);
						endC = adjustPressure(endC, mode);
						startIndex = distances[pointNum - 1];
						endIndex = distances[pointNum];
						drawLine(bitmap, polyPath, matrix, drawSize,
								this.shapeRate, startIndex, endIndex, startC, endC);
					}

				} else {
					// 線のみ
					// 前回座標筆圧の算出
					// サンプリングポイント間の経過距離を筆圧計測
					startA = pointNum >= 2 ? touchPoints.get(pointNum - 2)[2]
							: 0.0f;
					prevA = touchPoints.get(pointNum - 1)[2];
					nowA = pressure;
					// With only two points (pointNum 1) there is no earlier sample, so the segment
					// starts at the previous point's own pressure.
					float startC = pointNum >= 2 ? (prevA - startA) / 2.0f
							+ startA : prevA;
					float endC = (nowA - prevA) / 2.0f + prevA;
					startC = adjustPressure(startC, mode);
					endC = adjustPressure(endC, mode);
					startIndex = distances[pointNum - 1];
					endIndex = distances[pointNum];
					drawLine(bitmap, polyPath, matrix, drawSize, this.shapeRate,
							startIndex, endIndex, startC, endC);
				}
			}
		} else if (action == MotionEvent.ACTION_UP) {
			// Up needs two points because the end pressure is the midpoint of the last two
			// samples.
			if (touchPoints.size() < 2)
				return false;
			canUndo = true;

			if (shapeType != 1 && mode == RenderMode.CANVAS) {
				// 何もしない
			} else {

				// メイン描画パスの作成と指定 touchPointsにそってポリラインを構築
				float prevAlpha = touchPoints.get(touchPoints.size() - 2)[2];
				float nowAlpha = touchPoints.get(touchPoints.size() - 1)[2];
				float endAlpha = (nowAlpha - prevAlpha) / 2.0f + prevAlpha;
				endAlpha = adjustPressure(endAlpha, mode);
				float radius = drawSize * 0.5f * screenDensity;
				// The stretch between the final two distances is drawn with end factor 0, so its
				// stamps shrink toward the stroke end.
				float[] distances = buildCurveWithLengths(polyPath, true,
						pressureTaper, isSmoothing, radius);
				int endIndex = distances.length - 1;
				int startIndex = endIndex - 1;

				drawLine(bitmap, polyPath, matrix, drawSize, this.shapeRate,
						distances[startIndex], distances[endIndex], endAlpha, 0);
			}
		}

		// Early exits for missing points return false; every other path reports true.
		return canUndo;
	}

	/**
	 * 筆圧ポイントのポリライン描画<br>
	 * 終点係数により点描と線の場合がある
	 * 
	 * @param bitmap
	 *            対象ビットマップ
	 * @param path
	 *            ポリラインパス
	 * @param matrix
	 *            変換マトリクス
	 * @param radius
	 *            サイズ
	 * @param alpha
	 *            基準アルファ値
	 * @param startIndex
	 *            始点距離
	 * @param endIndex
	 *            終点距離
	 * @param sp
	 *            始点筆圧係数
	 * @param ep
	 *            終点筆圧係数
	 */
	public final void drawLine(Bitmap bitmap, Path path, Matrix matrix,
			float radius, float alpha, float startIndex, float endIndex,
			float sp, float ep) {

		bitmapCanvas.setBitmap(bitmap);
		// A copy of fillPaint is used, so setting white here leaves the shared paint unchanged.
		Paint paint = new Paint(fillPaint);

		paint.setColor(0xffffffff);
		// tipPath is rebuilt for this radius on every call and then scaled per stamp into
		// tipPathScaled.
		applyStrokeRadius(tipPath, radius);

		// 始点部分の筆圧値係数を算出
		float alphaRate = alpha / 100.0f;
		float mainRate = 1.0f - alphaRate; // 固定比率
		// alpha (0 to 100) sets how much pressure counts: with alpha 100 and sp 0.5, p = 0.5; with
		// alpha 0, p stays 1.
		float p = alphaRate * (Math.min(sp, 1.0f)) + mainRate;
		float stRate = p; // 先端筆圧係数

		// 距離係数
		float k = computeSpacing(radius);

		// ライン描画ループ用係数
		float s = endIndex - startIndex; // ２点の距離
		// k is the step along the path, and its sign follows the walk direction, so a range given
		// end-first is stamped backwards.
		float af = (startIndex <= endIndex ? 1.0f : -1.0f);
		k *= af;

		// 筆圧値算出用変数の初期化
		float tDelta = ep - sp;
		float d = k * (mDynamicInterval ? stRate : 1.0f); // 距離係数を更新 ※筆圧判定
		// When stepping backwards sigma starts one step beyond startIndex, so the first step lands
		// back on it.
		float sigma = startIndex - (d >= 0.0f ? 0.0f : d); // 現在の距離

		// 描画計算用配列の初期化
		float[] pos = { 0.0f, 0.0f };
		float[] tan = { 0.0f, 0.0f };
		pathMeasure.setPath(path, false);

		// 点描ループ
		while (k >= 0.0f ? sigma < endIndex : sigma > endIndex) {

			sigma = sigma + d;

			// t is the fraction of the range covered, 0 at startIndex and 1 at endIndex.
			float t = (sigma - startIndex) / s;

			// 筆圧計算
			float b;
			if (ep > 0) {
				// 線描画 線形補間
				b = t * tDelta + sp;
			} else {
				float f = t;
				if (f > 0.5f) {
					f = 1.0f - f;
				}
				// Example with sp 1 and ep 0 at t = 0.5: f = 0.5, pp = −0.15, so b = 0.65 instead
				// of the linear 0.5.
				float pp = (2.0f - f * 2.0f) * f * -0.3f;

				// 点描→イージング補正
				b = Math.min(1.0f, Math.max(0.0f, pp + t) * tDelta + sp);
			}

			// A factor of zero or less ends the loop, which can stop a taper before the end of the
			// range.
			if (b <= 0.0f) {
				break;
			}

			float size = 1.0f;
			if (ep > 0) {
				size = alphaRate * (Math.min(b, 1.0f)) + mainRate;
			} else {
				// In taper mode the size is relative to the start, so the first stamp is at stRate
				// and later ones shrink as b falls.
				size = b * stRate / sp;
			}

			// サイズ係数が更新されたら距離係数を修正 ※筆圧判定
			if (mDynamicInterval) {
				if (k >= 0.0f) {
					// The step follows the stamp size but is never shorter than one unit in either
					// direction, so tiny stamps cannot stall the walk.
					d = 1.0f > k * size ? 1.0f : k * size;
				} else {
					d = -1.0f < k * size ? -1.0f : k * size;
				}
			}

			if (k >= 0.0f ? sigma >= endIndex : sigma <= endIndex) {
				// The last stamp is clamped to endIndex so none lands past the range.
				sigma = endIndex;
			}
			boolean has = pathMeasure.getPosTan(sigma, pos, tan);
			if (has) {
				// 点生成
				if (pLineRotMode) {
					this.matrix.setRotate(rotRad);
					// rotRad persists across calls, so each stamp turns a further random 0 to 179
					// degrees from the previous one.
					rotRad = (rnd.nextInt(180) + rotRad) % 360;
					this.matrix.postScale(size, size);
				} else {
					this.matrix.setScale(size, size);
				}
				tipPath.transform(this.matrix, tipPathScaled);
				bitmapCanvas.save();
				// The caller's matrix is applied before the translate, so pos is taken in path
				// coordinates.
				bitmapCanvas.setMatrix(matrix);
				bitmapCanvas.translate(pos[0], pos[1]);
				bitmapCanvas.drawPath(tipPathScaled, paint);
				bitmapCanvas.restore();
			}
		}
	}

	/**
	 * 筆圧補正<br>
	 * max/minにより正規化
	 * 
	 * @param pressure
	 *            筆圧<BR>
	 * @param mode
	 *            モード
	 * @return float
	 */
	public final float adjustPressure(float pressure, RenderMode mode) {

		float returnPressure = 1.0f;
		// Without pressure judgment every pressure maps to 1, so strokes keep full size.
		if (AppUtils.isPressureJudgmentEnabled(preferences)) {
			if (mode == RenderMode.CANVAS) {
				float min = preferences.getFloat("touch_weak_pressure", 0.0f);
				float max = preferences.getFloat("touch_strong_pressure", 1.0f);
				// Equal bounds would divide by zero below, so the raw pressure is returned.
				if (min == max)
					return pressure;
				if (pressure < min) {
					// Pressure under the weak bound is lifted just above it, so it maps to a small
					// positive value rather than zero or less.
					pressure = 0.05f + min;
				} else if (pressure > max) {
					pressure = max;
				}
				// Example: min 0.2, max 0.8, pressure 0.5 gives 0.5; pressure 0.1 becomes 0.25 and
				// gives about 0.083.
				float p = 1.0f / (max - min) * (pressure - min);
				returnPressure = Math.min(1.0f, p);
			} else {
				// Sample previews use the raw pressure without the stored bounds.
				returnPressure = pressure;
			}
		} else {
			return 1.0f;
		}
		return returnPressure;
	}

	/**
	 * 描画パスの指定
	 * 
	 * @param path
	 *            先端パス
	 * @param radius
	 *            幅値
	 */
	public void applyStrokeRadius(Path path, float radius) {
		// Not final, so a subclass can supply another tip shape; here the tip is a circle from
		// BrushFactory.
		BrushFactory.circlePath(path, radius, screenDensity);
	}

	/**
	 * 点間の距離の計算
	 * 
	 * @param radius
	 *            幅値
	 * 
	 * @return float
	 */
	public float computeSpacing(float radius) {
		// Spacing grows with the square root of the size: size 10 at density 1 steps about 3.16
		// along the path, size 40 about 6.32.
		return (float) Math.sqrt(radius * screenDensity);
	}
}
