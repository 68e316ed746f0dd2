package com.zenbedex.art.painting;

import app.ads.ie0;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import app.brush.BrushBase;
import com.google.android.material.navigation.NavigationView;
import eraser.EraseTool;
import app.fill.BasePattern;
import java.util.ArrayList;
import java.util.HashMap;
import app.textfx.TextStyle;
import app.painting.ui.PreviewView;
import app.painting.ui.RangePathView;
import widget.ColorMode;

public class PaintArt extends c.f implements CompoundButton.OnCheckedChangeListener, NavigationView.OnNavigationItemSelectedListener, ColorPicker.OnColorChangedListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, LayerEditorView.CanvasHost, PopupWindow.OnDismissListener, f.a_2, Runnable, s1.d_2, s1.i_2, s1.b_2, CursorSettingFragment.CursorSettingListener, GridSettingFragment.GridSettingListener, RulerSettingFragment.OnRulerSettingListener, IntervalSettingDialog.OnIntervalSettingDialogListener, AdapterView.OnItemSelectedListener, ColorPaletteView.OnColorPickListener {
	
	public PreviewView dbHelper;
	public EraseTool shapeLayer;
	public BrushBase brushPalette;
	public BasePattern fillSettings;
	public TextStyle textSettings;
	public boolean cursorSwitch = false;
	public boolean eraseMode = false;
	public boolean adLoaded = false;
	public boolean isBlurEnabled = false;
	public boolean canUndo = false;
	public boolean brushFlag = false;
	public boolean intervalSwitch = false;  //间隔开关
	public boolean canvasRotation;  //画布旋转开关
	public boolean isTuningLayer;  //是否进入图层微调
	public boolean fullSizeFlag;
	public boolean hasRegion;
	public int brushSize = 2;
	public int xyInterval = 0;  //x,y间隔
	public int selectedLayerIndex;  //选中图层索引
	public int currentTool;  //当前工具
	public int brushColorIndex = 0;
	public int dominantHandMode = 0;
	public int lastStyleIndex = 1;
	public int fillIndex = 0;
	public int textIndex = 0;
	public int currentLayerId;  //当前图层ID
	public int backgroundColorIdx;
	public int commonColor;  //基本色
	public int historyIndex = -1;
	public int pendingColorIndex;  //准备删除颜色时用
	public boolean isCanvasDirty = false;
	public boolean adsDisabled = false;  //是否关闭广告
	public float imageMaxHeight;
	public String currentFileName;
	public SeekBar opacitySeekBar;
	public String currentTextValue;
	public TextView blueLabel;
	public ArrayList<Integer> paletteColors;
	public ArrayList<Integer[]> colorArrays;
	public s1.c_2 billingClient;
	public ArrayList<HashMap<String, Object>> layers;
	public HashMap<String, Object> currentHistoryEntry;
	public RangePathView brushPicker;
	public ColorPaletteView colorPalette;
	public PopupWindow popupWindow;
	public LayerEditorView canvasView;
	public boolean shareToolsColor;
	public SharedPreferences prefs;  //存储
	
	@Override
	public final void onDestroy() {
		s1.c_2 billingClient = this.billingClient;
		if (billingClient != null) {
			billingClient.h();
		}
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("sku_advertising_off", this.adsDisabled);
		editor.putInt("KEY_HISTORY_INDEX", this.historyIndex);
		editor.putBoolean("canvas_rotation", this.canvasRotation);
		editor.putInt("common_color", this.commonColor);
		if (((EditText) findViewById(R.id.edit_text)).getText().toString().length() > 0) {
			editor.putString("edit_text_value", ((EditText) findViewById(R.id.edit_text)).getText().toString());
		} else {
			// An empty text removes the key instead of storing "", so the next start falls back to
			// the default.
			editor.remove("edit_text_value");
		}
		editor.putBoolean("is_xy_interval", this.intervalSwitch);
		editor.putInt("xy_interval", this.xyInterval);
		// commit writes synchronously, so the values are stored before the activity is torn down.
		editor.commit();
		super.onDestroy();
	}
	
	//弹窗关闭时，若图层参数被微调则记录历史
	@Override
	public final void onDismiss() {
		
		//如果有微调图层的需求
		if (this.isTuningLayer) {
			//获得图层参数
			HashMap<String, Object> hashMap = this.layers.get(this.selectedLayerIndex);
			String layerPropertyValue = PaintingUtils.layerSettingsToString(this, hashMap);
			// currentFileName holds the layer settings string taken before tuning. A history entry
			// is recorded only when the settings actually changed.
			if (!this.currentFileName.equals(layerPropertyValue)) {
				HashMap<String, Object> hashMap2 = new HashMap<>();
				this.currentHistoryEntry = hashMap2;
				hashMap2.put("KEY_HISTORY_TYPE", PaintConstants.PaintAction.LAYER_TUNE);
				this.currentHistoryEntry.put("KEY_HISTORY_LAYER_ID", hashMap.get("KEY_LAYER_ID"));
				this.currentHistoryEntry.put("KEY_HISTORY_LAYER_INDEX", this.selectedLayerIndex);
				this.currentHistoryEntry.put("KEY_HISTORY_LAYER_TUNE_BEFORE", this.currentFileName);
				this.currentHistoryEntry.put("KEY_HISTORY_LAYER_TUNE_AFTER", layerPropertyValue);
				this.fullSizeFlag = false;
				applyHistory(3, false);
				this.eraseMode = false;
			}
			// This is reset even when nothing changed, so a later dismiss does not record again.
			this.isTuningLayer = false;
		}
	}
	
	//调色板、画笔目录、颜色组、图层列表的点击
	@SuppressLint("NonConstantResourceId")
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
		int i2;
		switch (adapterView.getId()) {
			case R.id.grid_colorPalette:
				// The new color takes its alpha from the opacity bar, so switching colors keeps
				// the current transparency.
				int colorAComponent = PaintingUtils.alphaFromTransparency(this.opacitySeekBar.getProgress());
				int intValue = this.paletteColors.get(i).intValue();
				if (intValue != getCurrentColor()) {
					applyColorToBrush(PaintingUtils.composeArgb(colorAComponent, intValue));
					return;
				}
				//自定义颜色：弹出删除菜单
				if (i >= PaintConstants.paletteColors.length) {
					View pop_colorDelete = getLayoutInflater().inflate(R.layout.popup_color_delete_menu, null);
					// The delete menu reads this index to know which color to remove.
					this.pendingColorIndex = i;
					showPopup(pop_colorDelete, findViewById(R.id.grid_colorPalette), 1, 0);
					return;
				}
				return;
			case R.id.grid_paintCatalog:
				switch (ColorMode.toIndex(this.currentTool)) {
					//笔刷
					case 0:
						selectBrushPreset(i);
						return;
					//填色
					case 1:
						selectFillPreset(i);
						return;
					case 2:
						selectStylePreset(i);
						return;
					//文字
					case 3:
						selectTextPreset(i);
						return;
					//橡皮
					case 4:
						this.dominantHandMode = i;
						// The old eraser's style is saved before it is replaced and restored onto
						// the new one, so a size change keeps the user's settings. Saving after
						// the assignment would lose them.
						saveShapeStyle(this.shapeLayer);
						this.shapeLayer = ie0.e(this, this.dominantHandMode);
						restoreShapeStyle(this.shapeLayer);
						this.shapeLayer.styleIndex = this.lastStyleIndex;
						refreshToolOptions();
						this.dbHelper.setPaintSource(this.shapeLayer, true);
						this.canvasView.setErase(this.shapeLayer);
						return;
					default:
						return;
				}
			case R.id.list_colorArray:
				Integer[] numArr = this.colorArrays.get(i);
				int[] iArr = new int[numArr.length];
				for (int i3 = 0; i3 < numArr.length; i3++) {
					iArr[i3] = numArr[i3];
				}
				// i2 is the smallest color count the current tool allows. It is 1 without a region
				// and for tools other than 1, 2 and 4.
				if (!this.hasRegion) {
					i2 = 1;
				} else if (this.currentTool == 1) {
					i2 = (int) this.brushPalette.deviationParams()[0];
				} else if (this.currentTool == 2) {
					i2 = (int) this.fillSettings.countRange()[0];
				} else if (this.currentTool != 4) {
					i2 = 1;
				} else {
					i2 = (int) this.textSettings.getSpacingRange()[0];
				}
				// Without a region, or when the preset is shorter than the tool's minimum, the
				// preset overwrites the front of the palette's current colors and the palette
				// length is kept. With 5 palette colors and a 3-color preset, the first 3 are
				// replaced and the last 2 stay. Preset colors beyond the palette length are
				// dropped.
				if (!this.hasRegion || iArr.length < i2) {
					int[] colors = this.colorPalette.getColors();
					int i4 = 0;
					while (true) {
						if (i4 >= colors.length) {
							break;
						}
						if ((iArr.length - 1) - i4 < 0) {
							break;
						}
						colors[i4] = iArr[i4];
						i4++;
					}
					iArr = colors;
				}
				switch (this.currentTool) {
					case 1:
						//笔刷
						this.brushColorIndex = 0;
						if (this.hasRegion) {
							this.brushPalette.deviationValue = iArr.length;
						}
						this.brushPalette.setColors(iArr);
						PreviewView styleCanvas = this.dbHelper;
						BrushBase colorUser = this.brushPalette;
						styleCanvas.setStrokeEngine(colorUser, colorUser.smoothStroke);
						break;
					case 2:
						this.fillIndex = 0;
						if (this.hasRegion) {
							this.fillSettings.countValue = iArr.length;
						}
						this.fillSettings.setColors(iArr);
						this.dbHelper.setFill(this.fillSettings);
						break;
					case 4:
						this.textIndex = 0;
						if (this.hasRegion) {
							this.textSettings.colorCount = iArr.length;
						}
						this.textSettings.setColors(iArr);
						this.dbHelper.setText(this.textSettings);
						this.canvasView.finishTransform();
						break;
				}
				this.colorPalette.setColors(iArr);
				this.colorPalette.setSelectedPosition(0);
				updateOpacityFromColor();
				if (this.hasRegion) {
					Spinner seekBar = (Spinner) findViewById(R.id.spn_colorQuantity);
					// The listener is detached so this programmatic selection does not fire
					// onItemSelected and rewrite the color count. It is reattached right after.
					seekBar.setOnItemSelectedListener(null);
					// This is the inverse of onItemSelected's minimum + position. A minimum of 2
					// and 5 colors gives position 3.
					seekBar.setSelection(iArr.length - i2);
					seekBar.setOnItemSelectedListener(this);
				}
				this.popupWindow.dismiss();
				return;
			case R.id.list_layer:
				// The layer list shows layers top-first, the reverse of storage order, so position
				// i maps to index size-1-i. With 4 layers, tapping row 0 selects layers[3].
				int size = (this.layers.size() - i) - 1;
				this.currentLayerId = ((Integer) this.layers.get(size).get("KEY_LAYER_ID")).intValue();
				updateLayerButtons();
				this.canvasView.bindLayer(this.currentLayerId);
				return;
			default:
				return;
		}
	}
	
	//混合模式、颜色数量、样式下拉框的选择
	@SuppressLint("NonConstantResourceId")
	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
		switch (adapterView.getId()) {
			//图层混合模式
			case R.id.spn_blendMode:
				HashMap<String, Object> hashMap = this.layers.get(this.selectedLayerIndex);
				hashMap.put("KEY_LAYER_BLEND_MODE", getResources().getStringArray(R.array.layer_blend_mode_values)[i]);
				this.layers.set(this.selectedLayerIndex, hashMap);
				this.canvasView.switchLayer(this.currentLayerId);
				return;
			//颜色数量
			case R.id.spn_colorQuantity:
				// toIndex yields 0 for brush, 1 for fill and 3 for text, while currentTool itself
				// uses 1, 2 and 4 for these tools.
				int a = ColorMode.toIndex(this.currentTool);
				if (a != 0) {
					if (a == 1) {
						// The color count is the range minimum plus the spinner position, matching
						// the position set in onItemClick.
						this.fillSettings.countValue = this.fillSettings.countRange()[0] + i;
						// If the count shrank, the selected color index is clamped to the last
						// color. With 3 colors and index 4, the index becomes 2.
						if (this.fillSettings.colorArray().length <= this.fillIndex) {
							this.fillIndex = this.fillSettings.colorArray().length - 1;
						}
						this.dbHelper.setFill(this.fillSettings);
						this.colorPalette.setColorsAndSelection(this.fillSettings.colorArray(), this.fillIndex);
					} else if (a == 3) {
						this.textSettings.colorCount = this.textSettings.getSpacingRange()[0] + i;
						if (this.textSettings.getColors().length <= this.textIndex) {
							this.textIndex = this.textSettings.getColors().length - 1;
						}
						this.dbHelper.setText(this.textSettings);  //绑定文字
						this.colorPalette.setColorsAndSelection(this.textSettings.getColors(), this.textIndex);
						this.canvasView.finishTransform();
					}
				} else {
					//笔刷
					this.brushPalette.deviationValue = this.brushPalette.deviationParams()[0] + i;
					if (this.brushPalette.getColors().length <= this.brushColorIndex) {
						this.brushColorIndex = this.brushPalette.getColors().length - 1;
					}
					this.dbHelper.setStrokeEngine(this.brushPalette, true);
					this.colorPalette.setColorsAndSelection(this.brushPalette.getColors(), this.brushColorIndex);
				}
				LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_useColorsControl);
				// Multi-color controls are shown only when the palette holds more than one color.
				if (this.colorPalette.getColorsNumber() > 1) {
					linearLayout.setVisibility(View.VISIBLE);
					return;
				} else {
					linearLayout.setVisibility(View.GONE);
					return;
				}
			
			//笔刷
			case R.id.spn_optionStyle:
				if (this.currentTool == 1) {
					BrushBase brushStyle = this.brushPalette;
					// The stroke mode changes only while the brush has symmetry enabled. Otherwise
					// the selection is ignored.
					if (brushStyle.symmetryEnabled) {
						brushStyle.strokeMode = i;
						this.dbHelper.refreshStroke();
						this.canvasView.finishTransform();
						return;
					}
					return;
				}
				return;
			default:
				return;
		}
	}
}
