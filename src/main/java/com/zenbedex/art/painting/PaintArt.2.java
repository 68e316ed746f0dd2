package com.zenbedex.art.painting;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.android.material.navigation.NavigationView;
import app.painting.ui.DeleteDataListener;
import app.painting.ui.PaintArtActionListener;
import app.painting.ui.PaintArtOptionListener;
import app.painting.ui.PreviewView;
import app.painting.ui.RangePathView;
import app.fill.BasePattern;
import app.textfx.StyleFactory;
import app.textfx.TextStyle;
import shape.BaseShape;
import app.brush.BrushBase;
import eraser.EraseTool;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The paint editor activity. It receives all its view, dialog and setting callbacks itself through
 * the listed interfaces. Layers and history are kept as lists of maps keyed by the KEY_ strings
 * used below.
 */
public class PaintArt extends c.f
        implements NavigationView.OnNavigationItemSelectedListener,
        CompoundButton.OnCheckedChangeListener,
        ColorPickerView.OnColorChangedListener,
        AdapterView.OnItemClickListener,
        SeekBar.OnSeekBarChangeListener,
        LayerEditorView.CanvasHost,
        PopupWindow.OnDismissListener,
        Overlay.OverlayListener,
        Runnable,
        s1.d_2,
        s1.i_2,
        s1.b_2,
        CursorSettingFragment.CursorSettingListener,
        GridSettingFragment.GridSettingListener,
        RulerSettingDialog.OnRulerSettingListener,
        IntervalSettingDialog.OnIntervalSettingListener,
        AdapterView.OnItemSelectedListener,
        ColorPaletteView.OnColorPickListener
{
    public SharedPreferences prefs;
    public BaseShape shapeOptions;
    public HashMap<String,Typeface> fontCache;
    public String fontName;
    public LayerEditorView canvasView;
    public RangePathView brushPicker;
    public TextStyle textSettings;
    public LinearLayout bottomBar;
    public LinearLayout bottomLayout;
    public LinearLayout adContainer;
    public ArrayList<HashMap<String, Object>> layers;
    public LinearLayout extraPanelBottom;
    public LinearLayout layerWindow;
    public boolean shareToolsColor;
    public int currentLayerId;
    public ImageButton moveBarButton;
    public SeekBar opacitySeekBar;
    public SeekBar redSeek;
    public LayerAdapter layerAdapter;
    public SeekBar greenSeek;
    public SeekBar blueSeek;
    public boolean canvasRotation;
    public TextView transparencyText;
    public ArrayList<HashMap<String, Object>> historyList;
    public TextView titleText;
    public TextView blueLabel;
    public LinearLayout[] barViews;
    public int backgroundColorIdx;
    public SeekBar[] tuneSeeks;
    public TextView[] controlLabels;
    public String workDir;
    public float screenWidth;
    public float imageMaxHeight;
    public String exportName;
    public int canvasWidth;
    public int canvasHeight;
    public int lastCanvasHeight;
    public String currentFileName;
    public int currentTool;
    public PreviewView previewView;
    public String pendingFileName;
    public Overlay blurSpinner;
    public int previousTool;
    public Overlay capSpinner;
    public Uri imageUri;
    public DisplayFormats.ToolItem[] brushTuneTypes;
    public Overlay joinSpinner;
    public Uri currentUri;
    public DisplayFormats.ShadowParam[] eraserTuneTypes;
    public DisplayFormats.EffectParam[] fillTuneTypes;
    public BrushBase brushPalette;
    public DisplayFormats.TextParam[] textTuneTypes;
    /**
     * Pending action for confirmSave and performPendingAction. 0 means none is pending.
     */
    public int saveMode;
    public int lastPanelMode;
    public int currentTool2;
    public EraseTool eraseTool;
    public int colorMode2;
    public BasePattern fillSettings;
    /**
     * SRC_ATOP draws the grey only over the icon's opaque pixels, so a disabled icon keeps its
     * shape.
     */
    public final PorterDuffColorFilter grayFilter = new PorterDuffColorFilter(
            0xFFc0c0c0, PorterDuff.Mode.SRC_ATOP);
    /**
     * 1 is the closed state, with the bottom bar visible.
     */
    public int panelMode = 1;
    public boolean compactScreen = false;
    public boolean cursorSwitch = false;
    public boolean gridSwitch = false;
    public boolean isEdited = false;
    public boolean canUndo = false;
    public boolean canRedo = false;
    public boolean intervalSwitch = false;
    public boolean colorSet = false;
    public boolean hasRegion = false;
    public boolean canvasMoved = false;
    public boolean isAntialias = true;
    public boolean isBarHidden = false;
    public DisplayFormats.ViewMode viewMode = DisplayFormats.ViewMode.NORMAL;
    public DisplayFormats.StrokeCap drawStyle = DisplayFormats.StrokeCap.STRAIGHT;
    public int cursorColorIndex = 0;
    public int gridCols = 2;
    public int gridRows = 2;
    public int gridColorIndex = 0;
    public int fillTypeIndex = 0;
    public int fontStyleIndex = 0;
    public int brushColorIndex = 0;
    public int alignIndex = 0;
    public int fillIndex = 0;
    public int compressionRatio = 1;
    public boolean isPaintEnabled = false;
    public int textStyleIndex = 0;
    public int textColorIndex = 0;
    /**
     * -1 means the position is before the first history entry.
     */
    public int historyIndex = -1;
    public boolean fileMissing = false;

    public final void setPaintEnabled(boolean enabled) {
        shapeOptions.enabled = enabled;
        canvasView.finishTransform();
        previewView.refresh();
        // Set after the transform is finished and the preview refreshed, and before refreshLayout
        // and the antialias rule below, which both read it.
        isPaintEnabled = enabled;
        refreshLayout();
        // Antialias stays on whenever painting is off. With painting on, it follows whether the
        // shape is filled.
        isAntialias = !isPaintEnabled || shapeOptions.filled;
        refreshCanvas();
    }

    public final void selectTextStyle(int style) {
        textStyleIndex = style;
        // The outgoing style is saved before textSettings is replaced by the new one.
        saveTextStyle(textSettings);
        textSettings = StyleFactory.create(this, textStyleIndex);

        // The chosen font carries over to the new style only when both a font name and the cache
        // exist. A name missing from the cache leaves the typeface null.
        if (fontName != null && fontCache != null) {
            Typeface tf = fontCache.get(fontName);
            textSettings.fontName = fontName;
            textSettings.typeface = tf;
        }
        applyEffectPreset(textSettings);
        selectTool(4);
        updateTextControls();
        previewView.setText(textSettings);
        canvasView.setText(textSettings);
    }

    public final void updateUndoRedoButtons() {
        canRedo = false;
        canUndo = false;
        // With a null or empty history, both buttons are disabled. An index of -1 means no step is
        // left to undo. Example with 3 entries: index -1 allows redo only, index 0 allows both,
        // and index 2 allows undo only.
        if (historyList != null && historyList.size() > 0) {
            if (historyIndex >= 0) {
                canUndo = true;
            }
            if (historyIndex < historyList.size() - 1) {
                canRedo = true;
            }
        }
        //Enable/disable undo & redo buttons
        setButtonEnabled(R.id.btn_redo,R.id.img_redo,canRedo);
        setButtonEnabled(R.id.btn_undo,R.id.img_undo,canUndo);
    }

    public final void updateBrushControls() {
        hideOptionControls();

        if (brushPalette.hasCapType) {
            ((LinearLayout) findViewById(R.id.layout_capType)).setVisibility(View.VISIBLE);
            capSpinner.setSelection(brushPalette.capType);
        }
        if (brushPalette.hasBlurType) {
            ((LinearLayout) findViewById(R.id.layout_blurType)).setVisibility(View.VISIBLE);
            blurSpinner.setSelection(brushPalette.blurType);
        }
        if (brushPalette.hasOptionStyle) {
            ((LinearLayout) findViewById(R.id.layout_optionStyle)).setVisibility(View.VISIBLE);
            Spinner symmetrySpinner = findViewById(R.id.spn_optionStyle);
            TextView label = findViewById(R.id.txt_optionStyle);
            label.setText(brushPalette.optionStyleLabel);
            ArrayList symmetryOptions = new ArrayList(Arrays.asList(brushPalette.optionStyleNames));
            ArrayAdapter adapter = new ArrayAdapter
                    (this, android.R.layout.simple_spinner_dropdown_item, symmetryOptions);
            //detach the listener while the adapter and selection are set, then re-register it
            symmetrySpinner.setOnItemSelectedListener(null);
            symmetrySpinner.setAdapter(adapter);
            symmetrySpinner.setSelection(brushPalette.optionStyle);
            symmetrySpinner.setOnItemSelectedListener(this);
        }
        // Each list entry pairs with the slider of the same index, so brushTuneTypes[i] describes
        // tuneSeeks[i]. The size slot always takes index 0, even as a null placeholder, so
        // optional sliders start at index 1. For example, a brush with no size but an angle gives
        // [null, ANGLE], and the angle uses tuneSeeks[1].
        ArrayList<DisplayFormats.ToolItem> tuneTypeList = new ArrayList<>();
        //size; the first slider slot stays reserved even when there is no size setting
        if (brushPalette.sizeParams() != null) {
            setupSlider(brushPalette.sizeParams(),
                    new String[]{brushPalette.sizeLabel, brushPalette.sizeUnit}, tuneSeeks[0], controlLabels[0]);
            tuneTypeList.add(DisplayFormats.ToolItem.STROKE_WIDTH);
            isAntialias = true;
        } else {
            tuneTypeList.add(null);
            isAntialias = false;
        }
        int count = 1;

        if (brushPalette.intervalParams() != null) {
            //interval
            setupSlider(brushPalette.intervalParams(),
                    new String[]{brushPalette.intervalLabel, brushPalette.intervalUnit}, tuneSeeks[count], controlLabels[count]);
            tuneTypeList.add(DisplayFormats.ToolItem.INTERVAL);
            count++;
        }
        if (brushPalette.deviationParams() != null) {
            setupSlider(brushPalette.deviationParams(),
                    new String[]{brushPalette.deviationLabel, brushPalette.deviationUnit}, tuneSeeks[count], controlLabels[count]);
            tuneTypeList.add(DisplayFormats.ToolItem.DISCRETE);
            count++;
        }
        if (brushPalette.angleParams() != null) {
            //angle
            setupSlider(brushPalette.angleParams(),
                    new String[]{brushPalette.angleLabel, brushPalette.angleUnit}, tuneSeeks[count], controlLabels[count]);
            tuneTypeList.add(DisplayFormats.ToolItem.ANGLE);
            count++;
        }
        if (brushPalette.flexParams() != null) {
            setupSlider(brushPalette.flexParams(),
                    new String[]{brushPalette.flexLabel, brushPalette.flexUnit}, tuneSeeks[count], controlLabels[count]);
            tuneTypeList.add(DisplayFormats.ToolItem.FLEX_RATE);
            count++;
        }
        //shape rate; some brushes show it only when pressure judgment is on
        if (brushPalette.shapeRateNeedsPressure) {
            if (AppUtils.getPressureJudgment(prefs)) {
                setupSlider(brushPalette.shapeRateParams(),
                        brushPalette.getShapeRateLabels(), tuneSeeks[count], controlLabels[count]);
                tuneTypeList.add(DisplayFormats.ToolItem.SHAPE_RATE);
                count++;
            }
        } else {
            if (brushPalette.shapeRateParams() != null) {
                setupSlider(brushPalette.shapeRateParams(),
                        brushPalette.getShapeRateLabels(), tuneSeeks[count], controlLabels[count]);
                tuneTypeList.add(DisplayFormats.ToolItem.SHAPE_RATE);
                count++;
            }
        }
        if (brushPalette.transParams() != null) {
            setupSlider(brushPalette.transParams(),
                    new String[]{brushPalette.transLabel, brushPalette.transUnit}, tuneSeeks[count], controlLabels[count]);
            tuneTypeList.add(DisplayFormats.ToolItem.TRANS_RATE);
            count++;
        }
        if (brushPalette.shadowParams() != null) {
            setupSlider(brushPalette.shadowParams(),
                    new String[]{brushPalette.shadowLabel, brushPalette.shadowUnit}, tuneSeeks[count], controlLabels[count]);
            tuneTypeList.add(DisplayFormats.ToolItem.SHADOW_RATE);
            count++;
        }
        if (brushPalette.blurParams() != null) {
            setupSlider(brushPalette.blurParams(),
                    new String[]{brushPalette.blurLabel, brushPalette.blurUnit}, tuneSeeks[count], controlLabels[count]);
            // Blur is always the last optional slider, so count is not advanced after it.
            tuneTypeList.add(DisplayFormats.ToolItem.BLUR_RADIUS);
        }
        brushTuneTypes = tuneTypeList.toArray(new DisplayFormats.ToolItem[]{});
        // Null placeholders get no visible slider and no listener. Only slots holding a real
        // parameter are shown and wired. The slider, label and bar arrays must hold as many slots
        // as the brush exposes parameters, which is at most nine here.
        for (int i = 0; i < tuneTypeList.size(); i++) {
            if (tuneTypeList.get(i) != null) {
                controlLabels[i].setVisibility(View.VISIBLE);
                barViews[i].setVisibility(View.VISIBLE);
                //set listener of slider
                tuneSeeks[i].setOnSeekBarChangeListener(this);
            }
        }
    }

    public final void closeOptionPanel() {
        // Panel mode 1 means no option panel is open, so closing is a no-op then.
        if (panelMode != 1) {
            // On a compact screen, mode 2 shares space with the extra bottom panel and the ad
            // container, so both are shown again on close.
            if (panelMode == 2 && compactScreen) {
                extraPanelBottom.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
            }
            LinearLayout layout = getPanelForMode(panelMode);
            layout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            panelMode = 1;
        }
    }

    /**
     * id1 is the clickable layout and id2 its icon. A disabled button gets the grey filter, and an
     * enabled one has its filter cleared.
     */
    public final void setButtonEnabled(int id1, int id2, boolean enable){
        ((LinearLayout) findViewById(id1)).setEnabled(enable);
        ImageView icon=findViewById(id2);
        if(enable){
            icon.setColorFilter(null);
        }else{
            icon.setColorFilter(grayFilter);
        }
    }

    public final void confirmSave(int operation) {
        // Stored before any dialog is shown, because the dialog listeners and performPendingAction
        // read it to decide what to do after the save question.
        this.saveMode = operation;
        if (isEdited) {
            //Ask to save if the canvas has been edited
            //If the canvas has no file yet, or its file still exists
            if (currentFileName == null || AppUtils.fileExists(this, currentFileName)) {
                fileMissing = false;
                //Default directory
                ArrayList<HashMap<String, String>> workFolderList = AppUtils.loadFolderList(this);
                //Index of selected directory
                int dirIndex = AppUtils.getDefaultSaveFolder(prefs);
                int lastIndex = workFolderList.size();
                // A stored folder index past the end of the list falls back to the first folder.
                // For example, index 5 with 3 folders becomes 0. The folder list must hold at
                // least one entry.
                if (dirIndex >= lastIndex) dirIndex = 0;
                //Directory path to save
                exportName = workFolderList.get(dirIndex).get("C_PATH");
            } else {
                //The canvas's file no longer exists
                fileMissing = true;
            }
            new AlertDialog.Builder(this)
                    .setMessage(R.string.msg_confirm_save_change)
                    .setPositiveButton(R.string.label_save_data,
                            new PaintArtOptionListener(this))
                    .setNeutralButton(R.string.label_do_not_save,
                            new PaintArtActionListener(this))
                    .setNegativeButton(android.R.string.cancel,
                            new DeleteDataListener(this, 1)).create().show();
        } else {
            // Nothing unsaved, so the pending action runs at once without asking.
            performPendingAction();
        }
    }

    public final void updateRgbLabels(int rgbValue) {
        ((TextView) findViewById(R.id.txt_red)).setText
                (DisplayFormats.integerFormat.format(Color.red(rgbValue)));
        ((TextView) findViewById(R.id.txt_green)).setText
                (DisplayFormats.integerFormat.format(Color.green(rgbValue)));
        ((TextView) findViewById(R.id.txt_blue)).setText
                (DisplayFormats.integerFormat.format(Color.blue(rgbValue)));
    }

    public final void hideCancelMode() {
        findViewById(R.id.btn_modeCancel).setVisibility(View.GONE);
        findViewById(R.id.btn_canvasMenu).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_showHideBar).setVisibility(View.VISIBLE);
        updateButtonVisibility();

        // The bar is shown again only if the user had not hidden it.
        if (!isBarHidden) {
            showBar();
        }
    }

    public final void updateColorPickerLayout() {
        LinearLayout colorPicker = findViewById(R.id.layout_colorPicker);
        LinearLayout colorRed = findViewById(R.id.layout_colorRed);
        LinearLayout colorGreen = findViewById(R.id.layout_colorGreen);
        LinearLayout colorBlue = findViewById(R.id.layout_colorBlue);
        LinearLayout btnMode = findViewById(R.id.btn_colorTuneMode);
        ImageView imgMode = findViewById(R.id.img_colorTuneMode);
        // Mode 2 shows only the picker and mode 3 only the RGB sliders. Any other mode shows both
        // and hides the mode toggle button.
        if (colorMode2 == 2) {
            colorPicker.setVisibility(View.VISIBLE);
            colorRed.setVisibility(View.GONE);
            colorGreen.setVisibility(View.GONE);
            colorBlue.setVisibility(View.GONE);
            btnMode.setVisibility(View.VISIBLE);
            imgMode.setImageDrawable(getResources().getDrawable(R.drawable.ic_tune_black_24));
        } else {
            if (colorMode2 == 3){
                colorPicker.setVisibility(View.GONE);
                colorRed.setVisibility(View.VISIBLE);
                colorGreen.setVisibility(View.VISIBLE);
                colorBlue.setVisibility(View.VISIBLE);
                btnMode.setVisibility(View.VISIBLE);
                imgMode.setImageDrawable(getResources().getDrawable(R.drawable.ic_gradient_black_24));
            } else {
                colorPicker.setVisibility(View.VISIBLE);
                colorRed.setVisibility(View.VISIBLE);
                colorGreen.setVisibility(View.VISIBLE);
                colorBlue.setVisibility(View.VISIBLE);
                btnMode.setVisibility(View.GONE);
            }
        }
        // Runs after every layout change, whatever the mode.
        updateOpacityFromColor();
    }

    public final void cancelCurrentMode() {
        // Tool 6 resets the tool type only when currentTool2 is 5. Tool 7 goes back to
        // previousTool. Tools 3 and 4 re-enable tune editing and re-apply their settings to the
        // canvas.
        if (currentTool == 6) {
            if (currentTool2 == 5) {
                setToolType(1);
            }
        } else {
            if (currentTool == 7) {
                //return to the tool used before
                currentTool = previousTool;
                canvasView.setTool(currentTool);
                updateButtonVisibility();
            } else {
                if (currentTool == 3){
                    setButtonEnabled(R.id.btn_tuneEdit,R.id.img_tuneEdit,true);
                    canvasView.setShape(shapeOptions);
                }else{
                    if (currentTool == 4) {
                        setButtonEnabled(R.id.btn_tuneEdit,R.id.img_tuneEdit,true);
                        canvasView.setText(textSettings);
                    }
                }
            }
        }
        // Every path ends in mode 1.
        setMode(1);
    }

    public final void updateColorSliders(int rgbValue) {
        //remove listeners
        redSeek.setOnSeekBarChangeListener(null);
        greenSeek.setOnSeekBarChangeListener(null);
        blueSeek.setOnSeekBarChangeListener(null);
        redSeek.setProgress(Color.red(rgbValue));
        greenSeek.setProgress(Color.green(rgbValue));
        blueSeek.setProgress(Color.blue(rgbValue));
        updateRgbLabels(rgbValue);
        updateTuneColor(rgbValue);
        //attach listeners
        redSeek.setOnSeekBarChangeListener(this);
        greenSeek.setOnSeekBarChangeListener(this);
        blueSeek.setOnSeekBarChangeListener(this);
    }

    /**
     * saveMode 1 opens canvas settings for a new canvas, 2 reloads the layers at screen size, and
     * 3 opens currentUri in editor mode 8. Any other value, including 0, rebuilds the base layer
     * at the current canvas size and adopts pendingFileName.
     */
    public final void performPendingAction() {
        if (saveMode == 1) {
            Intent intent = new Intent(PaintArt.this, CanvasSettings.class);
            intent.putExtra("CANVAS_OPERATION", DisplayFormats.CanvasOperation.NEW);
            startActivityForResult(intent, 1);
        } else {
            if (saveMode == 2) {
                reloadLayers((int) screenWidth, (int) imageMaxHeight, backgroundColorIdx);
            } else {
                if (saveMode == 3) {
                    imageUri = currentUri;
                    showEditor(8, true);
                } else {
                    initBaseLayer(canvasWidth, canvasHeight, null);
                    canvasView.setupLayers(canvasWidth, canvasHeight, layers, currentLayerId);
                    currentFileName = pendingFileName;
                    showEditor(5, true);
                }
            }
        }
        // Cleared after the action, so a later call with no new mode set falls through to the last
        // branch.
        saveMode =  0;
    }

    public final void syncCursorSettings() {
        //dominant hand
        boolean isDefaultHand=prefs.getString("dominant_hand","0").equals("0");
        LayerEditorView editor = canvasView;
        boolean guidesEnabled = cursorSwitch;
        DisplayFormats.ViewMode viewSetting = viewMode;
        int colorSetting = cursorColorIndex;
        editor.showGuide = guidesEnabled;
        // Guide settings are copied only while the guide is shown. The view is redrawn either way,
        // so switching the guide off also takes effect.
        if (editor.showGuide) {
            editor.viewMode = viewSetting;
            editor.guideColorIndex = colorSetting;

            editor.setDominantHand(isDefaultHand);
            editor.updateGuide(!editor.guideHovered);
        }

        editor.invalidate();
    }

    /**
     * Joins the values with ";" and no trailing separator. For example, [3, 7, 12] gives "3;7;12",
     * and an empty array gives "".
     */
    public final String joinInts(int[] list) {
        String result = "";
        for(int value:list){
            result+=(result.equals("")?"":";")+value;
        }
        return result;
    }

    public final void updateEraserControls(){
        hideOptionControls();
        EraseTool thisLayer=eraseTool;
        //blur shape
        LinearLayout view=findViewById(R.id.layout_blurType);
        if(thisLayer.hasBlurType){
            view.setVisibility(View.VISIBLE);
            blurSpinner.setSelection(thisLayer.blurType);
        }

        ArrayList<DisplayFormats.ShadowParam> tuneTypeList=new ArrayList<>();

        // The eraser always has a size slider at index 0, so no null placeholder is needed. Every
        // slot in the list is shown.
        setupSlider(thisLayer.getSizeParams(),new String[]{thisLayer.sizeLabel,thisLayer.sizeUnit},tuneSeeks[0],controlLabels[0]);
        tuneTypeList.add(DisplayFormats.ShadowParam.STROKE_WIDTH);
        isAntialias = true;
        int count=1;
        if(thisLayer.getBlurParams()!=null){
            setupSlider(thisLayer.getBlurParams(),new String[]{thisLayer.blurLabel,thisLayer.blurUnit},tuneSeeks[count],controlLabels[count]);
            // Blur is the only optional eraser slider and is not followed by others, so count is
            // not advanced.
            tuneTypeList.add(DisplayFormats.ShadowParam.BLUR_RADIUS);
        }
        eraserTuneTypes= tuneTypeList.toArray(new DisplayFormats.ShadowParam[]{});
        for(int i=0;i<tuneTypeList.size();++i){
            controlLabels[i].setVisibility(View.VISIBLE);
            barViews[i].setVisibility(View.VISIBLE);
            tuneSeeks[i].setOnSeekBarChangeListener(this);
        }
    }

    /**
     * Returns the bitmap of the first layer with this id, or null if none matches. Every layer map
     * must hold an Integer under KEY_LAYER_ID, because the cast unboxes it.
     */
    public final Bitmap findLayerBitmap(int layerId) {
        Bitmap result=null;
        //scan all layers
        for (int i = 0; i <layers.size(); i++) {
            HashMap<String,Object> layerData=layers.get(i);
            //If the layer ID is found
            if (layerId == (int)layerData.get("KEY_LAYER_ID")) {
                result=(Bitmap)layerData.get("KEY_LAYER_BITMAP");
                //Termination
                break;
            }
        }
        return result;
    }

    public final void updateFillControls() {
        hideOptionControls();
        BasePattern ft=fillSettings;
        //blur shape
        LinearLayout view=findViewById(R.id.layout_blurType);
        if(ft.hasBlurType){
            view.setVisibility(View.VISIBLE);
            blurSpinner.setSelection(ft.blurType);
        }

        // Same layout rule as the brush controls: fillTuneTypes[i] matches tuneSeeks[i]. Index 0
        // is kept for size, holding null when the pattern has no size range.
        ArrayList<DisplayFormats.EffectParam> tuneTypeList=new ArrayList<>();
        //size; the first slider slot stays reserved even when there is no size setting
        if(ft.sizeRange()!=null){
            setupSlider(ft.sizeRange(),new String[]{ft.labelSize,ft.sizeUnit},tuneSeeks[0],controlLabels[0]);
            tuneTypeList.add(DisplayFormats.EffectParam.SIZE);
            isAntialias = true;
        }else{
            tuneTypeList.add(null);
            isAntialias = false;
        }
        int count=1;

        if(ft.angleRange()!=null){
            //angle
            setupSlider(ft.angleRange(),new String[]{ft.labelAngle,ft.angleUnit},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(DisplayFormats.EffectParam.ANGLE);
            ++count;
        }

        if(ft.lineWidthRange()!=null){
            setupSlider(ft.lineWidthRange(),new String[]{ft.labelLineWidth,ft.lineWidthUnit},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(DisplayFormats.EffectParam.STROKE_WIDTH);
            ++count;
        }
        if(ft.horizontalSizeRange()!=null){
            setupSlider(ft.horizontalSizeRange(),new String[]{ft.labelHorizontalSize,ft.horizontalSizeUnit},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(DisplayFormats.EffectParam.HORIZONTAL_SIZE);
            ++count;
        }
        if(ft.verticalSizeRange()!=null){
            setupSlider(ft.verticalSizeRange(),new String[]{ft.labelVerticalSize,ft.verticalSizeUnit},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(DisplayFormats.EffectParam.VERTICAL_SIZE);
            ++count;
        }

        if(ft.intervalRange()!=null){
            setupSlider(ft.intervalRange(),new String[]{ft.labelInterval,ft.intervalUnit},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(DisplayFormats.EffectParam.INTERVAL);
            ++count;
        }

        if(ft.randomScaleRange()!=null){
            setupSlider(ft.randomScaleRange(),new String[]{ft.labelRandomScale,ft.randomScaleUnit},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(DisplayFormats.EffectParam.RANDOM_SCALE);
            ++count;
        }

        if(ft.transRateRange()!=null){
            setupSlider(ft.transRateRange(),new String[]{ft.labelRangeTransform,ft.transRateUnit},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(DisplayFormats.EffectParam.TRANS_RATE);
            ++count;
        }

        if(ft.blurRange()!=null){
            setupSlider(ft.blurRange(),new String[]{ft.labelBlur,ft.blurUnit},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(DisplayFormats.EffectParam.BLUR_RADIUS);
        }

        fillTuneTypes= tuneTypeList.toArray(new DisplayFormats.EffectParam[]{});
        for(int i=0;i<tuneTypeList.size();++i){
            if(tuneTypeList.get(i)!=null){
                controlLabels[i].setVisibility(View.VISIBLE);
                barViews[i].setVisibility(View.VISIBLE);
                tuneSeeks[i].setOnSeekBarChangeListener(this);
            }
        }
    }

    /**
     * Returns the list position of the first layer with this id, or -1 when absent.
     */
    public final int findLayerIndex(int layerId){

        int index=-1;
        //scan all layers
        for (int i = 0; i <layers.size(); i++) {
            HashMap<String,Object> map= layers.get(i);
            //If the layer ID is found
            if (layerId == (int) map.get("KEY_LAYER_ID")) {
                index=i;
                //Terminate loop
                break;
            }
        }
        return index;
    }

    public final void syncGridSettings() {
        LayerEditorView editor = canvasView;
        boolean gridEnabled = gridSwitch;
        //get grid cols/rows
        int columns = gridCols;
        int rows = gridRows;
        //get grid color
        int gridColor = gridColorIndex;
        editor.showGrid = gridEnabled;
        // Grid size and color are copied only while the grid is on. The invalidate below redraws
        // in both cases.
        if (editor.showGrid) {
            editor.gridColumns = columns;
            editor.gridRows = rows;
            editor.gridColorIndex = gridColor;
        }

        editor.invalidate();
    }

    public final int getCurrentColor() {
        // Covers tools 1 to 4 only. Any other tool returns -1, which as an ARGB int is opaque
        // white.
        int value = -1;
        if (currentTool == 1) {
            //pen color
            value = brushPalette.colors[brushColorIndex];
        } else {
            if (currentTool == 2){
                //fill color
                value=fillSettings.colors[fillIndex];
            }else{
                if(currentTool==3){
                    //shape color
                    value=shapeOptions.color;
                }else{
                    if(currentTool==4){
                        //text color
                        value=textSettings.colors[textColorIndex];
                    }
                }
            }
        }
        return value;
    }


    public final boolean replaceLayerBitmap(int layerId, Bitmap bitmap){
        boolean replaced=false;
        int pos=findLayerIndex(layerId);
        //if the layer id is found
        if(pos>=0&&bitmap!=null){
            HashMap<String,Object> map=layers.get(pos);
           map.put("KEY_LAYER_BITMAP",bitmap);
           layers.set(pos,map);
           // The adapter is notified so the layer list redraws the new bitmap.
           layerAdapter.notifyDataSetChanged();
           replaced=true;
        }

        return replaced;
    }

    public final String findHistoryFile(int layerId,int segment) {
        String fileName=null;
        //scan history backwards for the latest non-empty file name of the layer
        for (int i = segment - 1; i >= 0; i--) {
            HashMap<String,Object> hm=historyList.get(i);
            if (layerId == (int)hm.get("KEY_HISTORY_LAYER_ID")) {
                //image file name
                String name=(String)hm.get("KEY_HISTORY_LAYER_FILE_NAME");
                //if the file name is available,terminate loop
                if(name!=null&&!name.equals("")){
                    fileName=name;
                    break;
                }
            }
        }
        //Fall back to the layer's file in the work directory
        if(fileName==null){
            fileName=AppUtils.findLatestLayerFile(workDir, layerId);
        }
        return fileName;
    }
}
