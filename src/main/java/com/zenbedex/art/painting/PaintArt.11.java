package com.zenbedex.art.painting;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.material.navigation.NavigationView;
import eraser.EraseTool;
import app.fill.BasePattern;
import app.brush.BrushBase;
import shape.BaseShape;
import app.textfx.TextStyle;
import app.painting.ui.ArrayHolderViewModel;
import app.painting.ui.PreviewView;
import app.painting.ui.RangePathView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * One object listens for every panel, slider and dialog, so callbacks branch on view ids and on
 * its own mode fields.
 */
public class PaintArt extends c.f implements NavigationView.OnNavigationItemSelectedListener, CompoundButton.OnCheckedChangeListener,
		ColorPickerView.OnColorChangedListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener,
		LayerEditorView.CanvasHost, PopupWindow.OnDismissListener, OptionsPanel.Listener, Runnable, s1.d_2, s1.i_2, s1.b_2,
		SettingsDialog.Listener, InputDialog.Listener, ChoiceDialog.Listener, PickerDialog.Listener,
		AdapterView.OnItemSelectedListener, ListDialog.Listener
{
	public HashMap<String, String[]> blendModes;
	public ArrayList<Integer[]> colorArrays;
	public View panelView;
	public boolean modified;
	public BaseShape shapeOptions;
	public HashMap<String, Typeface> fontCache;
	public String fontName;
	public ArrayHolderViewModel historyManager;
	public HashMap<String, String[]> brushTuneB;
	public LayerEditorView canvasView;
	public ArrayList<String> fontNames;
	public RangePathView brushPicker;
	public TextStyle textSettings;
	public HashMap<String, String[]> fontAliases;
	public ArrayList<HashMap<String, Object>> layers;
	public int currentLayerId;
	public int selectedLayerIndex;
	public SeekBar opacitySeekBar;							//--- transparency slider ---//
	public SeekBar redSeek;
	public LayerAdapter layerAdapter;
	public SeekBar greenSeek;
	public SeekBar blueSeek;
	public TextView transparencyText;						//--- transparency value ---//
	public ArrayList<HashMap<String, Object>> historyList;
	public TextView colorText;
	public int backgroundColorIdx;
	public SeekBar[] tuneSeeks;
	public TextView[] controlLabels;
	public float adHeight;
	public int canvasWidth;
	public Date createdDate;
	public int canvasHeight;
	public Date lastDate;
	public ColorPickerView colorPicker;
	public String currentFileName2;
	public int currentTool;
	public PreviewView dbHelper;
	public OptionsPanel optionsPanel;
	public Uri imageUri;
	public PaintConstants.StrokeParam[] brushTuneTypes;
	public PaintConstants.ShadowParam[] gradientTuneTypes;
	public PaintConstants.EffectParam[] controlSettings;
	public int menuIndex;
	public PaintConstants.BrushParam[] activeParams;
	public BrushBase brushPalette;
	public PaintConstants.TextParam[] controlKinds;
	public HashMap<String, String[]> brushTuneC;
	public EraseTool shapeLayer;
	public HashMap<String, String[]> brushTuneD;
	public int colorMode2;
	public BasePattern fillSettings;
	public ArrayList<Integer> paletteColors;
	public boolean hasState = false;
	public int brushSize3 = 1;
	public BarPosition toolbarPosition = BarPosition.BOTTOM;
	public boolean backgroundDisplay = true;
	public boolean cursorSwitch = false;
	public boolean antialiasEnabled = false;
	public boolean gridEnabled = false;
	public boolean eraseMode = false;
	public boolean adLoaded = false;
	public boolean panelLocked = false;
	public PaintConstants.BlendMode blendMode = PaintConstants.BlendMode.NORMAL;
	public PaintConstants.DrawStyle drawStyle = PaintConstants.DrawStyle.STRAIGHT;
	public int alignIndex = 0;
	public int defaultTransparency = 2;
	public int brushSize = 2;
	public int fontStyleIndex = 0;
	public int brushIndex = 0;
	public int brushSelection = 0;
	public int brushColorIndex = 0;
	public int colorIndex = 0;
	public int fillIndex = 0;
	public int fontIndex = 0;
	public int blendIndex = 0;
	public int textIndex = 0;
	public int lastLayerId = 0;
	public int historyIndex = -1;
	public boolean initialized = false;

	/**
	 * This code is matched in onRequestPermissionsResult. Other request codes are ignored there.
	 */
	private final static int REQ_CODE_PERMISSION = 1;

	@SuppressLint("NonConstantResourceId")
	@Override
	public final void onProgressChanged(SeekBar seek, int progress, boolean fromUser)
	{
		// updates text and engine
		//color and tool tune sliders
		if(brushSize3 == 2)
		{
			int color;						//engine color value
			int nSubTuneIdx = -1;			//sub control index
			float fRetVal = 0.0f;			//returned value
			String strTextFmt = "";			//text template for control
			String strUnit = "";			//unit string for the sub control
			float[] extData = {0, 0, 0, 0};
			boolean update = false;

	    	switch(seek.getId())
	    	{
	    		case R.id.seek_red:
	    		case R.id.seek_green:
	    		case R.id.seek_blue:
	    		{
	    			int r 	= redSeek.getProgress();
	    			int g 	= greenSeek.getProgress();
	    			int b 	= blueSeek.getProgress();
	    			int tf 	= opacitySeekBar.getProgress();
	    			//now we reset engine color
	    			int argb= Color.argb(PaintingUtils.alphaFromTransparency(tf), r, g, b);
	    			setPrimaryColor(argb);
	    			// The seek bars are tinted with the opaque color, so their look does not
	    			// follow the transparency slider.
	    			updateTuneColor(Color.argb(0xFF, r,g, b));//now set the seeks color
	    			applyColorToBrush(argb);
	    			// The picker is synced only in color mode 1, and always with full alpha.
	    			if(colorMode2 == 1)
	    				colorPicker.setColor(Color.argb(0xFF, r, g, b));
	    		break;
	    		}
	    		
			    case R.id.seek_transparency:
		    	case R.id.seek_tune0:
		    	case R.id.seek_tune1:
		    	case R.id.seek_tune2:
		    	case R.id.seek_tune3:
		    	case R.id.seek_tune4:
		    	case R.id.seek_tune5:
		    	case R.id.seek_tune6:
		    	case R.id.seek_tune7:
		    	case R.id.seek_tune8:
	    	    case R.id.seek_tune9:
	    		{
	    			switch(seek.getId())
	    			{
	    			// transparency
		    		case R.id.seek_transparency:
		    		{
		    			int r = currentRgb();
		    			int tf = opacitySeekBar.getProgress();
		    			color = PaintingUtils.composeArgb(PaintingUtils.alphaFromTransparency(tf), r);
		    			setTransparencyLabel(transparencyText, tf);
		    			applyColorToBrush(color);
		    			break;
	    			}
	    			case R.id.seek_tune0:
	    				nSubTuneIdx = 0;
	    				break;
	    			case R.id.seek_tune1:
	    				nSubTuneIdx = 1;
	    				break;
	    			case R.id.seek_tune2:
	    				nSubTuneIdx = 2;
	    				break;
	    			case R.id.seek_tune3:
	    				nSubTuneIdx = 3;
        				break;
	    			case R.id.seek_tune4:
	    				nSubTuneIdx = 4;
	    				break;
	    			case R.id.seek_tune5:
	    				nSubTuneIdx = 5;
        				break;
	    			case R.id.seek_tune6:
	    				nSubTuneIdx = 6;
	    				break;
	    			case R.id.seek_tune7:
	    				nSubTuneIdx = 7;
        				break;
	    			case R.id.seek_tune8:
	    				nSubTuneIdx = 8;
        				break;
	    			case R.id.seek_tune9:
	    				nSubTuneIdx = 9;
        				break;
	    			}
	    			
	    			// The transparency slider leaves the index at -1, so it never reaches the
	    			// per-tool block.
	    			if(nSubTuneIdx >= 0)
	    			{
	    				//now get current tool and sub control
						switch (q.g_2.a(currentTool)) {
							case 4: {
								EraseTool eta = shapeLayer;
			    				// The tune-type arrays and controlLabels must have an entry for
			    				// every visible tune slider, or this indexing throws.
			    				switch (gradientTuneTypes[nSubTuneIdx].ordinal()) {
									case 0: {
										extData = eta.getSizeParams();
										strTextFmt = eta.sizeLabel;
										strUnit = eta.emptyText;
										eta.baseSize = valueAt(progress, extData);
										fRetVal = eta.baseSize;
									}
				    					break;
									case 1: {
										extData = eta.getMaskParams();
										strTextFmt = eta.blurLabel;
										strUnit = eta.percentSuffix;
										eta.blurRadius = (fRetVal = valueAt(progress, extData));
									}
				    					break;
								}

			    				// When no case matches, extData stays all zero and the format is
			    				// empty, so the label gets a step of 0.
			    				setFormattedText(controlLabels[nSubTuneIdx], strTextFmt, fRetVal, extData[2], strUnit);
			    				dbHelper.setPaintSource(eta, false);
							}
							break;
							case 1: {
								BasePattern fillConfig = fillSettings;
			    				//format string
			    				switch (controlSettings[nSubTuneIdx].ordinal()) {
									case 0:
										extData = fillConfig.sizeRange();
										strTextFmt = fillConfig.sizeLabel;
										strUnit = fillConfig.sizeUnit;
										fRetVal = fillConfig.sizeValue = valueAt(progress, extData);
										break;
									case 1:
										extData = fillConfig.angleRange();
										strTextFmt = fillConfig.angleLabel;
										strUnit = fillConfig.angleUnit;
										fRetVal = fillConfig.angleValue = valueAt(progress, extData);
										break;
									case 2:
										extData = fillConfig.widthRange();
										strTextFmt = fillConfig.widthLabel;
										strUnit = fillConfig.widthUnit;
										fRetVal = fillConfig.widthValue = valueAt(progress, extData);
										break;
									case 3:
										extData = fillConfig.scaleRange();
										strTextFmt = fillConfig.scaleLabel;
										strUnit = fillConfig.scaleUnit;
										fRetVal = fillConfig.scaleValue = valueAt(progress, extData);
										break;
									case 4:
										extData = fillConfig.intervalRange();
										strTextFmt = fillConfig.intervalLabel;
										strUnit = fillConfig.intervalUnit;
										fRetVal = fillConfig.intervalValue = valueAt(progress, extData);
										break;
									case 5:
										extData = fillConfig.rotationRange();
										strTextFmt = fillConfig.rotationLabel;
										strUnit = fillConfig.rotationUnit;
										fRetVal = fillConfig.rotationValue = valueAt(progress, extData);
										break;
									case 6:
										extData = fillConfig.randomRange();
										strTextFmt = fillConfig.randomLabel;
										strUnit = fillConfig.randomUnit;
										fRetVal = fillConfig.randomValue = valueAt(progress, extData);
										break;
									case 7:
										extData = fillConfig.blurRange();
										strTextFmt = fillConfig.blurLabel;
										strUnit = fillConfig.blurUnit;
										fRetVal = fillConfig.blurValue = valueAt(progress, extData);
										break;
									case 8:
										extData = fillConfig.alphaRange();
										strTextFmt = fillConfig.alphaLabel;
										strUnit = fillConfig.alphaUnit;
										fRetVal = fillConfig.alphaValue = valueAt(progress, extData);
										break;
									default:
										break;
								}
			    				
			    				setFormattedText(controlLabels[nSubTuneIdx], strTextFmt, fRetVal, extData[2], strUnit);
			    				// This keeps fillIndex inside the palette after a change shrinks
			    				// it. With an empty palette, fillIndex becomes -1.
			    				if(fillConfig.getColors().length <= fillIndex)
			    					fillIndex = fillConfig.getColors().length - 1;
			    				dbHelper.setFill(fillConfig);
							}
							break;
							case 2: {
								BaseShape cshape = shapeOptions;
			    				switch (activeParams[nSubTuneIdx].ordinal()) {
									case 0:
										extData = cshape.strokeWidthRange();
										strTextFmt = cshape.strokeWidthLabel;
										strUnit = cshape.strokeWidthUnit;
										// Worked example: with a range minimum of 1 and a step of
										// 0.5, progress 4 gives a width of 1 + 4 * 0.5 = 3. Range
										// arrays are laid out as min, max, step, current.
										fRetVal = cshape.strokeWidth = ((float)progress * extData[2]) + extData[0];	//linear step from the range minimum
										break;
									case 1:
										extData = cshape.cornerRadiusRange();
										strTextFmt = cshape.cornerRadiusLabel;
										strUnit = cshape.cornerRadiusUnit;
										fRetVal = cshape.cornerRadius = valueAt(progress, extData);
										break;
									case 2:
										extData = cshape.rotationRange();
										strTextFmt = cshape.rotationLabel;
										strUnit = cshape.rotationUnit;
										fRetVal = cshape.rotation = valueAt(progress, extData);
										break;
									case 3:
										extData = cshape.scaleRange();
										strTextFmt = cshape.scaleLabel;
										strUnit = cshape.scaleUnit;
										fRetVal = cshape.scale = valueAt(progress, extData);
										break;
									case 4:
										extData = cshape.opacityRange();
										strTextFmt = cshape.opacityLabel;
										strUnit = cshape.opacityUnit;
										fRetVal = cshape.opacity = valueAt(progress, extData);
										break;
								}
			    				//set controls' format label
			    				setFormattedText(controlLabels[nSubTuneIdx], strTextFmt, fRetVal, extData[2], strUnit);
			    				dbHelper.refreshStroke();
		    					canvasView.finishTransform();
							}
							break;
							case 3: {
								TextStyle textConfig = textSettings;
			    				//format string
			    				switch (controlKinds[nSubTuneIdx].ordinal()) {
									case 0:
										extData = textConfig.sizeRange();
										strTextFmt = textConfig.sizeLabel;
										strUnit = textConfig.sizeUnit;
										fRetVal = textConfig.size = valueAt(progress, extData);
										update = false;
										break;
									case 1:
										extData = textConfig.spacingRange();
										strTextFmt = textConfig.spacingLabel;
										strUnit = textConfig.spacingUnit;
										fRetVal = textConfig.spacing = valueAt(progress, extData);
										update = false;
										break;
									case 2:
										extData = textConfig.strokeWidthRange();
										strTextFmt = textConfig.strokeWidthLabel;
										strUnit = textConfig.strokeWidthUnit;
										fRetVal = textConfig.strokeWidth = valueAt(progress, extData);
										update = false;
										break;
									case 3:
										extData = textConfig.shadowRadiusRange();
										strTextFmt = textConfig.shadowRadiusLabel;
										strUnit = textConfig.shadowRadiusUnit;
										fRetVal = textConfig.shadowRadius = valueAt(progress, extData);
										update = false;
										break;
									case 4:
										extData = textConfig.curveRange();
										strTextFmt = textConfig.curveLabel;
										strUnit = textConfig.curveUnit;
										fRetVal = textConfig.curve = valueAt(progress, extData);
										update = true;
										break;
								}
			    				//set controls' format label
			    				setFormattedText(controlLabels[nSubTuneIdx], strTextFmt, fRetVal, extData[2], strUnit);
			    				// This clamps textIndex the same way, and it becomes -1 when there
			    				// are no colors.
			    				if(textConfig.getColors().length <= textIndex)
			    					textIndex = textConfig.getColors().length - 1;
			    				dbHelper.setText(textConfig);

								// Only a curve change drops the cached polygon points and matrix.
								// Size, spacing, stroke and shadow changes keep them.
								if(update)
								{
									canvasView.polyPoints = null;
									canvasView.polyMatrix = null;
								}
			    				canvasView.finishTransform();
							}
							break;
							case 0: {
								BrushBase brushConfig = brushPalette;
			    				String [] strTextFmtA; 			//for dash pattern label
			    				switch (brushTuneTypes[nSubTuneIdx].ordinal()) {
									case 0:
										extData = brushConfig.sizeRange();
										strTextFmt = brushConfig.sizeLabel;
										strUnit = brushConfig.sizeUnit;
										fRetVal = brushConfig.size = valueAt(progress, extData);
										update = true;
										break;
									case 1:
										extData = brushConfig.spacingRange();
										strTextFmt = brushConfig.spacingLabel;
										strUnit = brushConfig.spacingUnit;
										fRetVal = valueAt(progress, extData);
										// Spacing outside spacingMin..spacingMax falls back to
										// spacingDefault. The label below still shows the value
										// computed from the slider.
										if (fRetVal >= brushConfig.spacingMin && fRetVal <= brushConfig.spacingMax) {
											brushConfig.spacing = fRetVal;
										}
										else {
											brushConfig.spacing = brushConfig.spacingDefault;
										}
										update = true;
										break;
									case 2:
										extData = brushConfig.dashRange();
										strTextFmtA = brushConfig.dashLabels();
										strTextFmt = strTextFmtA[0];
										strUnit = strTextFmtA[1];
										fRetVal = brushConfig.dash = valueAt(progress, extData);
										update = true;
										break;
									case 3:
										extData = brushConfig.smoothingRange();
										strTextFmt = brushConfig.smoothingLabel;
										strUnit = brushConfig.smoothingUnit;
										fRetVal = brushConfig.smoothing = valueAt(progress, extData);
										update = true;
										break;
									case 4:
										extData = brushConfig.jitterRange();
										strTextFmt = brushConfig.jitterLabel;
										strUnit = brushConfig.jitterUnit;
										fRetVal = brushConfig.jitter = valueAt(progress, extData);
										update = true;
										break;
									case 5:
										extData = brushConfig.opacityRange();
										strTextFmt = brushConfig.opacityLabel;
										strUnit = brushConfig.opacityUnit;
										fRetVal = brushConfig.opacity = valueAt(progress, extData);
										update = true;
										break;
									case 6:
										extData = brushConfig.blurRange();
										strTextFmt = brushConfig.blurLabel;
										strUnit = brushConfig.blurUnit;
										fRetVal = brushConfig.blur = valueAt(progress, extData);
										update = true;
										break;
									case 7:
										extData = brushConfig.scatterRange();
										strTextFmt = brushConfig.scatterLabel;
										strUnit = brushConfig.scatterUnit;
										fRetVal = brushConfig.scatter = valueAt(progress, extData);
										update = true;
										break;
									case 8:
										extData = brushConfig.glowRange();
										strTextFmt = brushConfig.glowLabel;
										strUnit = brushConfig.glowUnit;
										fRetVal = brushConfig.glow = valueAt(progress, extData);
										// A glow change asks the engine for an update only while
										// glow is enabled.
										update = brushConfig.glowEnabled;
										break;
									default:
										update = true;
										break;
								}
		    					//set controls' format label
			    				setFormattedText(controlLabels[nSubTuneIdx], strTextFmt, fRetVal, extData[2], strUnit);
		    					// This clamps brushColorIndex to the last brush color, or to -1
		    					// when there are none.
		    					if(brushConfig.getColors().length <= brushColorIndex)
		    						brushColorIndex = brushConfig.getColors().length - 1;
		    					// The update flag tells the stroke engine whether the change needs
		    					// a rebuild. It is false only for a glow change while glow is
		    					// disabled.
		    					dbHelper.setStrokeEngine(brushConfig, update);
		    					canvasView.finishTransform();
							}
							break;
						}
	    			}
	    		break;
	    		}
	    	}
		}
		else
		{
	    	switch(seek.getId())
	    	{
	    		case R.id.seek_layerSaturation:
	    		case R.id.seek_layerTransparency:
	    		{
	    			// selectedLayerIndex must be a valid position in layers, or get throws.
	    			HashMap<String, Object> layer = layers.get(selectedLayerIndex);		//active layer
	    			switch(seek.getId())
	    			{
		    			case R.id.seek_layerSaturation:			//saturation of layer
		    			{
		    				TextView txt = (TextView) panelView.findViewById(R.id.txt_layerSaturation);
		    				setSaturationLabel(txt, progress);
		    			    layer.put("KEY_LAYER_SATURATION", progress);                   //set new value
		    			    break;
		    			}
		    			case R.id.seek_layerTransparency:		//layer's transparency
		    			{
		    				TextView txt = (TextView) panelView.findViewById(R.id.txt_layerTransparency);
		    				setTransparencyLabel(txt, progress);
		    			    layer.put("KEY_LAYER_TRANSPARENCY", progress);                 //set new value
		    			    break;
		    			}
		    			default:
		    				break;
	    			}
	    			layers.set(selectedLayerIndex, layer);
	    			layerAdapter.notifyDataSetChanged();
	    			// The canvas is refreshed by layer id, which is a different value from the
	    			// list position used above.
	    			canvasView.refreshLayer(currentLayerId);
	    			break;
	    		}
	    		case R.id.seek_rangeSaturation://range saturation
	    		{
	    			TextView txt = (TextView) panelView.findViewById(R.id.txt_rangeSaturation);
	    			setSaturationLabel(txt, progress);
	    			// Repeated callbacks with an unchanged value skip any re-extraction and
	    			// redraw.
	    			if(canvasView.rangeSaturation != progress)
	    			{
	    				canvasView.rangeSaturation = progress;
	    				// Short-circuit order matters. extractSelection(2) is called only in
	    				// toolMode 6 with no rangeBitmap, and the view is redrawn only if that
	    				// extraction returns true.
	    				if(canvasView.toolMode != 6 || canvasView.rangeBitmap != null || canvasView.extractSelection(2))
	    					canvasView.invalidate();
	    			}
	    			break;
	    		}
	    		case R.id.seek_rangeTransparency://range alpha
	    		{
	    			TextView txt = (TextView) panelView.findViewById(R.id.txt_rangeTransparency);
	    			setTransparencyLabel(txt, progress);
	    			if(canvasView.rangeTransparency != progress)
	    			{
	    				canvasView.rangeTransparency = progress;
	    				if(canvasView.toolMode != 6 || canvasView.rangeBitmap != null || canvasView.extractSelection(2))
	    					canvasView.invalidate();
	    			}
	    			break;
	    		}
	    		default:
	    			break;
	    	}
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the request made with REQ_CODE_PERMISSION is handled here.
		if(requestCode == REQ_CODE_PERMISSION)
		{
			// An empty result array, as for an interrupted request, is treated like a denial.
			// Panel 6 opens only when the first permission is granted.
			if(grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
				openPanel(6, true);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {
		//save the instance
		if(hasState)
		{
			// Pending state is flushed first so that the snapshot below captures it.
			flushPendingState();
			ArrayHolderViewModel holder = historyManager;
			LayerEditorView view = canvasView;
			// Positions in these arrays are fixed and the reader depends on them, so add new
			// entries at the end rather than reordering. The arrays hold references to the live
			// bitmaps, lists and maps.
			holder.canvasState = new Object[]{view.canvasWidth, view.canvasHeight,
					view.activeLayerBuffer, view.compositeBitmap,
					view.brushBitmap, view.brushMaskBitmap,
					view.rangeState,
					view.shapeState,
					view.textState};
			
			// The order here must match whatever restores activityState. Index 0 is the layer list
			// and the last index is adHeight.
			historyManager.activityState = new Object[]{layers, canvasWidth, canvasHeight,
					currentLayerId, lastLayerId, backgroundColorIdx,
					backgroundDisplay, historyList, historyIndex,
					brushTuneC, blendModes, brushTuneB,
					fontAliases, brushTuneD, toolbarPosition,
					brushSelection, colorIndex, fontIndex,
					blendIndex, fontName, antialiasEnabled,
					defaultTransparency, brushSize, fontStyleIndex,
					cursorSwitch, blendMode, alignIndex,
					eraseMode, adLoaded, createdDate,
					currentFileName2, paletteColors, fontCache,
					fontNames, gridEnabled, drawStyle,
					brushIndex, colorArrays, adHeight};
		}
		// The framework save always runs, even when hasState is false and nothing is stored in
		// historyManager.
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * This fills a shape from the preset stored in brushTuneB under its presetKey. A null shape
	 * does nothing.
	 */
	public final void applyTextPreset(BaseShape a_value)
	{
		if(a_value == null)
			return;

		// A key with no preset leaves the shape unchanged.
		String [] a = brushTuneB.get(a_value.presetKey);
		if(a != null)
		{
			try 
			{
				// A preset needs at least nine entries. Entries 9 and 10 are optional colors.
				a_value.strokeWidth = Float.parseFloat(a[0]);
				a_value.cornerRadius = Float.parseFloat(a[1]);
				a_value.rotation = Float.parseFloat(a[2]);
				a_value.scale = Float.parseFloat(a[3]);
				a_value.opacity = Float.parseFloat(a[4]);
				a_value.filled = a[5].equals("1");
				a_value.dashed = a[6].equals("1") ? 1:0;
				a_value.strokeColor = Integer.parseInt(a[7]);

				a_value.fillColor = Integer.parseInt(a[8]);
				if(a.length >= 10)
				{
					a_value.shadowColor = Integer.parseInt(a[9]);
				}
				if(a.length >= 11)
				{
					a_value.gradientColor = Integer.parseInt(a[10]);
				}
			}
			catch(Exception e)
			{
				// Any failure, including a short array, a null entry or a bad number, resets the
				// whole shape. This discards the fields assigned before the failure.
				a_value.reset();
			}
		}
	}

	/**
	 * This sets the slider range and position from a parameter array and labels the slider with a
	 * format and unit. a_params2 needs at least two entries.
	 */
	public final void setupSlider(float[] a_params, String[] a_params2,
			SeekBar a_slider, TextView a_textView)
	{
		float fEffectValue = a_params[3];
		// a_params is laid out as min, max, step, current. For example, min 1, max 50 and step 0.5
		// give ceil(49 / 0.5) = 98 slider steps, and a current value of 10 gives progress ceil(9 /
		// 0.5) = 18. The step must not be zero.
		int nMax = (int) Math.ceil((a_params[1] - a_params[0]) / a_params[2]);
		// Ceil rounds a value lying between two steps up to the next step, so the slider can sit
		// slightly above the stored value.
		int nCurrentValue = (int) Math.ceil((fEffectValue - a_params[0]) / a_params[2]);
		a_slider.setMax(nMax);
		a_slider.setProgress(nCurrentValue);
		setFormattedText(a_textView, a_params2[0], fEffectValue, a_params2.length > 0 ? a_params[2] : a_params[2], a_params2[1]);
	}

	@Override
	public final void onOptionsChanged(boolean enabled, int transparency, int size, int style)
	{
		// All four options are stored before applyCanvasOptions runs, so it sees them together.
		antialiasEnabled = enabled;
		defaultTransparency = transparency;
		brushSize = size;
		fontStyleIndex = style;
		applyCanvasOptions();
	}

	/**
	 * This fills a text style from the preset stored in fontAliases under its presetKey. A null
	 * style does nothing.
	 */
	public final void applyEffectPreset(TextStyle a_value)
	{
		if(a_value == null)
			return;

		// A key with no preset leaves the style unchanged.
		String [] str = fontAliases.get(a_value.presetKey);
		if(str != null)
		{
			try {
				// A preset needs twelve entries, and the last one is the color list read by
				// parseIntArray.
				a_value.size = Float.parseFloat(str[0]);
				a_value.lineHeight = Float.parseFloat(str[1]);
				a_value.spacing = Float.parseFloat(str[2]);
				a_value.shadowRadius = Float.parseFloat(str[3]);
				a_value.curve = Float.parseFloat(str[4]);
				a_value.strokeWidth = Float.parseFloat(str[5]);
				a_value.alignment = Integer.parseInt(str[6]);
				a_value.style = Integer.parseInt(str[7]);
				a_value.bold = str[8].equals("1")?1:0;
				a_value.italic = str[9].equals("1")?1:0;
				a_value.underline = str[10].equals("1")?1:0;
				a_value.setColors(parseIntArray(str[11]));
			}
			catch(Exception e)
			{
				// Any parse or length failure resets the style, overwriting fields already set
				// from this preset.
				a_value.reset();
			}
		}
	}
}
