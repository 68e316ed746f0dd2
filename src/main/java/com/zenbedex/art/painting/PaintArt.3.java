package com.zenbedex.art.painting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.navigation.NavigationView;
import app.painting.ui.PreviewView;
import app.painting.ui.DatabaseHelper;
import app.brush.BrushBase;
import shape.BaseShape;
import app.textfx.TextStyle;
import app.fill.BasePattern;
import eraser.EraseTool;
import widget.ColorMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PaintArt extends c.f implements NavigationView.OnNavigationItemSelectedListener,
        CompoundButton.OnCheckedChangeListener,
        ColorPickerView.OnColorChangedListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener,
        LayerEditorView.CanvasHost, PopupWindow.OnDismissListener, IconSelectorView.OnIconSelectListener, Runnable,
        s1.d_2, s1.i_2, s1.b_2,
        CursorSettingFragment.CursorSettingListener, GridSettingFragment.GridSettingListener,
        RulerSettingDialog.OnRulerSettingListener, IntervalSettingDialog.OnIntervalSettingListener,
        AdapterView.OnItemSelectedListener, ColorPaletteView.OnColorPickListener {

    public enum BarPosition {TOP, BOTTOM}

    public HashMap<String, String[]> optionArrays;
    public View panelView;
    public boolean compactMode;
    public BaseShape shapeOptions;
    public LayerEditorView canvasView;
    public TextStyle textSettings;
    public LinearLayout homePanel;
    public LinearLayout bottomBar;
    public LinearLayout layerWindow;
    public LinearLayout layerBar;
    public LinearLayout adContainer;
    /**
     * Each layer is a map of "KEY_LAYER_*" entries: ID and TRANSPARENCY/SATURATION as Integer,
     * LOCK and PROTECT_TRANSPARENCY as Boolean, BLEND_MODE as String, and BITMAP as Bitmap. Other
     * types fail the casts here.
     */
    public ArrayList<HashMap<String, Object>> layers;
    public LinearLayout extraPanelBottom;
    public LinearLayout bottomLayout;
    public boolean hasRegion;
    public int currentLayerId;
    public ImageButton moveBarButton;
    public int selectedLayerIndex;
    public SeekBar opacitySeekBar;
    public SeekBar secondSeekBar;
    public boolean canvasRotation;
    public TextView transparencyText;
    public ArrayList<HashMap<String, Object>> historyList;
    public TextView secondValueText;
    public TextView thirdValueText;
    public int backgroundColorIdx;
    public SeekBar[] seekBars;
    public TextView[] seekBarTexts;
    public String workDir;
    public float density;
    public float startX;
    public float startY;
    public int canvasWidth;
    public int canvasHeight;
    public ColorPickerView colorPicker;
    public String currentFileName2;
    public int currentTool;
    public PreviewView dbHelper;
    public String currentFileName;
    public int fillMode;
    public ColorPaletteView brushPreview;
    public IconSelectorView capSpinner;
    public IconSelectorView joinSpinner;
    public Uri imageUri;
    public IconSelectorView blurSpinner;
    public int selectedItem;
    public BrushBase brushPalette;
    public int brushSize2;
    public int lastPanelMode;
    public EraseTool shapeLayer;
    public ToolListAdapter catalogAdapter;
    public GridView catalogGrid;
    public int colorMode2;
    public BasePattern fillSettings;
    /**
     * SRC_ATOP tints only the icon's opaque pixels, keeping its shape.
     */
    public final PorterDuffColorFilter highlightFilter = new PorterDuffColorFilter(-32688, PorterDuff.Mode.SRC_ATOP);
    public final PorterDuffColorFilter accentColorFilter = new PorterDuffColorFilter(-14059009, PorterDuff.Mode.SRC_ATOP);
    public int brushSize3 = 1;
    public int colorMode = 1;
    public BarPosition toolbarPosition = BarPosition.BOTTOM;
    public boolean backgroundDisplay = true;
    public boolean compactScreen = false;
    public boolean isBarHidden = false;
    public boolean intervalSwitch = false;
    public boolean colorSet = false;
    public boolean settingsChanged = false;
    public boolean panelOpen = false;
    public int alignIndex = 0;
    public int defaultTransparency = 2;
    public int brushSize = 2;
    public int brushIndex = 0;
    public int currentColor = Color.WHITE;
    public int styleIndex = 0;
    public int xyInterval = 0;
    public int brushSelection = 0;
    public int brushColorIndex = 0;
    public int dominantHandMode = 0;
    public int colorIndex = 0;
    public int fillIndex = 0;
    public int fillTypeIndex = 1;
    public int fontIndex = 0;
    public int blendIndex = 0;
    public int textIndex = 0;
    public int historyIndex = -1;
    public int historyLock = 0;

    // updateLayerButtons
    public final void updateLayerButtons() {
        // Merging uses the layer at curLayer - 1, so the bottom layer (index 0) cannot merge. Both
        // the current layer and the one below must be unlocked.
        int curLayer = getLayerIndex(currentLayerId);
        boolean canRemove = true;
        boolean canMerge = curLayer > 0;

        if ((Boolean) layers.get(curLayer).get("KEY_LAYER_LOCK")) {
            canRemove = false;
            canMerge = false;
        }

        if (curLayer > 0) {
            if ((Boolean) layers.get(curLayer - 1).get("KEY_LAYER_LOCK")) {
                canMerge = false;
            }
        }

        // Layer count is capped at 30, so add and copy stay disabled from 30 layers up.
        if (layers.size() < 30) {
            setButtonEnabled(R.id.btn_addLayer, R.id.img_addLayer, true);
            setButtonEnabled(R.id.btn_copyLayer, R.id.img_copyLayer, true);
        } else {
            setButtonEnabled(R.id.btn_addLayer, R.id.img_addLayer, false);
            setButtonEnabled(R.id.btn_copyLayer, R.id.img_copyLayer, false);
        }

        // Removal always leaves at least one layer and is blocked for a locked layer.
        setButtonEnabled(R.id.btn_removeLayer, R.id.img_removeLayer, layers.size() > 1 && canRemove);
        setButtonEnabled(R.id.btn_joinLayer, R.id.img_joinLayer, canMerge);

    }

    // parseIntArray
    public final int[] parseIntArray(String arrayString) {
        // The input is semicolon-separated integers; for example, "3;10;-2" gives {3, 10, -2}.
        // split drops trailing empty parts, so "1;2;" gives {1, 2}. An empty string or a
        // non-number throws NumberFormatException.
        String[] tempArray = arrayString.split(";");

        int[] result = new int[tempArray.length];

        for (int i = 0; i < tempArray.length; i++) {
            result[i] = Integer.parseInt(tempArray[i]);
        }

        return result;
    }

    public final void updateLayerControls() {
        // Controls show the layer at selectedLayerIndex, not the one identified by currentLayerId.
        // A null, empty or unknown blend mode selects index 0.
        HashMap<String, Object> data = layers.get(selectedLayerIndex);

        int layerTransparency = (Integer) data.get("KEY_LAYER_TRANSPARENCY");
        int layerSaturation = (Integer) data.get("KEY_LAYER_SATURATION");

        String layerBlendMode = (String) data.get("KEY_LAYER_BLEND_MODE");

        int layerBlendModeId = 0;
        if (null != layerBlendMode && !layerBlendMode.equals("")) {
            String[] arrayBlendSet = getResources().getStringArray(R.array.layer_blend_mode_values);
            for (int i = 0; i < arrayBlendSet.length; i++) {
                if (arrayBlendSet[i].equals(layerBlendMode)) {
                    layerBlendModeId = i;
                    break;
                }
            }
        }

        Spinner spinner = (Spinner) panelView.findViewById(R.id.spn_blendMode);
        spinner.setOnItemSelectedListener(null);
        spinner.setSelection(layerBlendModeId);
        spinner.setOnItemSelectedListener(this);

        // Each listener is cleared while its value is set from layer data and then reattached, so
        // showing a layer is not handled as a user edit.
        SwitchCompat sw = (SwitchCompat) panelView.findViewById(R.id.sw_protectTransparency);
        sw.setOnCheckedChangeListener(null);
        sw.setChecked((Boolean) data.get("KEY_LAYER_PROTECT_TRANSPARENCY"));
        sw.setOnCheckedChangeListener(this);

        sw = (SwitchCompat) panelView.findViewById(R.id.sw_layerLock);
        sw.setOnCheckedChangeListener(null);
        sw.setChecked((Boolean) data.get("KEY_LAYER_LOCK"));
        sw.setOnCheckedChangeListener(this);

        SeekBar seek = (SeekBar) panelView.findViewById(R.id.seek_layerTransparency);
        TextView txt = (TextView) panelView.findViewById(R.id.txt_layerTransparency);
        seek.setOnSeekBarChangeListener(null);
        seek.setProgress(layerTransparency);
        setTransparencyLabel(txt, layerTransparency);
        seek.setOnSeekBarChangeListener(this);

        seek = (SeekBar) panelView.findViewById(R.id.seek_layerSaturation);
        txt = (TextView) panelView.findViewById(R.id.txt_layerSaturation);
        seek.setOnSeekBarChangeListener(null);
        seek.setProgress(layerSaturation);
        setSaturationLabel(txt, layerSaturation);
        seek.setOnSeekBarChangeListener(this);

    }

    /**
     * Only mode 3 (layerWindow) and mode 2 (layerBar) have a panel; every other mode returns null.
     */
    public final LinearLayout getPanelForMode(int mode) {
        if (mode == 3) {
            return layerWindow;
        } else if (mode == 2) {
            return layerBar;
        }
        return null;
    }

    // updateToolbarLayout
    public final void updateToolbarLayout() {

        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) homePanel.getLayoutParams();
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) layerWindow.getLayoutParams();
        RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) layerBar.getLayoutParams();
        RelativeLayout.LayoutParams lp5 = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
        RelativeLayout.LayoutParams lp6 = (RelativeLayout.LayoutParams) extraPanelBottom.getLayoutParams();

        // Each RelativeLayout rule is cleared with 0 before its opposite is added. Otherwise both
        // anchors stay set, and for example ALIGN_PARENT_TOP plus ALIGN_PARENT_BOTTOM would
        // stretch the view. With the bar at the bottom, the other panels stack above homePanel;
        // with it at the top, below.
        if (toolbarPosition == BarPosition.BOTTOM) {
            lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            moveBarButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_move_up_black_24));

            lp2.addRule(RelativeLayout.BELOW, 0);
            lp2.addRule(RelativeLayout.ABOVE, homePanel.getId());
            lp3.addRule(RelativeLayout.BELOW, 0);
            lp3.addRule(RelativeLayout.ABOVE, homePanel.getId());

            // On a compact screen, layerBar is pinned to the same parent edge as homePanel instead
            // of being stacked next to it.
            if (compactScreen) {
                lp4.addRule(RelativeLayout.ABOVE, 0);
                lp4.addRule(RelativeLayout.BELOW, 0);
                lp4.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                lp4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            } else {
                lp4.addRule(RelativeLayout.BELOW, 0);
                lp4.addRule(RelativeLayout.ABOVE, homePanel.getId());
            }
        } else {
            lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

            moveBarButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_move_down_black_24));

            lp2.addRule(RelativeLayout.ABOVE, 0);
            lp2.addRule(RelativeLayout.BELOW, homePanel.getId());
            lp3.addRule(RelativeLayout.ABOVE, 0);
            lp3.addRule(RelativeLayout.BELOW, homePanel.getId());

            if (compactScreen) {
                lp4.addRule(RelativeLayout.ABOVE, 0);
                lp4.addRule(RelativeLayout.BELOW, 0);
                lp4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                lp4.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            } else {
                lp4.addRule(RelativeLayout.ABOVE, 0);
                lp4.addRule(RelativeLayout.BELOW, homePanel.getId());
            }
        }

        homePanel.setLayoutParams(lp1);
        bottomBar.setLayoutParams(lp2);
        layerWindow.setLayoutParams(lp3);
        layerBar.setLayoutParams(lp4);

        // Only in compactMode are the ad container and extra panel reapplied. They sit at the top
        // edge in an order depending on the bar position: with the bar at the bottom,
        // extraPanelBottom is first; with it at the top, adContainer is first.
        if (compactMode) {
            if (toolbarPosition == BarPosition.BOTTOM) {
                lp6.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                lp6.addRule(RelativeLayout.BELOW, 0);

                lp5.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                lp5.addRule(RelativeLayout.BELOW, extraPanelBottom.getId());
            } else {
                lp5.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                lp5.addRule(RelativeLayout.BELOW, 0);

                lp6.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                lp6.addRule(RelativeLayout.BELOW, adContainer.getId());
            }

            adContainer.setLayoutParams(lp5);
            extraPanelBottom.setLayoutParams(lp6);
        }

    }

    // hideToolbar
    public final void hideToolbar() {

        homePanel.animate().cancel();
        // The listener stays on homePanel's animator until replaced, so a later animate() call
        // that sets no listener runs this end handler again.
        homePanel.animate()
                .scaleY(0)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Scaling only changes drawing, so the height is set to 0 to release the
                        // layout space once the collapse finishes.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) homePanel.getLayoutParams();
                        lp.height = 0;

                        homePanel.setLayoutParams(lp);

                        findViewById(R.id.btn_moveBar).setVisibility(View.GONE);
                        findViewById(R.id.btn_paste).setVisibility(View.GONE);
                        findViewById(R.id.btn_collection).setVisibility(View.GONE);

                        ((ImageButton) findViewById(R.id.btn_showHideBar)).setImageDrawable(getResources()
                                .getDrawable(R.drawable.ic_unfold_more_black_24));
                    }
                });

        if (brushSize3 != 1) {
            closeSettingWindow();
        }

    }

    // applyColorToBrush
    public final void applyColorToBrush(int color) {
        // Tools 1 to 4 take the color; any other tool only refreshes the color views. When
        // colorSet is true, the preview palette is updated directly instead of through
        // updateColorViews.
        if (currentTool == 1) {
            brushPalette.setColorAt(brushColorIndex, color);
            dbHelper.setStrokeEngine(brushPalette, brushPalette.smoothStroke);

            if (colorSet) {
                brushPreview.setColors(brushPalette.getColors());
            }

        } else if (currentTool == 2) {
            fillSettings.setColorAt(fillIndex, color);

            dbHelper.setFill(fillSettings);

            if (colorSet) {
                brushPreview.setColors(fillSettings.colorArray());
            }

        } else if (currentTool == 3) {
            shapeOptions.color = color;
            dbHelper.setShape(shapeOptions);

            if (colorSet) {
                brushPreview.setColors(new int[]{shapeOptions.color});
            }

            // Shape and text recolouring also ends any pending transform on the canvas.
            canvasView.finishTransform();

        } else if (currentTool == 4) {
            textSettings.setColor(textIndex, color);
            dbHelper.setText(textSettings);

            if (colorSet) {
                brushPreview.setColors(textSettings.getColors());
            }

            canvasView.finishTransform();
        }

        if (!colorSet) {
            updateColorViews();
        }
    }

    // hideOverlayPanel
    public final void hideOverlayPanel() {

        // Alpha stays at 0 and the 300 ms start delay stays on the animator, so showing the panel
        // again must restore both.
        bottomLayout.animate().alpha(0).setStartDelay(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bottomLayout.setVisibility(View.GONE);
            }
        });

    }

    // refreshToolPanel: rebuilds the paint setting window unless the panel mode and tool are unchanged
    public final void refreshToolPanel() {
        // The early return happens only when lastPanelMode and fillMode are nonzero and match
        // brushSize2 and currentTool. Zero means "never built", so resetting lastPanelMode to 0
        // forces a full rebuild.
        if (lastPanelMode != 0 && lastPanelMode == brushSize2
                && fillMode != 0 && fillMode == currentTool) {
            return;
        } else {
            lastPanelMode = brushSize2;
            fillMode = currentTool;
        }

        TextView titleView = (TextView) findViewById(R.id.txt_paintSettingWindowTitle);
        LinearLayout paletteBtn = (LinearLayout) findViewById(R.id.btn_colorPalette);
        LinearLayout colorTuneBtn = (LinearLayout) findViewById(R.id.btn_colorTune);
        LinearLayout editTextBtn = (LinearLayout) findViewById(R.id.btn_editText);
        ImageButton drawStyleBtn = (ImageButton) findViewById(R.id.btn_drawStyle);
        LinearLayout paintHomeBtn = (LinearLayout) findViewById(R.id.btn_paintHome);
        ImageView paintHomeImg = (ImageView) findViewById(R.id.img_paintHome);

        // colorMode must be set before updatePaintSettingWindow runs below. When brushSize2 is 2,
        // colorMode becomes 5 for text (tool 4) and 2 for every other tool; otherwise it stays 1.
        colorMode = 1;

        if (brushSize2 == 2) {
            if (currentTool == 4) {
                colorMode = 5;
            } else {
                colorMode = 2;
            }
            paintHomeBtn.setVisibility(View.GONE);
        } else {
            paintHomeBtn.setVisibility(View.VISIBLE);
        }

        paletteBtn.setVisibility(View.VISIBLE);
        colorTuneBtn.setVisibility(View.VISIBLE);
        editTextBtn.setVisibility(View.GONE);
        // INVISIBLE keeps the button's space, so the row layout does not shift between tools.
        drawStyleBtn.setVisibility(View.INVISIBLE);

        updatePaintSettingWindow();

        // Each tool restores its own catalog selection: brush uses brushSelection, fill
        // colorIndex, shape fontIndex, text blendIndex and eraser dominantHandMode. A tool outside
        // 1 to 5 sets no catalog, title or engine.
        if (currentTool == 1) {
            paintHomeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_brush_black_48));
            titleView.setText(R.string.label_brush);

            drawStyleBtn.setVisibility(View.VISIBLE);

            loadBrushCatalog();


            catalogGrid.setAdapter(catalogAdapter);
            catalogGrid.setItemChecked(brushSelection, true);
            catalogGrid.setSelection(brushSelection);

            // Selecting the brush always passes true here, while applyColorToBrush passes
            // brushPalette.smoothStroke.
            dbHelper.setStrokeEngine(brushPalette, true);
        } else if (currentTool == 2) {
            paintHomeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_color_fill_black_48));
            titleView.setText(R.string.label_fill);

            drawStyleBtn.setVisibility(View.VISIBLE);

            loadFillCatalog();

            catalogGrid.setAdapter(catalogAdapter);
            catalogGrid.setItemChecked(colorIndex, true);
            catalogGrid.setSelection(colorIndex);

            dbHelper.setFill(fillSettings);
        } else if (currentTool == 3) {
            paintHomeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_category_black_48));
            titleView.setText(R.string.label_shape);

            drawStyleBtn.setVisibility(View.VISIBLE);

            loadShapeCatalog();

            catalogGrid.setAdapter(catalogAdapter);
            catalogGrid.setItemChecked(fontIndex, true);
            catalogGrid.setSelection(fontIndex);


            dbHelper.setShape(shapeOptions);
        } else if (currentTool == 4) {
            paintHomeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_fields_black_48));
            titleView.setText(R.string.label_text);

            editTextBtn.setVisibility(View.VISIBLE);

            loadTextCatalog();


            catalogGrid.setAdapter(catalogAdapter);
            catalogGrid.setItemChecked(blendIndex, true);
            catalogGrid.setSelection(blendIndex);

            dbHelper.setText(textSettings);
        } else if (currentTool == 5) {
            paintHomeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_erase_black_24));
            titleView.setText(R.string.label_erase);

            drawStyleBtn.setVisibility(View.VISIBLE);
            paletteBtn.setVisibility(View.INVISIBLE);
            colorTuneBtn.setVisibility(View.INVISIBLE);

            loadEraserCatalog();

            catalogGrid.setAdapter(catalogAdapter);
            catalogGrid.setItemChecked(dominantHandMode, true);
            catalogGrid.setSelection(dominantHandMode);

            dbHelper.setPaintSource(shapeLayer, true);
        }

        selectTool(currentTool);

        updateToolButtons();

    }

    // reloadLayers
    public final void reloadLayers(int width, int height, int colorIndex) {
        // setupLayers reads the canvasWidth and canvasHeight fields, not the width and height
        // arguments, so it must run after initBaseLayer.
        initBaseLayer(width, height, null);
        canvasView.setupLayers(canvasWidth, canvasHeight, layers, currentLayerId);

        // The parameter colorIndex shadows the field colorIndex, which is the fill catalog
        // selection. Only backgroundColorIdx changes here; the field keeps its value.
        backgroundColorIdx = colorIndex;
        backgroundDisplay = true;

        syncBackground();

        // Passing false wipes the undo history and rewrites the layer PNGs without persisting the
        // empty history.
        clearLayerCache(false);

        PaintingUtils.saveBrushSettings(this, backgroundColorIdx, backgroundDisplay);

        currentFileName2 = null;
    }

    //setSelectedTint
    public final void setSelectedTint(final View v, final int imgResId, final int txtResId) {
        // The icon tint comes from the fixed accentColorFilter field and the text color from the
        // resource, so changing one does not change the other.
        int selectColor = getResources().getColor(R.color.colorAccent);

        ((ImageView) v.findViewById(imgResId))
                .setColorFilter(accentColorFilter);
        ((TextView) v.findViewById(txtResId))
                .setTextColor(selectColor);
    }

    public final void updateOpacityFromColor() {
        int color = getCurrentColor();

        opacitySeekBar.setOnSeekBarChangeListener(null);
        // Transparency percent equals 100 minus the rounded-up opacity percent, giving a range of
        // 0 to 100. For example, alpha 128 gives 128/255*100 = 50.2, which rounds up to 51, so 49.
        // Alpha 255 gives 0 and alpha 0 gives 100.
        int curOpacity = (int) (100.0 - Math.ceil(Color.alpha(color) / 255.0 * 100));
        opacitySeekBar.setProgress(curOpacity);
        setTransparencyLabel(transparencyText, curOpacity);
        opacitySeekBar.setOnSeekBarChangeListener(this);


        // Only colorMode 3 (palette swatch) and 4 (tune view) sync the picker; other modes update
        // just the opacity bar. In mode 4, ColorMode ordinal 0 updates both the picker and the
        // sliders, 1 only the picker, and 2 only the sliders.
        if (colorMode == 3) {
            findAndSelectColor(color);
        } else if (colorMode == 4) {
            updateTuneColor(color);
            switch (ColorMode.ordinalOf(colorMode2)) {
                case 0:
                    colorPicker.setColor(color);
                    updateColorSliders(color);
                    break;
                case 1:
                    colorPicker.setColor(color);
                    break;
                case 2:
                    updateColorSliders(color);
                    break;
            }
        }
    }

    public final void setFocusTint(final View v, final int imgResId, final int txtResId) {
        int selectColor = getResources().getColor(R.color.focusColor);

        ((ImageView) v.findViewById(imgResId))
                .setColorFilter(highlightFilter);
        ((TextView) v.findViewById(txtResId))
                .setTextColor(selectColor);
    }

    @Override
    public final void onIntervalSet(boolean interval, int span) {
        intervalSwitch = interval;
        xyInterval = span;

        // Turning the interval off sends 0 without refitting or redrawing, but xyInterval keeps
        // the last span.
        if (intervalSwitch) {
            canvasView.setXYInterval(xyInterval);
            canvasView.updateFitZoom();
            canvasView.invalidate();
        } else {
            canvasView.setXYInterval(0);
        }
    }

    // clearLayerCache
    public final void clearLayerCache(boolean isSave) {
        String targetPath = workDir;
        Bitmap bmp = null;

        // Any failure while deleting files or T_TEMP rows only shows a dialog. The layers are
        // still rewritten and the history still reset afterwards.
        try {
            File path = new File(targetPath);
            File[] files = path.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Only files whose lower-cased name starts with "layer_" are removed, so
                    // "Layer_3.png" and "layer_3.png" both go. Stale files are deleted before the
                    // current layers are written, so files of removed layers disappear.
                    if (file.isFile() && file.getName().toLowerCase().substring(0, 6).equals("layer_")) {
                        file.delete();
                    }
                }
            }

            // This local dbHelper is a DatabaseHelper and shadows the field of the same name,
            // which is a PreviewView. Inside this try block, dbHelper never refers to the canvas
            // preview.
            DatabaseHelper dbHelper = new DatabaseHelper(this);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete("T_TEMP", "C_TAG = ?", new String[]{"HL"});
            db.delete("T_TEMP", "C_TAG = ?", new String[]{"LS"});

        } catch (Exception ex) {
            PaintingUtils.showExceptionDialog(this, ex);
        }

        if (layers != null) {
            for (int i = 0; i < layers.size(); i++) {
                HashMap<String, Object> data = layers.get(i);
                int layerId = (Integer) data.get("KEY_LAYER_ID");
                bmp = (Bitmap) data.get("KEY_LAYER_BITMAP");

                PaintingUtils.saveLayerPng(targetPath, layerId, bmp);
            }
        }

        // A fresh list replaces the old history, so anything still holding the old list keeps its
        // entries. historyIndex -1 means there is no current history entry.
        historyList = new ArrayList<HashMap<String, Object>>();
        historyIndex = -1;
        historyLock = 0;

        updateHistoryButtons();

        // With isSave, the now-empty history is persisted together with the rewritten layers.
        if (isSave) {
            PaintingUtils.saveHistoryAndLayers(this, historyList, layers);
        }
    }

    // updateButtonVisibility
    public final void updateButtonVisibility() {
        if (canvasView.hasSavedState()) {
            findViewById(R.id.btn_paste).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_paste).setVisibility(View.GONE);
        }
        // The collection button shows only for tool 6 and only when the collection folder holds at
        // least one "collection_*.png" file, compared case-insensitively. Errors leave the count
        // as far as it got.
        if (currentTool == 6) {
            int collectionFileCount = 0;

            try {
                String path = getFilesDir().getPath() + "/collection";
                File collectionPath = new File(path);

                if (collectionPath.exists()) {
                    File collectionFiles[] = collectionPath.listFiles();
                    if (collectionFiles != null) {
                        for (File file : collectionFiles) {
                            if (file.isFile()) {
                                String filename = file.getName().toLowerCase();

                                if (filename.substring(0, 11).equals("collection_")
                                        && filename.substring(filename.length() - 4).equals(".png")) {
                                    collectionFileCount++;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }

            if (collectionFileCount > 0) {
                findViewById(R.id.btn_collection).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.btn_collection).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.btn_collection).setVisibility(View.GONE);
        }
    }
}
