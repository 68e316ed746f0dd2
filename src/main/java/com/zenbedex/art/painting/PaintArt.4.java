package com.zenbedex.art.painting;

import app.ads.cv1;
import app.ads.is;
import app.ads.lr;
import app.ads.mr;
import app.ads.nr;
import app.ads.s10;
import app.ads.v10;
import app.ads.vs;
import app.ads.x7;
import app.ads.x90;
import app.ads.yo;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.navigation.NavigationView;

import d2.g1_2;
import app.painting.ui.EmptyCallback;
import app.painting.ui.PreviewView;

import dslv.DragSortListView;

import app.brush.BrushBase;
import app.fill.BasePattern;
import app.textfx.TextStyle;
import shape.BaseShape;
import eraser.EraseTool;
import widget.ColorMode;

import w1.AdListener;
import w1.AdRequest;
import w1.AdSize;
import w1.AdView;
import w1.LoadAdError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/*
 * メインとなる処理
 */
public class PaintArt extends c.f implements
		NavigationView.OnNavigationItemSelectedListener,
		CompoundButton.OnCheckedChangeListener,
		ColorPickerView.OnColorChangedListener, AdapterView.OnItemClickListener,
		SeekBar.OnSeekBarChangeListener,
		LayerEditorView.CanvasHost,
		PopupWindow.OnDismissListener, Overlay.OverlayListener, Runnable, s1.d_2,
		s1.i_2, s1.b_2, ToolDialog.ToolListener,
		LayerDialog.LayerListener, TextDialog.TextListener, ShapeDialog.ShapeListener, AdapterView.OnItemSelectedListener,
		ColorDialog.PaletteListener {

	public View panelView;
	public boolean compactMode;
	public BaseShape shapeOptions;
	public HashMap<String, Typeface> fontCache;
	public String fontName;
	public LayerEditorView canvasView;
	public TextStyle textSettings;
	public LinearLayout homePanel;
	public LinearLayout layerWindow;
	public DragSortListView layerList;
	public LinearLayout adContainer;
	public ArrayList<HashMap<String, Object>> layers;
	public LinearLayout bottomLayout;
	public LinearLayout paletteRoot;
	public int currentLayerId;
	public SeekBar opacitySeekBar;
	public SeekBar toolSeekBar;
	public LayerListAdapter layerAdapter;
	public TextView titleText;
	/** スライダの表示ビュー */
	public LinearLayout[] barViews;
	public int lastEditMode;
	/** スライダ */
	public SeekBar[] tuneSeeks;
	/** スライダのラベル */
	public TextView[] controlLabels;
	public float density;
	/** 画面サイズ */
	public float screenWidth;
	/** 広告領域の高さ */
	public float adHeight;
	public int canvasWidth;
	public Date createdDate;
	public int canvasHeight;
	public Date modifiedDate;
	public int xyInterval;
	public ColorPickerView colorPicker;
	public int currentTool;
	public PreviewView dbHelper;
	public int lastCanvasHeight;
	public ColorDialog colorDialog;
	public Overlay blurSpinner;
	public int fillMode;
	public int lastFillIndex;
	public Overlay capSpinner;
	public Overlay joinSpinner;
	public PaintConstants.EffectParam[] controlSettings;
	public int identifier;
	/** 表示しているスライダのパラメータ種別 */
	public PaintConstants.BrushParam[] activeParams;
	public BrushBase brushPalette;
	public PaintConstants.TextParam[] controlKinds;
	public HashMap<String, String[]> brushTuneC;
	public int currentTool2;
	public EraseTool shapeLayer;
	public GridView colorGrid;
	public BasePattern fillSettings;
	public BrushVW colorAdapter;
	/** ユーザーカラーパレット */
	public ArrayList<Integer> paletteColors;
	public boolean cursorSwitch = false;
	public boolean canUndo = false;
	public boolean hasChanges = false;
	public boolean gridEnabled = false;
	public boolean eraseMode = false;
	/** 広告表示フラグ */
	public boolean adLoaded = false;
	public boolean isBlurEnabled = false;
	public boolean compactScreen = false;
	public boolean brushFlag = false;
	public boolean hasRegion = false;
	public boolean isAntialias = true;
	public PaintConstants.StrokeCap drawStyle = PaintConstants.StrokeCap.STRAIGHT;
	public int brushSize = 2;
	public int brushIndex = 0;
	public int lastBrushIndex = 0;
	public int brushSelection = 0;
	public int lineDrawType = 1;
	public int lastStyleIndex = 1;
	public int colorIndex = 0;
	public int fillIndex = 0;
	public int fontIndex = 0;
	public boolean isPaintEnabled = false;
	public int blendIndex = 0;
	public int lastLayerId = 0;
	public int drawType = 1;
	public boolean rangeMode = false;

	/**
	 * 初期レイヤーの作成
	 * @param canvasWidth 挿入画像の横幅
	 * @param canvasHeight  挿入画像の縦幅
	 * @param layerBitmap 挿入画像
	 */
	public final void initBaseLayer(int canvasWidth, int canvasHeight, Bitmap layerBitmap) {
		// Scales the inserted image down only when it exceeds the canvas on either side, keeping
		// its aspect ratio; smaller images keep their size. For example, 2000x1000 into 1000x1000
		// gives min(0.5, 1.0) = 0.5 and a 1000x500 bitmap.
		if (layerBitmap != null) {
			float scaleFactor = 1f;
			if (layerBitmap.getWidth() > canvasWidth || layerBitmap.getHeight() > canvasHeight) {
				scaleFactor = Math.min(
						(float) canvasWidth / layerBitmap.getWidth(),
						(float) canvasHeight / layerBitmap.getHeight());
			}
			Bitmap fitted = Bitmap.createBitmap(
					(int) (layerBitmap.getWidth() * scaleFactor),
					(int) (layerBitmap.getHeight() * scaleFactor),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(fitted);
			Matrix matrix = new Matrix();
			matrix.postTranslate(0f, 0f);
			matrix.setScale(scaleFactor, scaleFactor);
			canvas.drawBitmap(layerBitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
			layerBitmap = fitted;
		} else {
			layerBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight,
					Bitmap.Config.ARGB_8888);
		}

		// Canvas size comes from the resulting bitmap, so with an inserted image it can be smaller
		// than the requested width and height.
		this.canvasWidth = layerBitmap.getWidth();
		this.canvasHeight = layerBitmap.getHeight();
		// Layer ids restart here, so the base layer always gets id 1.
		lastLayerId = 0;
		ArrayList<HashMap<String, Object>> baseLayers = new ArrayList<>();
		HashMap<String, Object> baseLayer = new HashMap<>();
		lastLayerId++;
		baseLayer.put("KEY_LAYER_ID", lastLayerId);
		baseLayer.put("KEY_LAYER_BITMAP", layerBitmap);
		baseLayer.put("KEY_LAYER_VISIBILITY", true);
		baseLayer.put("KEY_LAYER_TRANSPARENCY", 0);
		baseLayer.put("KEY_LAYER_SATURATION", 100);
		baseLayer.put("KEY_LAYER_BLEND_MODE", "");
		baseLayer.put("KEY_LAYER_LOCK", false);
		baseLayer.put("KEY_LAYER_PROTECT_TRANSPARENCY", false);
		baseLayers.add(baseLayer);
		// This must be set before setLayers, which uses currentLayerId to pick the checked list
		// row.
		currentLayerId = lastLayerId;
		eraseMode = false;
		setLayers(baseLayers);
	}


	/**
	 * 範囲の不透明度・彩度スライダを現在値で更新
	 */
	public final void refreshRangeSeekBars() {
		SeekBar opacityBar = (SeekBar) panelView.findViewById(R.id.seek_rangeTransparency);
		TextView opacityTitle = (TextView) panelView.findViewById(R.id.txt_rangeTransparency);
		int opacity = canvasView.getRangeTransparency();
		// The listener is detached so that setting the progress from code does not come back
		// through onProgressChanged. It is reattached right after.
		opacityBar.setOnSeekBarChangeListener(null);
		opacityBar.setProgress(opacity);
		setTransparencyLabel(opacityTitle, opacity);
		opacityBar.setOnSeekBarChangeListener(PaintArt.this);

		SeekBar saturationBar = (SeekBar) panelView.findViewById(R.id.seek_rangeSaturation);
		TextView saturationTitle = (TextView) panelView.findViewById(R.id.txt_rangeSaturation);
		int saturation = canvasView.getRangeSaturation();
		saturationBar.setOnSeekBarChangeListener(null);
		saturationBar.setProgress(saturation);
		setSaturationLabel(saturationTitle, saturation);
		saturationBar.setOnSeekBarChangeListener(PaintArt.this);
	}


	@Override
	public final void onColorChanged(int position) {
		updateTuneColor(position);
		// The alpha comes from the opacity slider, so the brush gets the picked color combined
		// with the current opacity.
		int alpha = PaintingUtils.alphaFromTransparency(opacitySeekBar.getProgress());
		int colorValue = PaintingUtils.composeArgb(alpha, position);
		applyColorToBrush(colorValue);
		updateBrushColor(colorValue);
	}

	/**
	 * レイヤー一覧を設定
	 */
	public final void setLayers(ArrayList<HashMap<String, Object>> newLayers) {
		// A null argument keeps the existing layers but still refreshes the adapter, the checked
		// row and the buttons.
		if (newLayers != null) {
			this.layers.clear();
			this.layers.addAll(newLayers);
		}
		layerAdapter.notifyDataSetChanged();
		// The list shows layers in reverse order, with the last element in the top row. For
		// example, with 3 layers and the current one at index 0, row 2 is checked.
		int viewPosition =  layers.size() - indexOfLayerId(this.currentLayerId) - 1;
		layerList.setItemChecked(viewPosition, true);
		updateLayerButtons();
	}

	/**
	 * 定規の設定をキャンバスに反映
	 */
	public final void applyPaintSettings() {
		canvasView.shapeColorIndex = brushIndex;
		canvasView.shapePaint.setColor(PaintConstants.SHAPE_COLORS[brushIndex]);
		canvasView.shapeMode = 1;
		// Swaps run only when the ruler toggle or style actually changes. shapeRotation holds the
		// active style's value and the other style's value is kept in dragStartIndex or
		// dragEndIndex. Swapping again on an unchanged call would exchange the two values.
		if (canvasView.showShape != gridEnabled || canvasView.shapeStyle != drawStyle) {
			canvasView.showShape = gridEnabled;
			canvasView.shapeStyle = drawStyle;
			if (drawStyle == PaintConstants.StrokeCap.STRAIGHT) {
				canvasView.shapeCenter = canvasView.canvasCenter;
				canvasView.dragEndIndex = canvasView.shapeRotation;
				canvasView.shapeRotation = canvasView.dragStartIndex;
			} else {
				canvasView.shapeCenter  = canvasView.canvasCenterCopy;
				canvasView.dragStartIndex = canvasView.shapeRotation;
				canvasView.shapeRotation = canvasView.dragEndIndex;
			}
			canvasView.updateShapeHandles();
		}
		canvasView.invalidate();
	}

	/**
	 * ツール設定のボタン＆ラベルを非表示
	 */
	public final void hideOptionControls() {
		((LinearLayout) findViewById(R.id.layout_textAlign)).setVisibility(View.GONE);
		((SwitchCompat) findViewById(R.id.sw_fixAspectRatio)).setVisibility(View.GONE);
		((SwitchCompat) findViewById(R.id.sw_drawUnderline)).setVisibility(View.GONE);
		((SwitchCompat) findViewById(R.id.sw_strikeThrough)).setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.layout_capType)).setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.layout_joinType)).setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.layout_blurType)).setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.layout_optionStyle)).setVisibility(View.GONE);
		// Row 0 is made INVISIBLE so it keeps its space. The other rows are GONE. Listeners are
		// removed so that configuring the sliders later does not fire change events.
		controlLabels[0].setVisibility(View.INVISIBLE);
		barViews[0].setVisibility(View.INVISIBLE);
		tuneSeeks[0].setOnSeekBarChangeListener(null);
		for (int i = 1; i < barViews.length; i += 1) {
			controlLabels[i].setVisibility(View.GONE);
			barViews[i].setVisibility(View.GONE);
			tuneSeeks[i].setOnSeekBarChangeListener(null);
		}
	}

	/**
	 * 保存済みのツール設定を復元
	 */
	public final void restoreSettings() {
		// ブラシ
		applyStoredParams(brushPalette);
		restoreTextStyle(fillSettings);
		applyTextPreset(shapeOptions);
		applyEffectPreset(textSettings);
		restoreShapeStyle(shapeLayer);

		// The font is restored only when both a name and a cache exist. A name missing from the
		// cache sets typeface to null.
		if (fontName != null && fontCache != null) {
			Typeface cached = fontCache.get(fontName);
			textSettings.fontName = fontName;
			textSettings.typeface = cached;
		}

		shapeOptions.paintEnabled = isPaintEnabled;
	}

	/**
	 * 範囲選択ツールの切り替え
	 * @param toolType 選択ツールの種別
	 */
	public final void setToolType(int toolType) {
		LayerEditorView editorView = canvasView;
		// Select-all builds the selection at once, from 1,1 to the canvas size. Every other type
		// only stores the type and waits for the user to draw.
		if (toolType == 5) {
			// 全体を選択範囲にする
			editorView.selectionType = toolType;
			editorView.selectionPath.reset();
			editorView.selectionPath.addRect(1.0f, 1.0f, editorView.canvasWidth, editorView.canvasHeight, Path.Direction.CW);
			editorView.selectionRect = new float[]{1.0f, 1.0f, editorView.canvasWidth, editorView.canvasHeight};
			editorView.updateSelectionBounds();
			editorView.selectionBitmap = null;
			editorView.selectionState = 3;
			((PaintArt) editorView.host).updateSelectionState(2);
		} else {
			editorView.selectionType = toolType;
		}
		editorView.invalidate();
		switch (toolType) {
		case 1:
			((ImageView) findViewById(R.id.img_paint)).setImageResource(R.drawable.ic_select_square_black_48);
			break;
		case 2:
			((ImageView) findViewById(R.id.img_paint)).setImageResource(R.drawable.ic_select_free_black_48);
			break;
		case 3:
			((ImageView) findViewById(R.id.img_paint)).setImageResource(R.drawable.ic_select_circle_black_48);
			break;
		case 4:
			((ImageView) findViewById(R.id.img_paint)).setImageResource(R.drawable.ic_select_oval_black_48);
			break;
		case 5:
			((ImageView) findViewById(R.id.img_paint)).setImageResource(R.drawable.ic_select_all_black_48);
			break;
		case 6:
			((ImageView) findViewById(R.id.img_paint)).setImageResource(R.drawable.ic_auto_fix_high_black_48);
			break;
		}
		currentTool2 = toolType;
	}

	@Override
	public final void onRulerSettingChanged(boolean gridEnabled, PaintConstants.StrokeCap drawStyle,  int brushIndex) {
		this.gridEnabled = gridEnabled;
		this.drawStyle = drawStyle;
		this.brushIndex = brushIndex;
		this.applyPaintSettings();
	}

	public final void initAds() {
		EmptyCallback emptyCallback = EmptyCallback.INSTANCE;
		nr mobileAdsManager = nr.b();
		Object lock;
		lock = mobileAdsManager.b;
		// Runs under the manager's lock, so only one caller can take the last branch, which sets d
		// before starting.
		synchronized (lock) {
			if (mobileAdsManager.d) {
				nr.b().a.add(emptyCallback);
			} else if (mobileAdsManager.e) {
				mobileAdsManager.a();
			} else {
				mobileAdsManager.d = true;
				nr.b().a.add(emptyCallback);
				try {
					if (false) {
						throw new RemoteException();
					}
					if (s10.b == null) {
						s10.b = new s10();
					}

					s10.b.a(this, null);
					mobileAdsManager.d(this);

					mobileAdsManager.c.x2(new mr(mobileAdsManager));
					mobileAdsManager.c.w1(new v10());
					mobileAdsManager.c.h();
					mobileAdsManager.c.e1(null, new y2.b_2<>(null));

					mobileAdsManager.f.getClass();
					mobileAdsManager.f.getClass();
					vs.c(this);
					is debugKey = vs.n3;
					boolean debugEnabled = yo.d.c.a(debugKey).booleanValue();

					if (!debugEnabled && !mobileAdsManager.c().endsWith("0")) {
						g1_2.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
						mobileAdsManager.g = new x7(mobileAdsManager);
						x90.b.post(new lr(mobileAdsManager, emptyCallback, 0));
					}
				} catch (RemoteException e1) {
					g1_2.k("MobileAdsSettingManager initialization failed", e1);
				}
			}
		}
		String adUnitId =	getString(R.string.ad_unit_id);
		AdView adView = new AdView(this);
		adView.setDescendantFocusability(393216);
		adView.setAdUnitId(adUnitId);
		LinearLayout container = adContainer;
		container.removeAllViews();
		container.addView(adView);

		// Compact layout: the banner spans the screen width, and its height is fitted to the
		// screen.
		if (compactMode) {
			AdRequest adRequest = new AdRequest(new AdRequest.Builder());
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics displayMetrics = new DisplayMetrics();
			display.getMetrics(displayMetrics);
			int intWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
			AdSize adSize = AdSize.i;
			Context context;
			cv1 mainHandler = x90.b;
			context = getApplicationContext();
			if (context != null) {
				context = getApplicationContext();
			} else {
				context = this;
			}
			Resources resources = context.getResources();
			// This stays -1 when the resources or metrics are unavailable, and then the fixed
			// fallback size is used.
			int intHeight = -1;
			if (resources != null
					&& (displayMetrics = resources.getDisplayMetrics()) != null
					&& resources.getConfiguration() != null) {
				intHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
			}
			if (intHeight == -1) {
				adSize = AdSize.q;
			} else {
				// 画面幅に合わせたバナーの高さ（画面高さの15%と90dpを上限、50dpを下限とする）
				int maxHeight = Math.min(90, Math.round(intHeight * 0.15f));
				int bannerHeight;
				if (intWidth > 655) {
					bannerHeight = Math.round(intWidth / 728.0f * 90.0f);
				} else if (intWidth > 632) {
					bannerHeight = 81;
				} else if (intWidth > 526) {
					bannerHeight = Math.round(intWidth / 468.0f * 60.0f);
				} else if (intWidth > 432) {
					bannerHeight = 68;
				} else {
					bannerHeight = Math.round(intWidth / 320.0f * 50.0f);
				}
				adSize = new AdSize(intWidth, Math.max(Math.min(bannerHeight, maxHeight), 50));
			}
			adSize.d = true;
			adView.setAdSize(adSize);
			adView.loadAd(adRequest);
			// AdSize dimensions are in dp, so multiplying by density gives pixels for the
			// container height.
			adHeight = adSize.b * density;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
			layoutParams.height = (int) adHeight;
			adContainer.setLayoutParams(layoutParams);
		} else {
			// Wide layout: the ad sits to the right of the button bar. Three sizes are tried in
			// order, and the first whose pixel width fits both the space left after seven button
			// widths and half the screen width is kept. The last size is used even if it does not
			// fit.
			float buttonBarHeight = getResources().getDimension(R.dimen.menu_bar_height);
			float screenW = this.screenWidth;
			float remainingSpace = screenW - buttonBarHeight * 7;
			AdSize adSize = AdSize.l;
			float adWidth = adSize.a * density;
			if (remainingSpace <= adWidth || screenW * 0.5f <= adWidth) {
				adSize = AdSize.j;
				adWidth = adSize.a * density;
				if (remainingSpace <= adWidth || screenW * 0.5f <= adWidth) {
					adSize = AdSize.i;
					adWidth = adSize.a * density;
				}
			}
			float adSlotWidth = screenW - adWidth;
			adHeight = adSize.b * density;
			// The slot takes the taller of the bar and the ad, so neither is clipped.
			float adSlotHeight = Math.max(buttonBarHeight, adHeight);
			RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
			bottomParams.width = (int) adSlotWidth;
			bottomParams.height = (int) adSlotHeight;
			bottomLayout.setLayoutParams(bottomParams);
			RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
			adParams.width = (int) adWidth;
			adParams.height = (int) adSlotHeight;
			// An anchor of 0 clears BELOW and ALIGN_PARENT_LEFT, so RIGHT_OF alone places the ad
			// beside the bar.
			adParams.addRule(RelativeLayout.BELOW, 0);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			adParams.addRule(RelativeLayout.RIGHT_OF, bottomLayout.getId());
			adContainer.setLayoutParams(adParams);
			adView.setAdSize(adSize);
			adView.loadAd(new AdRequest(new AdRequest.Builder()));
		}

		adView.setAdListener(new AdListener() {
			@Override
			public final void f() {
				// Only this callback reacts. It records the load time and rebuilds the option
				// layout. The other callbacks do nothing.
				adLoaded = true;
				createdDate = new Date();
				resetOptionLayout();
			}

			@Override
			public final void K() {
			}

			@Override
			public final void b() {
			}

			@Override
			public final void onAdFailedToLoad(LoadAdError error) {
			}

			@Override
			public final void e() {
			}
		});
	}

	/**
	 * 表示カラーが登録済みかの検証
	 * @param position 確認する色
	 * @return 登録済:true。未登録:false
	 */
	public final boolean findAndSelectColor(int position) {
		boolean isContain = false;
		// Palette entries are compared as fully opaque, so the picked color's alpha is ignored.
		// The first match is checked and scrolled to.
		final int color = PaintingUtils.composeArgb(255, position);
		for (int i = 0; i < paletteColors.size(); i ++) {
			if (color == paletteColors.get(i)) {
				colorGrid.setItemChecked(i, true);
				colorGrid.setSelection(i);
				colorGrid.smoothScrollToPosition(i);
				isContain = true;
				break;
			}
		}
		// With no match, the grid selection is cleared so that no stale palette entry stays
		// checked.
		if (!isContain) {
			colorGrid.clearChoices();
			colorAdapter.notifyDataSetChanged();
		}
		return isContain;
	}

	/**
	 * 保存済みの設定値をブラシに反映
	 * @param brushBase 設定情報
	 */
	public final void applyStoredParams(BrushBase brushBase) {
		// A null brush is ignored. A brush with no stored entry keeps its current values.
		if (brushBase == null){
			return;
		}
		String[] storedParams = 	brushTuneC.get(brushBase.brushName);
		if (storedParams != null) {
			try {
				brushBase.sizeValue = Float.parseFloat(storedParams[0]);
				brushBase.shadowValue = Float.parseFloat(storedParams[1]);
				float blurValue = Float.parseFloat(storedParams[2]);
				// A stored blur outside blurMin..blurMax falls back to blurTarget.
				if (blurValue >= brushBase.blurMin && blurValue <= brushBase.blurMax) {
					brushBase.blurValue = blurValue;
				} else {
					brushBase.blurValue = brushBase.blurTarget;
				}
				brushBase.alphaValue = Float.parseFloat(storedParams[3]);
				brushBase.intervalValue = Float.parseFloat(storedParams[4]);
				brushBase.transformValue = Float.parseFloat(storedParams[5]);
				brushBase.deviationValue = Float.parseFloat(storedParams[6]);
				brushBase.blurStyle = Integer.parseInt(storedParams[7]);
				brushBase.capStyle = Integer.parseInt(storedParams[8]);
				// Entry 9 is not read. Only "1" gives mode 1, and any other text gives 0.
				brushBase.drawMode = storedParams[10].equals("1")? 1: 0;
				brushBase.setColors(parseIntArray(storedParams[11]));
				// Entries 12 to 15 are optional. A shorter array leaves those fields unchanged.
				if (storedParams.length >= 13) {
					brushBase.shapeRateValue = Float.parseFloat(storedParams[12]);
				}
				if (storedParams.length >= 14) {
					brushBase.randomAngleValue = Float.parseFloat(storedParams[13]);
				}
				if (storedParams.length >= 15) {
					brushBase.angleValue = Float.parseFloat(storedParams[14]);
				}
				if (storedParams.length >= 16) {
					brushBase.strokeMode = Integer.parseInt(storedParams[15]);
				}
			} catch (Exception newValue) {
				brushBase.applyTargets();
			}
		}
	}

	/**
	 *  ツールバーの表示項目を変更
	 */
	public final void updateToolControls() {
		hideOptionControls();
		BaseShape selectedLayer = shapeOptions;
		((LinearLayout) findViewById(R.id.layout_blurType)).setVisibility(View.VISIBLE);
		blurSpinner.setSelection(selectedLayer.blurType);
		SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.sw_fixAspectRatio);
		// The listener is removed before setChecked so that restoring the value does not fire
		// onCheckedChanged. It is reattached only when the switch is shown.
		switchCompat.setOnCheckedChangeListener(null);
		if (selectedLayer.fixAspectRatioEnabled) {
			switchCompat.setVisibility(View.VISIBLE);
			switchCompat.setChecked(selectedLayer.isFixAspectRatio());
			switchCompat.setOnCheckedChangeListener(this);
		}
		if (selectedLayer.joinEnabled) {
			((LinearLayout) findViewById(R.id.layout_joinType)).setVisibility(View.VISIBLE);
			joinSpinner.setSelection(selectedLayer.joinType);
		}
		if (selectedLayer.capEnabled) {
			((LinearLayout) findViewById(R.id.layout_capType)).setVisibility(View.VISIBLE);
			capSpinner.setSelection(selectedLayer.capType);
		}
		ArrayList<PaintConstants.BrushParam> visibleKinds = new ArrayList<>();
		float[] values = selectedLayer.strokeValues();
		String[] suffixes = {selectedLayer.strokeUnit, selectedLayer.strokeSuffix};
		setupSlider(values, suffixes, tuneSeeks[0], controlLabels[0]);
		visibleKinds.add(PaintConstants.BrushParam.STROKE_WIDTH);
		// 次に使うスライダの段
		int sliderIndex = 1;
		if ( selectedLayer.cornerValues() != null) {
			values = selectedLayer.cornerValues();
			suffixes = new String[]{selectedLayer.cornerUnit,
					selectedLayer.cornerSuffix};
			setupSlider(values, suffixes, tuneSeeks[1], controlLabels[1]);
			visibleKinds.add(PaintConstants.BrushParam.CORNER_RATE);
			sliderIndex = 2;
		}
		selectedLayer.deviationValues();
		values = selectedLayer.deviationValues();
		suffixes = new String[]{selectedLayer.deviationUnit,
				selectedLayer.deviationSuffix};
		setupSlider(values, suffixes, tuneSeeks[sliderIndex], controlLabels[sliderIndex]);
		visibleKinds.add(PaintConstants.BrushParam.DISC_DEVIATION);
		sliderIndex++;
		selectedLayer.lengthValues();
		values = selectedLayer.lengthValues();
		suffixes = new String[]{selectedLayer.lengthUnit,
				selectedLayer.lengthSuffix};
		setupSlider(values, suffixes, tuneSeeks[sliderIndex], controlLabels[sliderIndex]);
		visibleKinds.add(PaintConstants.BrushParam.DISC_LENGTH);
		sliderIndex++;
		values = selectedLayer.blurValues();
		suffixes = new String[]{selectedLayer.blurUnit,
				selectedLayer.blurSuffix};
		setupSlider(values, suffixes, tuneSeeks[sliderIndex], controlLabels[sliderIndex]);
		visibleKinds.add(PaintConstants.BrushParam.BLUR_RADIUS);
		activeParams = visibleKinds.toArray(new PaintConstants.BrushParam[0]);
		// Row 0, the stroke width, is shown unless painting is enabled for a shape that is not
		// filled.
		isAntialias = (!isPaintEnabled || shapeOptions.filled);
		if (isAntialias) {
			controlLabels[0].setVisibility(View.VISIBLE);
			barViews[0].setVisibility(View.VISIBLE);
		}
		tuneSeeks[0].setOnSeekBarChangeListener(this);
		// visibleKinds holds only constants, so every row from 1 up to its size is shown and
		// wired.
		for (int j = 1; j < visibleKinds.size(); j++) {
			if ( visibleKinds.get(j) != null) {
				controlLabels[j].setVisibility(View.VISIBLE);
				barViews[j].setVisibility(View.VISIBLE);
				tuneSeeks[j].setOnSeekBarChangeListener(this);
			}
		}
	}

	/**
	 * 選択中のツール種別に応じた設定を適用
	 */
	public final void applyPendingAction() {
		// Only groups 0 to 3 apply a setting. Any other group does nothing.
		int localIndex = ColorMode.groupOf(this.currentTool);
		if (localIndex == 0) {
			applyBrushSelection(brushSelection);
		} else if (localIndex == 1) {
			applyColorIndex(this.colorIndex);
		} else  if (localIndex == 2) {
			applyFontIndex(fontIndex);
		} else if (localIndex == 3) {
			applyBlendIndex(this.blendIndex);
		}
	}
}
