/*
 * Lets the user pick a canvas width, height and background color, either for a new canvas or to
 * change an existing one, and hands the choice back as the activity result. onCreate reads the
 * operation and starting values from the intent. It then derives a size range from the display and
 * seeds both seek bars. onProgressChanged alone turns bar progress into selectedWidth and
 * selectedHeight, while the preset and plus/minus buttons only move the bars. On the Up button a
 * new canvas is returned directly, an unchanged one is cancelled, and any other change goes
 * through a confirmation dialog.
 */
package com.zenbedex.art.painting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.painting.ui.CanvasSettingsNoOpListener;
import app.painting.ui.CanvasSettingsOkListener;

public class CanvasSettings extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
	public final static int DEFAULT_VALUE = 0;
	// 変更後の値
	public int selectedWidth;
	/**
	 * Together with selectedWidth, always minSize plus the matching bar's progress, written only
	 * by onProgressChanged.
	 */
	public int selectedHeight;
	// 変更前の値
	public int initialHeight;
	/**
	 * For CHANGE these come from the intent extras; for NEW onCreate replaces them with the usable
	 * display size and color 0. The Up handler compares them with the current choice to detect "no
	 * change".
	 */
	public int initialWidth;
	public int initialColorIndex;

	// 操作種別
	public PaintConstants.ChangeType operation;

	// 画面サイズ
	public DisplayMetrics displayMetrics;
	// 物理サイズ
	public DisplayMetrics realDisplayMetrics;

	// キャンバスサイズの最大最小
	public int minSize;
	/**
	 * Set in onCreate with minSize fixed at 10; both bars run from 0 to maxSize - minSize, so the
	 * size range is 10 to maxSize.
	 */
	public int maxSize;

	// GUI部品
	public SeekBar widthSeekBar;
	public SeekBar heightSeekBar;
	public CheckBox resizeCheckBox;
	public Spinner colorSpinner;

	// Seekbar とボタンの対応
	public int[][] seekBarButtonIds = new int[][] {
			{ R.id.seek_canvasWidth, R.id.btn_canvasWidthMinus, R.id.btn_canvasWidthPlus },
			{ R.id.seek_canvasHeight, R.id.btn_canvasHeightMinus, R.id.btn_canvasHeightPlus } };

	//---------------------------------------------------------------------------------
	// ボタンクリックイベント処理
	//---------------------------------------------------------------------------------

	/**
	 * プリセットボタンクリック処理
	 */
	public void onClickButton(View view) {
		// Each preset sets progress to a pixel count minus minSize, so the selected size equals
		// that count; on a 1080 by 1920 display, portrait sets progress 1070 and 1910, giving 1080
		// × 1920, and landscape swaps the sides.
		switch (view.getId()) {
		case R.id.btn_portraitSize:
			widthSeekBar.setProgress(Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - minSize);
			heightSeekBar.setProgress(Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) - minSize);
			break;

		case R.id.btn_landscapeSize:
			widthSeekBar.setProgress(Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) - minSize);
			heightSeekBar.setProgress(Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - minSize);
			break;

		// These two buttons are visible only when realDisplayMetrics is non-null and differs from
		// displayMetrics, so the branches never see it null.
		case R.id.btn_portraitRealSize:
			widthSeekBar.setProgress(Math.min(realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels)
					- minSize);
			heightSeekBar.setProgress(Math.max(realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels)
					- minSize);
			break;

		case R.id.btn_landscapeRealSize:
			widthSeekBar.setProgress(Math.max(realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels)
					- minSize);
			heightSeekBar.setProgress(Math.min(realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels)
					- minSize);
			break;
		}
	}

	/**
	 * ＋／−ボタンクリック処理
	 */
	public void onClickSeekButton(View view) {
		// Each row of seekBarButtonIds is {bar, minus, plus}; the first row whose minus or plus id
		// matches steps its bar by one and stops the scan.
		int id = view.getId();
		for (int[] alist : seekBarButtonIds) {
			SeekBar seekBar = (SeekBar) findViewById(alist[0]);
			if (id == alist[1]) {
				// Both steps stay within 0 and the bar's max, and moving the bar updates the
				// selected size through onProgressChanged.
				if (seekBar.getProgress() > 0) {
					seekBar.setProgress(seekBar.getProgress() - 1);
				}
				break;
			} else if (id == alist[2]) {
				if (seekBar.getMax() > seekBar.getProgress()) {
					seekBar.setProgress(seekBar.getProgress() + 1);
				}
				break;
			}
		}
	}

	//---------------------------------------------------------------------------------
	// シークバー（イベントのみ使用）
	//---------------------------------------------------------------------------------

	/**
	 * シークバー操作開始時
	 */
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * シークバー操作終了時
	 */
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * シークバープログレス変化時
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Fires for setProgress calls as well as for drags. onCreate also calls it directly so the
		// selected sizes get their first values even when the progress stays 0.
		switch (seekBar.getId()) {
		// Progress 0 maps to the minimum of 10 px, and progress 1070 maps to 1080 px.
		case R.id.seek_canvasWidth:
			// 幅の入力変更
			selectedWidth = minSize + progress;
			((TextView) findViewById(R.id.txt_canvasWidth)).setText(getString(R.string.label_width) + "  "
					+ PaintConstants.integerFormat.format(selectedWidth) + " " + getString(R.string.label_px));
			break;
		case R.id.seek_canvasHeight:
			// 高さの入力変更
			selectedHeight = minSize + progress;
			((TextView) findViewById(R.id.txt_canvasHeight)).setText(getString(R.string.label_height) + "  "
					+ PaintConstants.integerFormat.format(selectedHeight) + " " + getString(R.string.label_px));
			break;
		}
	}

	//---------------------------------------------------------------------------------
	// キャンバスサイズ決定時の処理
	//---------------------------------------------------------------------------------

	/**
	 * 決定ボタン（戻るボタン）クリック時
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// 決定ボタンが押された場合
			int colorIdx = colorSpinner.getSelectedItemPosition();
			// NEW always returns the picked size and color. For CHANGE, the canvas is cancelled
			// only when width, height and color all equal their starting values; otherwise the
			// user must confirm.
			if (operation == PaintConstants.ChangeType.NEW) {
				// 新規キャンバスの場合
				Intent data = new Intent();
				// 変更後のキャンバスサイズ
				data.putExtra("CANVAS_WIDTH", selectedWidth);
				data.putExtra("CANVAS_HEIGHT", selectedHeight);
				// 背景色
				data.putExtra("BACKGROUND_COLOR_IDX", colorIdx);
				// The extras use the same keys that onCreate reads for CHANGE, so a caller can
				// feed a result straight back in.
				setResult(RESULT_OK, data);
				finish();

			} else if (initialWidth == selectedWidth && initialHeight == selectedHeight
					&& initialColorIndex == colorIdx) {
				// キャンバス変更なしの場合
				setResult(RESULT_CANCELED);
				// The caller gets RESULT_CANCELED with no data, just as from the cancel menu item.
				finish();
			} else {
				// キャンバスサイズ変更の場合

				// ダイアログ表示
				new AlertDialog.Builder(this).setMessage(R.string.msg_confirm_canvas_change)
						.setPositiveButton(android.R.string.ok, new CanvasSettingsOkListener(this, colorIdx))
						.setNegativeButton(android.R.string.cancel, CanvasSettingsNoOpListener.instance).create()
						.show();

				// This branch does not finish the activity; it stays open behind the dialog, and
				// the OK listener receives this activity and colorIdx.
				return true;
			}

			return true;

		case R.id.menu_cancel:
			// キャンセルボタンが押された場合
			setResult(RESULT_CANCELED);
			finish();
			return true;
		}
		// Returning false leaves other items to the framework.
		return false;
	}

	/**
	 * メニュー作成（アイコン追加）
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.cancel_only_menu, menu);
		return true;
	}

	//---------------------------------------------------------------------------------
	// アクティビティ作成
	//---------------------------------------------------------------------------------

	/**
	 * アクティビティ作成
	 */
	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			// 操作種別
			operation = (PaintConstants.ChangeType) intent.getSerializableExtra("CANVAS_OPERATION");
			// For CHANGE the starting size and color come from the extras, each defaulting to 0;
			// for NEW they are filled from the display further down.
			if (operation == PaintConstants.ChangeType.CHANGE) {
				// 変更ボタンの場合は初期値取得
				initialWidth = intent.getIntExtra("CANVAS_WIDTH", 0);
				initialHeight = intent.getIntExtra("CANVAS_HEIGHT", 0);
				initialColorIndex = intent.getIntExtra("BACKGROUND_COLOR_IDX", 0);
			}
		} else {
			finish();
		}

		// アクションバーの初期化
		// 戻るボタン
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// 決定ボタンはアクションバーを使う
		((ActionBar) getSupportActionBar()).setHomeButtonEnabled(true);
		// ラベル
		getSupportActionBar().setTitle(operation == PaintConstants.ChangeType.NEW ? R.string.label_new_canvas
				: R.string.label_canvas_settings);
		// 背景
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.side_nav_bar));

		// 画面作成
		setContentView(R.layout.canvas_setting_form);

		// 横幅の調節
		AppUtils.fitLayoutWidth(this, (LinearLayout) findViewById(R.id.layout_screen));

		// 画面サイズ
		displayMetrics = new DisplayMetrics();
		// getMetrics gives the area usable by the app, and getRealMetrics (API 17 and later) gives
		// the full panel size. On older versions realDisplayMetrics stays null, which later checks
		// depend on.
		Display disp = getWindowManager().getDefaultDisplay();
		disp.getMetrics(displayMetrics);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			realDisplayMetrics = new DisplayMetrics();
			disp.getRealMetrics(realDisplayMetrics);
		}

		// 幅と高さの最大値
		DisplayMetrics m = realDisplayMetrics != null ? realDisplayMetrics : displayMetrics;
		int maxWidthHeight = Math.max(m.widthPixels, m.heightPixels);
		// 最大サイズを決定
		if (maxWidthHeight <= 800) {
			// The larger side is rounded up to a tier: up to 800 gives 1024, up to 1600 gives
			// 2048, up to 4096 gives 4096, and larger values stay as they are, so a 1920-pixel
			// side gives 4096.
			maxWidthHeight = 1024;
		} else if (maxWidthHeight <= 1600) {
			maxWidthHeight = 2048;
		} else if (maxWidthHeight <= 4096) {
			maxWidthHeight = 4096;
		}

		// キャンバスサイズの最大最小
		// 大きい方を基準に
		maxSize = Math.max(maxWidthHeight, Math.max(initialWidth, initialHeight));
		// 最小サイズ
		minSize = 10;

		// maxSize above was taken while initialWidth and initialHeight were still 0 for NEW, so
		// only CHANGE can widen the range; an existing 5000 by 3000 canvas on that display gives
		// maxSize 5000. NEW then starts from the usable display size, not the physical one.
		if (operation == PaintConstants.ChangeType.NEW) {
			// 新規の場合、初期値は画面サイズとする
			initialWidth = displayMetrics.widthPixels;
			initialHeight = displayMetrics.heightPixels;
			initialColorIndex = 0;
		}

		// 幅の変更バー
		widthSeekBar = (SeekBar) findViewById(R.id.seek_canvasWidth);
		widthSeekBar.setOnSeekBarChangeListener(this);
		// With maxSize 4096 the bar's max is 4086; a starting size below 10 would mean negative
		// progress, which SeekBar clamps to 0, giving 10 px.
		widthSeekBar.setMax(maxSize - minSize);
		widthSeekBar.setProgress(initialWidth - minSize);
		onProgressChanged(widthSeekBar, widthSeekBar.getProgress(), false);

		// 高さの変更バー
		heightSeekBar = (SeekBar) findViewById(R.id.seek_canvasHeight);
		heightSeekBar.setOnSeekBarChangeListener(this);
		heightSeekBar.setMax(maxSize - minSize);
		heightSeekBar.setProgress(initialHeight - minSize);
		onProgressChanged(heightSeekBar, heightSeekBar.getProgress(), false);

		// リサイズ指定のチェック
		resizeCheckBox = (CheckBox) findViewById(R.id.chk_resizeImage);
		// 新規の場合は非表示
		if (operation == PaintConstants.ChangeType.NEW) {
			resizeCheckBox.setVisibility(View.GONE);
		}

		// プリセット値設定
		// Portrait
		Button button = (Button) findViewById(R.id.btn_portraitSize);
		// The preset labels show the smaller side first for portrait and the larger first for
		// landscape; a 1080 by 1920 display gives 1080 × 1920 and 1920 × 1080.
		String adjustedBtn = PaintConstants.integerFormat.format(Math.min(displayMetrics.widthPixels,
				displayMetrics.heightPixels))
				+ " × "
				+ PaintConstants.integerFormat.format(Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels));
		button.setText(adjustedBtn);
		// Landscape
		button = (Button) findViewById(R.id.btn_landscapeSize);
		adjustedBtn = PaintConstants.integerFormat.format(Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels))
				+ " × "
				+ PaintConstants.integerFormat.format(Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels));
		button.setText(adjustedBtn);

		// 物理サイズ
		Button portraitRealsize = (Button) findViewById(R.id.btn_portraitRealSize);
		Button lanscapeRealsize = (Button) findViewById(R.id.btn_landscapeRealSize);
		// The physical-size presets are shown only when they would differ from the usable-size
		// presets; on API levels below 17 they are always hidden.
		if (realDisplayMetrics != null
				&& (realDisplayMetrics.widthPixels != displayMetrics.widthPixels || realDisplayMetrics.heightPixels != displayMetrics.heightPixels)) {
			// 画面サイズと違う場合のみ設定
			adjustedBtn = PaintConstants.integerFormat.format(Math.min(realDisplayMetrics.widthPixels,
					realDisplayMetrics.heightPixels))
					+ " × "
					+ PaintConstants.integerFormat.format(Math.max(realDisplayMetrics.widthPixels,
							realDisplayMetrics.heightPixels));
			portraitRealsize.setText(adjustedBtn);
			// Landscape
			adjustedBtn = PaintConstants.integerFormat.format(Math.max(realDisplayMetrics.widthPixels,
					realDisplayMetrics.heightPixels))
					+ " × "
					+ PaintConstants.integerFormat.format(Math.min(realDisplayMetrics.widthPixels,
							realDisplayMetrics.heightPixels));
			lanscapeRealsize.setText(adjustedBtn);
		} else {
			// 設定しない
			portraitRealsize.setVisibility(View.GONE);
			lanscapeRealsize.setVisibility(View.GONE);
		}

		// 背景色
		colorSpinner = (Spinner) findViewById(R.id.spn_canvasColor);
		// The index must be a valid spinner position; NEW always starts at 0.
		colorSpinner.setSelection(initialColorIndex);
	}

}
