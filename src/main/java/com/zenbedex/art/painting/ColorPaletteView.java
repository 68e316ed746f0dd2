/*
 * Shows one row of color cells, lets the user pick one by tapping, and reports the picked index to
 * the hosting activity. The constructor sizes the row for nine cells and shrinks the cells if the
 * given width is too small. setColorsAndSelection or setColors supplies the colors, and onDraw
 * paints one cell per array entry. onTouchEvent tracks a press from down to up in pressedIndex; on
 * release it moves selectedIndex and calls the listener. Both indexes are only redrawn through
 * invalidate.
 */
package com.zenbedex.art.painting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * カラーパレットを表示するViewクラス
 */
public final class ColorPaletteView extends View {

	/** 表示する色 */
	private int[] colors;
	

	/** View内の幅 */
	private float viewWidth;
	/** セルのサイズ */
	private float cellSize;
	/** セル間の間隔 */
	private float cellGap;
	/** 選択枠線描画線の太さ */
	private float strokeWidth;
	/** 選択中のセルのインデックス */
	private int selectedIndex = 0;

	/** 描画ライブラリ（ボーダー描画用） */
	private Paint strokePaint;
	/** 描画ライブラリ（塗り潰し描画用） */
	private Paint fillPaint;
	/** 描画ライブラリ。透明背景描画用 */
	private Paint shaderPaint;

	/** 押下中のセルのインデックス */
	private int pressedIndex = -1;
	/** 指定のあったタッチ座標Xの保持 **/
	private float downX;
	/** 指定のあったタッチ座標Yの保持 **/
	private float downY;
	/** タッチの判定の範囲 **/
	private float moveThreshold;
	/** 画面密度 */
	private float density;
	/** 選択時に呼び出すリスナー */
	private OnColorPickListener listener;

	/**
	 * 色選択時のリスナー（アクティビティ向け）
	 */
	public interface OnColorPickListener {
		/**
		 * Receives the index into the colors array of the tapped cell; called only on release, and
		 * only when that cell differs from the current selection.
		 */
		void onColorPicked(int position);
	}

	/**
	 * ビューコンストラクタ
	 * 
	 * @param context
	 * @param viewWidth
	 *            このビューの最大幅
	 */
	public ColorPaletteView(Context context, float viewWidth) {
		super(context);
		// The context must implement OnColorPickListener, or this cast throws ClassCastException
		// during construction.
		listener = (OnColorPickListener) context;

		density = getResources().getDisplayMetrics().density;
		// A finger may drift 20dp from its down point before the press is cancelled, for example
		// 40px at density 2.
		moveThreshold = 20f * density;

		// セルのサイズを取得
		cellSize = context.getResources().getDimension(R.dimen.small_button_size);
		cellGap = context.getResources().getDimension(R.dimen.must_icon_margin);
		strokeWidth = context.getResources().getDimension(R.dimen.focus_stroke_size);

		// This is the natural width of nine cells with eight gaps between them; a cell of 40 and a
		// gap of 4 give 9*40 + 8*4 = 392.
		this.viewWidth = cellSize * 9f + cellGap * 8f;
		if (viewWidth < this.viewWidth) {
			// 幅が収まらない場合はギリギリにしセルのサイズを計算
			this.viewWidth = viewWidth;
			// Only the cells shrink, and the gap keeps its size. A limit of 300 with gap 4 gives
			// (300 - 32) / 9 ≈ 29.8 per cell, and the view height follows this value.
			cellSize = (viewWidth - cellGap * 8f) / 9f;
		}

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);

		shaderPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		shaderPaint.setShader(AppUtils.createTransparencyShader(context));

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * 色と選択状態を設定
	 * 
	 * @param colors
	 * @param selectedIndex
	 */
	public void setColorsAndSelection(int[] colors, int selectedIndex) {
		// The caller's array is kept by reference. A selectedIndex outside the array draws no
		// focus border.
		this.colors = colors;
		this.selectedIndex = selectedIndex;
		invalidate();
	}

	/**
	 * @return viewWidth
	 */
	public int getViewWidth() {
		return (int) viewWidth;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (colors != null) {
			for (int i = 0; i < colors.length; i++) {
				float left = (cellSize + cellGap) * i;
				// Cells step right by cellSize + cellGap. The rectangle is inset by half the focus
				// stroke so the thick border, centered on its edge, stays inside the cell.
				RectF f = new RectF(left + strokeWidth * 0.5f, strokeWidth * 0.5f, left + cellSize - strokeWidth * 0.5f,
						cellSize - strokeWidth * 0.5f);

				// Each cell is painted in layers: shader background, the color, the pressed
				// overlay, a thin border and the focus border, each covering the one before.
				canvas.drawRect(f, shaderPaint);
				fillPaint.setColor(colors[i]);
				canvas.drawRect(f, fillPaint);

				if (i == pressedIndex) {
					// 押下（タッチ時）の色付け
					fillPaint.setColor(getResources().getColor(R.color.iconPressedColor));
					canvas.drawRect(f, fillPaint);
				}
				strokePaint.setColor(getResources().getColor(R.color.normalBorderColor));
				// The color and width are set again for every cell because the focus branch below
				// leaves the shared paint thick and focus-colored.
				strokePaint.setStrokeWidth(density * 1f);
				canvas.drawRect(f, strokePaint);

				if (i == selectedIndex) {
					strokePaint.setColor(getResources().getColor(R.color.focusColor));
					strokePaint.setStrokeWidth(strokeWidth);
					canvas.drawRect(f, strokePaint);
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

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressedIndex = -1;
			downX = x;
			downY = y;

			// タッチ位置によって選択されたセルを判定
			if (colors != null) {
				// The hit test checks only x. With cell 40 and gap 4, x = 50 falls in 44..84 and
				// gives index 1, while x = 42 lands in a gap and leaves pressedIndex at -1.
				for (int i = 0; i < colors.length; i++) {
					float left = (cellSize + cellGap) * i;
					if (x >= left && x <= (left + cellSize)) {
						pressedIndex = i;
						break;
					}
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			float mx = Math.abs(x - downX);
			float my = Math.abs(y - downY);

			if (pressedIndex >= 0) {
				// Moving past the threshold on either axis drops the press, so a drag never
				// selects.
				if (mx > moveThreshold || my > moveThreshold) {
					// 選択キャンセル判定
					pressedIndex = -1;
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			// Tapping the cell that is already selected does not call the listener.
			if (pressedIndex >= 0 && pressedIndex != selectedIndex) {
				// 選択（意思）と選択状態（View参照用）の更新
				selectedIndex = pressedIndex;
				listener.onColorPicked(pressedIndex);
			}
			pressedIndex = -1;
			break;

		case MotionEvent.ACTION_CANCEL:
			pressedIndex = -1;
			break;
		}

		invalidate();
		// Returning true consumes the down event, so the rest of the gesture keeps coming to this
		// view.
		return true;
	}

	/**
	 * @return viewHeight
	 */
	public int getViewHeight() {
		// The row is one cell tall, so the height is the cell side truncated to int.
		return (int) cellSize;
	}

	/**
	 * 色一覧を設定
	 * 
	 * @param colors
	 */
	public void setColors(int[] colors) {
		this.colors = colors;
		invalidate();
	}

	/**
	 * @return colors
	 */
	public int[] getColors() {
		return colors;
	}

	/**
	 * 色の数の取得
	 * 
	 * @return
	 */
	public int getColorsNumber() {
		return colors == null ? 0 : colors.length;
	}

	/**
	 * @return the selectedIndex
	 */
	public int getSelectedPosition() {
		return selectedIndex;
	}

	/**
	 * @param selectedIndex
	 *            the selectedIndex to set
	 */
	public void setSelectedPosition(int selectedIndex) {
		// Setting the selection in code redraws but never calls the listener.
		this.selectedIndex = selectedIndex;
		invalidate();
	}

}
