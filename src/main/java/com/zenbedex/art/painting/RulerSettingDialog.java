/*
 * Dialog fragment for ruler options: a ruler on/off switch, a ruler-type picker and a line-color
 * picker. onCreate reads the current choices from the arguments. onCreateDialog builds two
 * IconSelectorView rows: two ruler icons scaled onto equal squares, and one solid swatch per edge
 * color. It then preselects the saved type and color and adds OK and cancel buttons.
 */
package com.zenbedex.art.painting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import app.painting.ui.ApplyOptionsListener;
import app.painting.ui.GalleryDismissListener;

/**
 * 
 * ルーラー設定用ダイアログ
 * 
 */
public final class RulerSettingDialog extends DialogFragment {

	/** 初期アイテム index */
	public static final int INITIAL_INDEX = 0;

	/**
	 * アクティビティを通してイベントを受け取るために使用する、リスナーです。
	 * 
	 */
	public interface OnRulerSettingListener {
		/**
		 * Reports the switch state, the chosen ruler type and a color index.
		 */
		void onRulerSettingChanged(boolean isRulerOn, PaintConstants.StrokeCap rulerType, int index);
	}

	/** アクティビティに対する、リスナーです。 */
	public OnRulerSettingListener listener;

	/**
	 * コールバックメソッドを登録します。<br>
	 * アクティビティへのアタッチ時に呼び出されます。
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// リスナーとして親アクティビティが設定されます。
		try {
			// The host activity must implement OnRulerSettingListener, or the cast failure is
			// rethrown with the activity in the message.
			listener = (OnRulerSettingListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity + " must implement EventListener");
		}
	}

	/** ルーラーを使用する場合、Trueとする */
	public boolean rulerSwitchOn;
	/** 定規の種類 */
	public PaintConstants.StrokeCap rulerType;
	/** 線の色のインデックス */
	public int colorIndex;

	/** 定規型選択用画像 */
	public IconSelectorView rulerTypeView;
	/** 色選択用 */
	public IconSelectorView colorView;
	/** 定規 */
	public SwitchCompat rulerSwitch;

	/**
	 * アクティビティ初期化時に呼び出されます。<br>
	 * ここでは引数として渡された現在の選択状態を設定します。
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance keeps these fields when the activity is recreated.
		setRetainInstance(true);

		Bundle args = getArguments();
		// Without arguments the fields stay false, null and 0. A null rulerType later preselects
		// the second icon.
		if (args != null) {
			// 定規使用有無
			rulerSwitchOn = args.getBoolean("KEY_SW");
			// 定規の種類
			rulerType = (PaintConstants.StrokeCap) args.getSerializable("KEY_RULER_TYPE");
			colorIndex = args.getInt("KEY_COLOR_IDX");
			args.getFloat("KEY_DENSITY");
		}

	}

	/**
	 * ダイアログ作成時に呼び出されます。<br>
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity activity = requireActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		LayoutInflater inflater = LayoutInflater.from(activity);
		View dialogView = inflater.inflate(R.layout.ruler_setting_form, null);

		// 定規有無のスイッチ
		rulerSwitch = (SwitchCompat) dialogView.findViewById(R.id.sw_ruler);
		// 定規ONを表示
		rulerSwitch.setChecked(true);

		// Each ruler icon is drawn on a square whose side is catalog_icon_size.
		int buttonSize = (int) getResources().getDimension(R.dimen.catalog_icon_size);
		Context context = requireActivity();
		Bitmap resBitmap = null;

		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

		Bitmap[] iconImages = new Bitmap[2];

		int i = 0;
		// 2つのアイコンは1つ目の画像から求めた同じ拡大率で描画する
		Matrix matrix = new Matrix();
		// 定規アイコン
		i++;
		{
			resBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_straighten_black_36);

			// The icon takes 60% of the square and is offset 20%, which centers it. On a 100px
			// square it spans 60px, from 20 to 80.
			float iconSize = (float) buttonSize * 0.6f;
			// The scale comes from the first drawable only. The same matrix draws the second icon,
			// so both use one scale factor.
			matrix.postScale(iconSize / (float) resBitmap.getWidth(), iconSize / (float) resBitmap.getHeight());

			Bitmap bitmap = Bitmap.createBitmap(buttonSize, buttonSize, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.translate(buttonSize * 0.2f, buttonSize * 0.2f);
			canvas.drawBitmap(resBitmap, matrix, paint);
			// i is incremented before each block, so i - 1 fills slots 0 and 1 in order.
			iconImages[i - 1] = bitmap;
		}

		// 円定規アイコン
		i++;
		{
			resBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_architecture_black_36);

			Bitmap bitmap = Bitmap.createBitmap(buttonSize, buttonSize, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.translate(buttonSize * 0.2f, buttonSize * 0.2f);
			canvas.drawBitmap(resBitmap, matrix, paint);
			iconImages[i - 1] = bitmap;
		}

		
		// 定規型選択
		rulerTypeView = new IconSelectorView(requireActivity(), 0, iconImages);
		// IconSelectorView casts its context to OnIconSelectListener, so the host activity must
		// implement that too. Both selectors get viewId 0.
		LinearLayout rulerTypeLayout = (LinearLayout) dialogView.findViewById(R.id.layout_rulerType);
		rulerTypeLayout.addView(rulerTypeView);

		// 定規型選択Viewのサイズ指定
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rulerTypeView.getViewWidth(),
				rulerTypeView.getViewHeight());
		// The layout params use the selector's computed size, so the row gets exactly the space
		// its icons need.
		rulerTypeView.setLayoutParams(params);
		// 保存されている定規の種類を初期選択（0…定規、1…円定規）
		int initialPosition = rulerType == PaintConstants.StrokeCap.STRAIGHT ? 0 : 1;
		// STRAIGHT maps to 0, and every other value, including null, maps to 1.
		rulerTypeView.setSelection(initialPosition);

		// 色選択
		buttonSize = (int) getResources().getDimension(R.dimen.small_button_size);
		// Swatches follow the order of edgeColors, so a swatch's position equals its color index.
		Bitmap[] colorImages = new Bitmap[PaintConstants.edgeColors.length];
		for (i = 0; i < PaintConstants.edgeColors.length; i++) {			
			Bitmap bitmap = Bitmap.createBitmap(buttonSize, buttonSize, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// drawColor fills the whole square with the edge color.
			canvas.drawColor(PaintConstants.edgeColors[i]);
			colorImages[i] = bitmap;
		}

		colorView = new IconSelectorView(requireActivity(), 0, colorImages);
		LinearLayout colorLayout = (LinearLayout) dialogView.findViewById(R.id.layout_rulerColor);
		colorLayout.addView(colorView);

		// 色選択Viewのサイズ指定
		LinearLayout.LayoutParams colorparams = new LinearLayout.LayoutParams(colorView.getViewWidth(),
				colorView.getViewHeight());
		colorView.setLayoutParams(colorparams);	
		
		// 保存されている色を初期選択
		int colorPosition = colorIndex;
		// A colorIndex outside the swatch range frames no swatch.
		colorView.setSelection(colorPosition);

		// ダイアログにレイアウトを設定
		builder.setView(dialogView);

		// ボタンを追加します。
		builder.setPositiveButton(android.R.string.ok, new ApplyOptionsListener(this));

		builder.setNegativeButton(android.R.string.cancel, GalleryDismissListener.DISMISS_OTHER);

		return builder.create();
	}

}
