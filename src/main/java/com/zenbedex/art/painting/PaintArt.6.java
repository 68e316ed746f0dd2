package com.zenbedex.art.painting;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.navigation.NavigationView;
import app.painting.ui.ArrayHolderViewModel;
import app.painting.ui.FontSelectListener;
import app.painting.ui.NoOpPaintArtListener;

import dslv.DragSortListView;

import app.brush.BrushBase;
import app.fill.BasePattern;
import app.textfx.TextStyle;
import eraser.EraseTool;
import base.ActivityHost;
import billing.BillingStateListener;
import billing.BillingConnectionListener;
import billing.BillingResponseListener;
import com.zenbedex.art.painting.OnIconSelectListener;
import util.Ordinals;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PaintArt extends ActivityHost implements NavigationView.OnNavigationItemSelectedListener, CompoundButton.OnCheckedChangeListener, ColorPickerView.OnColorChangedListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, LayerEditorView.CanvasHost, PopupWindow.OnDismissListener, OnIconSelectListener, Runnable, BillingStateListener, BillingConnectionListener, BillingResponseListener, CursorSettingFragment.CursorSettingListener, GridSettingFragment.GridSettingListener, RulerSettingDialog.OnRulerSettingListener, IntervalSettingDialog.OnIntervalSettingListener, AdapterView.OnItemSelectedListener, ColorPaletteView.OnColorPickListener {

    /**
     * SRC_ATOP draws the color only where the target image already has pixels, so a tinted icon
     * keeps its shape.
     */
    public final PorterDuffColorFilter highlightFilter = new PorterDuffColorFilter(-32688, PorterDuff.Mode.SRC_ATOP);

    // UI elements - Layout
    public LinearLayout bottomLayout;
    public LinearLayout layerWindow;
    public TextView titleText;
    // UI elements - Panel
    public View panelView;      // View inflated on PopupWindows
    // UI elements - Canvas
    public LayerEditorView canvasView;
    // UI elements - Fonts
    public ArrayList<String> fontNames;
    public HashMap<String, Typeface> fontCache;
    public FontAdapter fontAdapter;
    public ListView fontList;
    public TextView emptyFontText;
    // Text settings
    public TextStyle textSettings;
    // Variables - General
    public Date createdDate;
    public ArrayHolderViewModel historyManager;
    public PaintConstants.StrokeParam[] brushTuneTypes;
    // Variables - Canvas
    public boolean canvasRotation;
    public boolean hasState = false;
    public Uri imageUri;
    public int canvasWidth;
    public int canvasHeight;
    public int inflationDelta = 0;
    // Variables - Layout
    public int colorMode = 1;
    public int colorMode2;
    public ToolbarPosition toolbarPosition = ToolbarPosition.BOTTOM;
    public boolean isInnerHidden = false;
    public boolean isSnapping = false;
    public boolean colorSet = false;
    public int layoutMode = 2;
    public boolean isLayerWindowLeft = true;
    // Variables - Colors
    public int currentColor = -1;
    public ArrayList<Integer> paletteColors;
    public ArrayList<Integer[]> colorArrays;
    public int colorIndex = 0;
    // Variables - Layers
    public int selectedLayerIndex;     // Index of the layer having the highlight
    public int currentLayerId;
    public int lastLayerId = 0;        // Avoid ID conflict
    public int historyLock = 0;
    // Custom Adapters
    public SwatchAdapter colorAdapter;
    public ColorRowAdapter colorArrayAdapter;
    public LayerAdapter layerAdapter;
    // Tools
    public int currentTool;
    public BrushBase brushPalette;
    public BasePattern fillSettings;
    public ColorPaletteView colorPalette;
    public EraseTool eraseTool;
    public int brushIndex = 0;
    public int fillTypeIndex = 1;
    public int drawType = 1;
    public boolean isPaintEnabled = false;
    public int lineDrawType = 1;
    public int lastStyleIndex = 1;
    public int alignIndex = 0;
    public int fontStyleIndex = 0;
    // Settings - Layers
    public ArrayList<HashMap<String, Object>> layers;

    /**
     * The list is reordered by removing at from and inserting at to. Because to counts positions
     * after the removal, moving an item down needs no index adjustment.
     */
    public final DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public final void drop(int from, int to) {
            Integer[] item = colorArrays.get(from);
            colorArrays.remove(from);
            colorArrays.add(to, item);
            colorArrayAdapter.notifyDataSetChanged();
        }
    };
    public final DragSortListView.RemoveListener removeListener = new DragSortListView.RemoveListener() {
        @Override
        public final void remove(int which) {
            colorArrays.remove(which);
            colorArrayAdapter.notifyDataSetChanged();
        }
    };

    @SuppressLint("NonConstantResourceId")
    public void onClickButton(View view) {
        switch (view.getId()) {
            case R.id.btn_selectColorsList: {
                panelView = getLayoutInflater().inflate(R.layout.popup_color_array_list, null);
                // Initialize Adapter
                colorArrayAdapter = new ColorRowAdapter();
                // Initialize the list
                DragSortListView list = panelView.findViewById(R.id.list_colorArray);
                list.setOnItemClickListener(this);
                list.setDropListener(dropListener);
                list.setRemoveListener(removeListener);
                list.setEmptyView(panelView.findViewById(R.id.txt_empty));
                list.setAdapter(colorArrayAdapter);
                // Show PopUp
                showPopup(panelView, findViewById(R.id.btn_selectColorsList), 2, 0);
                break;
            }
            case R.id.btn_addColorsList: {
                boolean exists;
                // obtain current colors
                int[] colors = colorPalette.getColors().clone();
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = PaintingUtils.composeArgb(255, colors[i]);
                }
                // check if it already exists
                exists = false;
                // Only an array of the same length with equal values in the same order counts as a
                // duplicate.
                for (Integer[] array : colorArrays) {
                    if (array.length == colors.length) {
                        boolean identical = true;
                        for (int i = 0; i < array.length; i++) {
                            // Integer compared with int unboxes, so this compares color values,
                            // not object identity.
                            if (array[i] == colors[i]) continue;
                            identical = false;
                            break;
                        }
                        if (identical) {
                            exists = true;
                            break;
                        }
                    }
                }
                if (exists) {
                    PaintingUtils.showToastResource(this, R.string.msg_color_array_already_exists);
                } else {
                    // colorArrays holds Integer[], so the ints are boxed one by one.
                    Integer[] array = new Integer[colors.length];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = colors[i];
                    }
                    colorArrays.add(array);
                    PaintingUtils.showToastResource(this, R.string.msg_color_array_registered);
                }
                break;
            }
            case R.id.btn_addColorPalette:
                // Unlike color arrays, the palette accepts repeated colors.
                paletteColors.add(currentColor);
                colorAdapter.notifyDataSetChanged();
                findAndSelectColor(currentColor);
                setButtonSelected(R.id.btn_addColorPalette, R.id.img_addColorPalette, false);
                PaintingUtils.showToastResource(this, R.string.msg_color_registered);
                break;
            case R.id.btn_colorTuneMode:
                // reverse CM
                if (colorMode2 == 2) colorMode2 = 3;
                else colorMode2 = 2;
                refreshColorTune();
                break;
            case R.id.btn_colorsMoveLeft:
                shiftColors(false, false);
                break;
            case R.id.btn_colorsMoveRight:
                shiftColors(false, true);
                break;
            case R.id.btn_colorsMore: {
                View popupMenu = getLayoutInflater().inflate(R.layout.popup_colors_more_menu, null);
                // modify items
                boolean hasItem = false;
                boolean checked = false;
                // Only tools 1, 2 and 4 have the shared transparency item; for any other tool the
                // row is hidden.
                if (currentTool == 1) {
                    hasItem = brushPalette.scatterEnabled;
                    checked = brushPalette.isSingleColor();
                } else if (currentTool == 2) {
                    hasItem = fillSettings.extraFlagH;
                    checked = fillSettings.isSingleColor();
                } else if (currentTool == 4) {
                    hasItem = textSettings.sampleEnabled;
                    checked = textSettings.isAlphaLinked();
                }
                if (hasItem) {
                    ((CheckBox) popupMenu.findViewById(R.id.chk_commonTransparency)).setChecked(checked);
                } else {
                    popupMenu.findViewById(R.id.menu_commonTransparency).setVisibility(View.GONE);
                }
                // show PopUp
                showPopup(popupMenu, findViewById(R.id.btn_colorsMore), 2, 0);
                break;
            }
            case R.id.btn_getCanvasColor:
                // pick a color from the canvas
                showCancelMode();
                canvasView.skipTouch = true;
                canvasView.invalidate();
                break;
            case R.id.view_commonColor:
                // Modes 3 and 4 already show this panel, so nothing is redone.
                if (colorMode == 4 || colorMode == 3) return;
                colorMode = 3;
                updateCommonColorPanel();
                break;

            case R.id.btn_moveLayerWindow: {
                // move the layer window to the other side & change the icon
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layerWindow.getLayoutParams();
                ImageView icon = (ImageView) findViewById(R.id.img_moveLayerWindow);
                // The opposite rule is cleared with 0 first; with both ALIGN_PARENT_LEFT and
                // ALIGN_PARENT_RIGHT set, RelativeLayout would stretch the window across the
                // parent.
                if (isLayerWindowLeft) {
                    isLayerWindowLeft = false;
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    icon.setImageResource(R.drawable.ic_switch_right_white_24);
                } else {
                    isLayerWindowLeft = true;
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    icon.setImageResource(R.drawable.ic_switch_left_white_24);
                }
                // The rules above only edit the params object; setting it again makes the view lay
                // itself out with them.
                layerWindow.setLayoutParams(params);
                break;
            }
            case R.id.btn_windowClose:
                hideWindow();
                break;
            case R.id.btn_drawStyle: {
                // inflate view
                View popupMenu = null;
                int normalIcon = 0;
                int highlight = 0;
                // the popup depends on the ordinal of the current tool
                switch (Ordinals.ordinal(currentTool)) {
                    case 0:
                    case 4: {
                        popupMenu = getLayoutInflater().inflate(R.layout.popup_draw_type, null);
                        int type = currentTool == 1 ? lineDrawType : lastStyleIndex;
                        // icons and texts are parallel arrays and must keep the same order as the
                        // popup items.
                        int[] icons = new int[]{R.id.img_menuDrawFree, R.id.img_menuDrawLine, R.id.img_menuDrawRect, R.id.img_menuDrawCircle, R.id.img_menuDrawOval,};
                        int[] texts = new int[]{R.id.txt_menuDrawFree, R.id.txt_menuDrawLine, R.id.txt_menuDrawRect, R.id.txt_menuDrawCircle, R.id.txt_menuDrawOval,};
                        int index = Ordinals.ordinal(type);
                        // An index outside the arrays leaves both ids at 0, and the popup is still
                        // shown.
                        if (index < 0 || index >= icons.length) {
                            break;
                        }
                        normalIcon = icons[index];
                        highlight = texts[index];
                        break;
                    }
                    case 1: {
                        popupMenu = getLayoutInflater().inflate(R.layout.popup_fill_type, null);
                        int[] icons = new int[]{R.id.img_menuFillNormal, R.id.img_menuFillRect, R.id.img_menuFillCircle, R.id.img_menuFillOval,};
                        int[] texts = new int[]{R.id.txt_menuFillNormal, R.id.txt_menuFillRect, R.id.txt_menuFillCircle, R.id.txt_menuFillOval,};
                        int index = Ordinals.ordinal(fillTypeIndex);
                        if (index < 0 || index >= icons.length) {
                            break;
                        }
                        normalIcon = icons[index];
                        highlight = texts[index];
                        break;
                    }
                    case 2:
                        popupMenu = getLayoutInflater().inflate(R.layout.popup_shape_type, null);
                        if (isPaintEnabled) {
                            normalIcon = R.id.img_menuShapeFill;
                            highlight = R.id.txt_menuShapeFill;
                        } else {
                            normalIcon = R.id.img_menuShapeLine;
                            highlight = R.id.txt_menuShapeLine;
                        }
                        break;
                }
                // show PopUp
                if (popupMenu != null) {
                    setFocusTint(popupMenu, normalIcon, highlight);
                    showPopup(popupMenu, findViewById(R.id.btn_drawStyle), 2, 0);
                }
                break;
            }
            case R.id.txt_fontName: {
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.font_select_dialog, null);
                // create the font caches on first use
                if (fontCache == null) {
                    fontCache = new HashMap<>();
                    fontNames = new ArrayList<>();
                    fontAdapter = new FontAdapter();
                }
                // preparation: list view and listener
                fontList = dialogView.findViewById(R.id.list_font);
                fontList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                fontList.setAdapter(fontAdapter);
                emptyFontText = dialogView.findViewById(R.id.txt_empty);
                emptyFontText.setVisibility(View.GONE);
                // show dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.d(R.string.label_text_font);
                builder.a.o = dialogView;
                builder.c(android.R.string.ok, new FontSelectListener(this));
                builder.b(NoOpPaintArtListener.INSTANCE);
                builder.a().show();
                // load the font families if none are cached yet
                if (fontNames.size() == 0) {
                    emptyFontText.setVisibility(View.VISIBLE);
                    loadFontFamilies();
                } else {
                    // check the current font in the list
                    int count = 0;
                    if (textSettings.fontName != null) {
                        // The search starts at 1, so entry 0 is what gets checked when fontName is
                        // null or matches no later entry.
                        for (int i = 1; i < fontNames.size(); i++) {
                            if (textSettings.fontName.equals(fontNames.get(i))) {
                                count = i;
                                break;
                            }
                        }
                    }
                    fontList.setItemChecked(count, true);
                    fontList.setSelection(count);
                }
                break;
            }
            // Layers
            case R.id.btn_addLayer: {
                // Layer cache creation
                if (historyLock != 0) break;
                // Layer count is capped at 30.
                if (layers.size() >= 30) break;
                Bitmap bitmap;
                try {
                    // ARGB_8888 uses 4 bytes per pixel, so a 2000x2000 canvas needs 16,000,000
                    // bytes for each layer.
                    bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                } catch (Exception e) {
                    PaintingUtils.showErrorDialog(this, getString(R.string.msg_error_out_of_memory));
                    break;
                }
                // add layer
                int newIndex = findLayerIndex(currentLayerId) + 1;
                // Pre-increment gives the new layer an id above every id handed out so far. The id
                // is taken only after the bitmap exists, but it stays consumed even if addLayer
                // returns false.
                int newId = ++lastLayerId;
                // currentLayerId moves to the new layer only when addLayer reports success.
                if (addLayer(newId, newIndex, bitmap, true)) {
                    currentLayerId = newId;
                    refreshLayers();
                }
                break;
            }
            case R.id.btn_removeLayer:
                if (historyLock != 0) break;
                // At least one layer always remains.
                if (layers.size() <= 1) break;
                removeLayer(currentLayerId, true);
                break;
            case R.id.btn_copyLayer: {
                if (historyLock != 0) break;
                if (layers.size() >= 30) break;
                // add layer into Array
                int currentIndex = findLayerIndex(currentLayerId);
                HashMap<String, Object> currentLayer = layers.get(currentIndex);
                Bitmap currentBitmap = (Bitmap) currentLayer.get("KEY_LAYER_BITMAP");
                Bitmap bitmap;
                try {
                    bitmap = Bitmap.createBitmap(currentBitmap);
                } catch (Exception e) {
                    PaintingUtils.showErrorDialog(this, getString(R.string.msg_error_out_of_memory));
                    break;
                }
                HashMap<String, Object> copyLayer = new HashMap<>();
                copyLayer.put("KEY_LAYER_ID", ++lastLayerId);
                copyLayer.put("KEY_LAYER_BITMAP", bitmap);
                // The copy carries every per-layer attribute of its source. A new layer attribute
                // key has to be added here too, or copies will lack it.
                copyLayer.put("KEY_LAYER_VISIBILITY", currentLayer.get("KEY_LAYER_VISIBILITY"));
                copyLayer.put("KEY_LAYER_TRANSPARENCY", currentLayer.get("KEY_LAYER_TRANSPARENCY"));
                copyLayer.put("KEY_LAYER_SATURATION", currentLayer.get("KEY_LAYER_SATURATION"));
                copyLayer.put("KEY_LAYER_BLEND_MODE", currentLayer.get("KEY_LAYER_BLEND_MODE"));
                copyLayer.put("KEY_LAYER_LOCK", currentLayer.get("KEY_LAYER_LOCK"));
                copyLayer.put("KEY_LAYER_PROTECT_TRANSPARENCY", currentLayer.get("KEY_LAYER_PROTECT_TRANSPARENCY"));
                // The copy goes directly above its source; the history index below must match this
                // slot.
                layers.add(currentIndex + 1, copyLayer);
                currentLayerId = lastLayerId;
                refreshLayers();
                // history
                HashMap<String, Object> history = new HashMap<>();
                history.put("KEY_HISTORY_TYPE", PaintConstants.PaintAction.LAYER_ADD);
                history.put("KEY_HISTORY_LAYER_ID", currentLayerId);
                history.put("KEY_HISTORY_LAYER_INDEX", currentIndex + 1);
                // Copy records its own LAYER_ADD entry instead of going through addLayer, so this
                // entry must stay in step with the one addLayer writes.
                addHistory(history, true);
                break;
            }
            case R.id.btn_joinLayer: {
                if (historyLock != 0) break;
                // get indexes
                int layerIndex1 = findLayerIndex(currentLayerId);
                HashMap<String, Object> layer1 = layers.get(layerIndex1);
                // The bottom layer has nothing below it to merge into.
                if (layerIndex1 <= 0) break;
                // merge the current layer onto the one below it
                int id2 = currentLayerId;
                int index2 = layerIndex1;
                Bitmap bitmap2 = (Bitmap) layer1.get("KEY_LAYER_BITMAP");
                int layerIndex2 = layerIndex1 - 1;
                HashMap<String, Object> layer2 = layers.get(layerIndex2);
                int index1 = layerIndex2;
                int id1 = (Integer) layer2.get("KEY_LAYER_ID");
                Bitmap bitmap1 = (Bitmap) layer2.get("KEY_LAYER_BITMAP");
                Bitmap bitmap;
                try {
                    // The lower layer is copied and the upper one is drawn over it with a plain
                    // Paint. The upper layer's transparency, saturation and blend settings are not
                    // applied to the merged pixels.
                    bitmap = Bitmap.createBitmap(bitmap1);
                } catch (Exception e) {
                    PaintingUtils.showErrorDialog(this, getString(R.string.msg_error_out_of_memory));
                    break;
                }
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(bitmap2, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
                // layer object creation; delete old layers first
                layers.remove(layerIndex1);
                layers.remove(layerIndex2);
                HashMap<String, Object> newLayer = new HashMap<>();
                int newId = ++lastLayerId;
                newLayer.put("KEY_LAYER_ID", newId);
                newLayer.put("KEY_LAYER_BITMAP", bitmap);
                // The merged layer starts from default attributes rather than inheriting either
                // source's. These are the same defaults btn_resetLayerTune restores.
                newLayer.put("KEY_LAYER_VISIBILITY", true);
                newLayer.put("KEY_LAYER_TRANSPARENCY", 0);
                newLayer.put("KEY_LAYER_SATURATION", 100);
                newLayer.put("KEY_LAYER_BLEND_MODE", "");
                newLayer.put("KEY_LAYER_LOCK", false);
                newLayer.put("KEY_LAYER_PROTECT_TRANSPARENCY", false);
                // The merged layer takes the lower layer's slot, which is index1 in the history
                // entry.
                layers.add(layerIndex2, newLayer);
                currentLayerId = newId;
                refreshLayers();
                // add history after layers updated
                HashMap<String, Object> history = new HashMap<>();
                history.put("KEY_HISTORY_TYPE", PaintConstants.PaintAction.LAYER_JOIN);
                history.put("KEY_HISTORY_LAYER_ID", currentLayerId);
                // index1 is recorded both as the result's index and as the first source's index,
                // because the result sits where the lower layer was.
                history.put("KEY_HISTORY_LAYER_INDEX", index1);
                history.put("KEY_HISTORY_JOIN1_LAYER_ID", id1);
                history.put("KEY_HISTORY_JOIN1_LAYER_INDEX", index1);
                history.put("KEY_HISTORY_JOIN2_LAYER_ID", id2);
                history.put("KEY_HISTORY_JOIN2_LAYER_INDEX", index2);
                addHistory(history, true);
                break;
            }
            case R.id.btn_resetLayerTune: {
                // Attributes are reset on the layer at selectedLayerIndex, while the canvas is
                // refreshed for currentLayerId.
                HashMap<String, Object> currentLayer = layers.get(selectedLayerIndex);
                currentLayer.put("KEY_LAYER_SATURATION", 100);
                currentLayer.put("KEY_LAYER_TRANSPARENCY", 0);
                currentLayer.put("KEY_LAYER_BLEND_MODE", "");
                currentLayer.put("KEY_LAYER_LOCK", false);
                currentLayer.put("KEY_LAYER_PROTECT_TRANSPARENCY", false);
                layers.set(selectedLayerIndex, currentLayer);
                layerAdapter.notifyDataSetChanged();
                canvasView.switchLayer(currentLayerId);
                updateLayerControls();
                break;
            }
            case R.id.btn_resetTune:
                resetTuneSettings();
                break;
            case R.id.btn_resetRangeTune:
                // Range tune resets to the same neutral values as layers, transparency 0 and
                // saturation 100.
                canvasView.rangeTransparency = 0;
                canvasView.rangeSaturation = 100;
                canvasView.invalidate();
                refreshRangeSeekBars();
        }
    }

}
