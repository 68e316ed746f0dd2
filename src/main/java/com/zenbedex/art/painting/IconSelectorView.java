/*
 * Draws a row of bitmap icons, frames each one, and lets the user select one icon by tapping. The
 * constructor derives the view size from the icons and a margin. onDraw and the hit test in
 * onTouchEvent both walk the icons left to right with the same running offset, so what is drawn
 * matches what is hit. A press lives in pressedIndex from down to up. On release it becomes
 * selectedIndex and is reported with the viewId given at construction.
 */
package com.zenbedex.art.painting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * アイコンの並んだ選択式View
 *
 */
public final class IconSelectorView extends View {

	/** Listenerに渡すID */
	private int viewId;
	/** View内に表示するアイコン */
	private Bitmap icons[];
	/** View内の幅 */
	private float viewWidth;
	/** View内の高さ */
	private float viewHeight;
	/** アイコンの周りのマージン */
	private float iconMargin;
	/** 選択中のアイコンのインデックス */
	private int selectedIndex = 0;

	/** 描画ライブラリ（ビットマップ描画用） */
	private Paint bitmapPaint;
	/** 描画ライブラリ（ボーダー描画用） */
	private Paint borderPaint;
	/** 描画ライブラリ（塗り潰し描画用） */
	private Paint fillPaint;

	/** 押下中のアイコンのインデックス */
	private int pressedIndex = -1;
	/** 指定のあったタッチ座標Xの保持 **/
	private float downX;
	/** 指定のあったタッチ座標Yの保持 **/
	private float downY;
	/** 画面密度 **/
	private float density;
	/** 選択時に呼び出すリスナー */
	private OnIconSelectListener listener;

	public interface OnIconSelectListener {
		/**
		 * viewId is passed back unchanged, so one listener can tell several selectors apart.
		 */
		void onSelectionChanged(int viewId, int position);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 * @param viewId
	 * @param icons
	 */
	public IconSelectorView(Context context, int viewId, Bitmap[] icons) {
		super(context);
		// The context must implement OnIconSelectListener, or this cast throws ClassCastException.
		listener = (OnIconSelectListener) context;

		this.viewId = viewId;
		this.icons = icons;

		density = getResources().getDisplayMetrics().density;

		viewWidth = 0f;
		viewHeight = 0f;
		// The width is the sum of the icon widths with no gaps, and the height is that of the
		// tallest icon. Both then add the margin on each side; three 48x48 icons with margin 8
		// give 160x64. A null array throws here, and an empty one gives a square of twice the
		// margin.
		for (Bitmap image : icons) {
			viewWidth = viewWidth + image.getWidth();
			if (viewHeight < image.getHeight()) {
				viewHeight = image.getHeight();
			}
		}
		iconMargin = context.getResources().getDimension(R.dimen.must_icon_margin);
		viewWidth = viewWidth + (iconMargin * 2);
		viewHeight = viewHeight + (iconMargin * 2);

		bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		// 押下色
		fillPaint.setColor(getResources().getColor(R.color.iconPressedColor));
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// All drawing is shifted by the margin. The touch test subtracts the same margin so the
		// two agree.
		canvas.translate(iconMargin, iconMargin);

		float left = 0f;
		// アイコンの表示
		for (Bitmap image : icons) {
			canvas.drawBitmap(image, left, 0f, bitmapPaint);
			left += image.getWidth();
		}

		// 枠描画
		borderPaint.setColor(getResources().getColor(R.color.normalBorderColor));
		borderPaint.setStrokeWidth(density * 1f);
		left = 0f;
		for (Bitmap image : icons) {
			// Each frame uses its own icon's height, so shorter icons get shorter frames.
			canvas.drawRect(left, 0f, left + image.getWidth(), image.getHeight(), borderPaint);
			left += image.getWidth();
		}

		// 選択したアイコンに色付け
		left = 0f;
		for (int i = 0; i < icons.length; i++) {
			Bitmap image = icons[i];
			// The pressed fill is drawn after the icon, so it lies over it.
			if (pressedIndex == i) {
				// 押下（タッチ時）の色付け
				canvas.drawRect(left, 0f, left + image.getWidth(), image.getHeight(), fillPaint);
			}

			if (selectedIndex == i) {
				// 選択時の色付け
				borderPaint.setStrokeWidth(getResources().getDimension(R.dimen.focus_stroke_size));
				borderPaint.setColor(getResources().getColor(R.color.focusColor));
				canvas.drawRect(left, 0f, left + image.getWidth(), image.getHeight(), borderPaint);
			}
			left += image.getWidth();
		}

		canvas.restore();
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

			// タッチ位置によって選択されたアイコンを判定
			float left = 0f;
			for (int i = 0; i < icons.length; i++) {
				Bitmap image = icons[i];
				// With margin 8 and 48-wide icons, a touch at (60, 20) becomes (52, 12) and hits
				// the second icon (48..96). On a shared edge the earlier icon wins because of <=
				// and break.
				if (x - iconMargin >= left && x - iconMargin <= (left + image.getWidth())
						&& y - iconMargin >= 0f && y - iconMargin <= image.getHeight()) {
					pressedIndex = i;
					break;
				}
				left += image.getWidth();
			}
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			float mx = Math.abs(x - downX);
			float my = Math.abs(y - downY);

			if (pressedIndex >= 0) {
				// タッチの誤差
				float diff = 20f;
				// The move tolerance is 20dp on either axis; past it the press is cancelled.
				if (mx > diff * density || my > diff * density) {
					// 選択キャンセル判定
					pressedIndex = -1;
				}
			}
			invalidate();
			break;

		case MotionEvent.ACTION_UP:
			// The listener fires only when the selection actually changes.
			if (pressedIndex >= 0 && pressedIndex != selectedIndex) {
				// 選択（意思）と選択状態（View参照用）の更新
				selectedIndex = pressedIndex;
				listener.onSelectionChanged(viewId, pressedIndex);
			}
			pressedIndex = -1;
			invalidate();
			break;

		case MotionEvent.ACTION_CANCEL:
			pressedIndex = -1;
			invalidate();
			break;
		}
		return true;
	}

	/**
	 * 選択の更新
	 * 
	 * @param position
	 */
	public void setSelection(int position) {
		// The position is not range-checked, so a value outside the icon indexes frames no icon.
		// The listener is not called.
		selectedIndex = position;
		invalidate();
	}

	/**
	 * 選択位置取得
	 * 
	 * @return
	 */
	public int getSelectedPosition() {
		return selectedIndex;
	}

	/**
	 * @return viewHeight
	 */
	public int getViewHeight() {
		return (int) viewHeight;
	}

	/**
	 * @return viewWidth
	 */
	public int getViewWidth() {
		return (int) viewWidth;
	}

}
