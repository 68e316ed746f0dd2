/*
 * Measures stylus pressure while the user draws. Touches are recorded only when mode is 1 (highest
 * pressure) or 2 (lowest pressure); mode 3 ignores input. Each stroke is built into path by the
 * brush and drawn live by onDraw. On release the stroke is committed to an offscreen bitmap and
 * its length is added to totalLength. When the total reaches 1500dp, the result goes to the
 * PressureMeasurement held as the listener: a max run switches that screen to mode 2, and a min
 * run shows the result or an error dialog.
 */
package com.zenbedex.art.painting;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import app.brush.BorderBasic1Brush;
import app.brush.BrushBase;

import app.painting.ui.FinishClickListener;
import app.painting.ui.PressureResetListener;
import app.painting.ui.PressureRetryListener;
import app.painting.ui.PressureSaveListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 筆圧測定用の描画用View
 */
public final class PressureDrawView extends View {

	/** タッチ時の座標X */
	private float lastX;
	/** タッチ時の座標Y */
	private float lastY;
	/** 筆圧の初期化モード 1:最大値取得モード 2:最小値取得モード 3:非取得 */
	public int mode = 3;
	/** 最大筆圧の保持 */
	public float maxPressure;
	/** 最小筆圧の保持 */
	public float minPressure;
	/** 描画の累計長さ */
	public float totalLength;
	/** ビットマップ。描画後にBitmapに加工する */
	private Bitmap bitmap;
	/** ビットマップの横幅 */
	private int bitmapWidth;
	/** ビットマップの縦幅 */
	private int bitmapHeight;
	/** 筆跡描画用のブラシ */
	public BorderBasic1Brush strokeRenderer;
	/** ビットマップ描画用のcanvas（非表示） */
	public Canvas bitmapCanvas;
	/** ビットマップ描画用 */
	private Paint bitmapPaint;
	/** 描画のライブラリ化(ペイントのクリア用) */
	public Paint clearPaint;
	/** 筆跡保存 */
	private Path path;
	/** タッチ移動の判定しきい値 */
	private float moveThreshold;
	/** コンテキスト **/
	public Context context;
	/** リスナー */
	private PressureDrawListener listener;
	/** 画面密度 */
	private float density;

	/**
	 * 内部リスナーで実装するメソッドを定義
	 */
	public interface PressureDrawListener {

	}

	/**
	 * コンストラクタ
	 * 
	 * @param c
	 * @param l
	 * @param bw
	 * @param bh
	 */
	public PressureDrawView(Context c, PressureDrawListener l, int bw, int bh) {
		// The listener must also be a PressureMeasurement, because the finishing step casts it to
		// that class.
		super(c);
		this.context = c;
		this.listener = l;
		bitmapWidth = bw;
		bitmapHeight = bh;

		density = getResources().getDisplayMetrics().density;
		// The move threshold is 1dp, so nearly every real motion is sampled.
		moveThreshold = density * 1;

		// 描画ライブラリ初期化（ペイントのクリア用）
		clearPaint = new Paint();
		clearPaint.setAntiAlias(false);
		clearPaint.setDither(false);
		clearPaint.setStyle(Paint.Style.FILL);
		// CLEAR mode makes drawPaint with this paint erase the offscreen bitmap to transparent.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// 筆跡描画用のブラシ
		strokeRenderer = new BorderBasic1Brush(c);

		// タッチ動作の保存ライブラリ
		path = new Path();

		// 描画ライブラリの初期化
		bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

		// ビットマップの作成
		bitmap = Bitmap.createBitmap((int) bitmapWidth, (int) bitmapHeight, Bitmap.Config.ARGB_8888);
		// BitmapをCanvasに指定
		bitmapCanvas = new Canvas(bitmap);
	}

	/**
	 * 最小/最大値の処理
	 * 
	 * @param pressure
	 */
	private void recordPressure(float pressure) {

		// A minPressure of 0 counts as unset, so the first sample seeds it. maxPressure starts at
		// 0, so any positive sample raises it. Samples 0.4, 0.3 and 0.6 leave min 0.3 and max 0.6.
		if (minPressure > pressure || minPressure == 0) {
			minPressure = pressure;
		}
		if (maxPressure < pressure) {
			maxPressure = pressure;
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Drawing runs from a white background, to the committed strokes, to the stroke in
		// progress. The bitmap keeps the size given at construction.
		canvas.drawColor(getResources().getColor(R.color.white));
		// bitmap canvasの描画
		canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint);

		// 筆記Viewの描画
		if (path != null) {
			if (!path.isEmpty()) {
				// Only the first of the brush's paints is used, here and on commit, so live and
				// committed strokes match.
				Paint[] paints = strokeRenderer.createPaints();
				// 先頭のペイントのみで描画
				for (int i = 0; i < 1; i++) {
					final Paint p = paints[i];
					canvas.drawPath(path, p);
				}
			}
		}

	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float x = event.getX();
		float y = event.getY();

		// This local mode is the brush's render target; this.mode below is the measurement mode.
		BrushBase.RenderMode mode = BrushBase.RenderMode.CANVAS;
		// 非取得でなければタッチを検知
		if (this.mode != 3) {
			switch (event.getActionMasked()) {

			case MotionEvent.ACTION_DOWN:
				// 初めてのタッチを検知（取得スタート）
				lastX = x;
				lastY = y;
				// タッチからの動作を描画へ変換
				strokeRenderer.handleTouch(path, event, event.getX(), event.getY(), mode);
				// The pressure at the down event is counted too.
				recordPressure(event.getPressure());
				break;

			case MotionEvent.ACTION_MOVE:
				x = event.getX();
				y = event.getY();

				// タッチの動きによる描画
				float dx = Math.abs(x - lastX);
				float dy = Math.abs(y - lastY);
				// Smaller moves are skipped by both the brush and the pressure record. lastX and
				// lastY stay put, so small steps add up until one crosses the threshold.
				if (dx >= moveThreshold || dy >= moveThreshold) {

					// タッチからの動作を描画へ変換
					strokeRenderer.handleTouch(path, event, x, y, mode);
					recordPressure(event.getPressure());
					// 次のタッチを検知処理のため、タッチ座標を保存
					lastX = x;
					lastY = y;
				}
				// viewの再描画
				invalidate();
				break;

			case MotionEvent.ACTION_UP:
				strokeRenderer.handleTouch(path, event, 0f, 0f, mode);

				// The finished stroke is burned into the bitmap before its length is measured and
				// the path is reset.
				if (path != null) {
					if (!path.isEmpty()) {
						Paint[] paints = strokeRenderer.createPaints();
						for (int i = 0; i < 1; i++) {
							final Paint p = paints[i];
							bitmapCanvas.drawPath(path, p);
						}

						// forceClosed true also measures the closing segment back to the start, so
						// a straight 100px stroke adds about 200.
						PathMeasure measure = new PathMeasure(path, true);
						totalLength += measure.getLength();
						path.reset();

						// The required total is 1500dp, which is 3000px at density 2.
						if (totalLength >= (density * 1500)) {

							// 現在スタックしている筆圧取得モードを退避し、多重実行が誤ってされないようにモードを解除
							int oldMode = this.mode;
							// Switching to mode 3 first stops further touches from being measured
							// while the result is handled.
							this.mode = 3;

							// bitmap canvasのクリア、再取得のため
							bitmapCanvas.drawPaint(clearPaint);
							if (oldMode == 1) {
								// 最大値測定モードのとき
								PressureMeasurement measurement = (PressureMeasurement) listener;
								// The maximum is rounded up to three decimals: 0.8123 becomes
								// 0.813.
								measurement.touchX = (float) Math.ceil(maxPressure * 1000f) / 1000f;
								// 最小値測定モードへ移行
								measurement.setMeasurementMode(2);
							} else if (oldMode == 2) {
								// 最小値測定モードのとき
								PressureMeasurement measurement = (PressureMeasurement) listener;
								// The minimum is rounded down to three decimals: 0.2459 becomes
								// 0.245.
								measurement.touchY = (float) Math.floor(minPressure * 1000f) / 1000f;
								// The result is valid only when max is strictly above min; equal
								// values go to the error dialog.
								if (measurement.touchX > measurement.touchY) {
									// 測定結果の表示
									NumberFormat format = new DecimalFormat("0.000");
									new AlertDialog.Builder(measurement).setTitle(R.string.label_pressure_measurement)
											.setIcon(R.drawable.ic_touch_app_black_24)
											.setMessage(measurement.getString(R.string.msg_result_pressure_measurement,
													format.format(measurement.touchY),
													format.format(measurement.touchX)))
											.setPositiveButton(android.R.string.ok, new PressureSaveListener(measurement))
											.setNeutralButton(R.string.label_retry, new PressureResetListener(measurement))
											.create().show();
								} else {
									// 最小値が最大値以上のときはエラー
									new AlertDialog.Builder(measurement).setTitle(R.string.label_error)
											.setIconAttribute(android.R.attr.alertDialogIcon)
											.setMessage(R.string.msg_result_pressure_ng)
											.setPositiveButton(android.R.string.ok, new FinishClickListener(measurement))
											.setNeutralButton(R.string.label_retry, new PressureRetryListener(measurement))
											.create().show();
								}
							}
						}
						invalidate();
					}
				}
				break;

		}

		}

		// Touches are consumed even in mode 3.
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

}
