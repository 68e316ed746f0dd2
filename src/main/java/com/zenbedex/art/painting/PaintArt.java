package com.zenbedex.art.painting;

import app.ads.BrushHelper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import billing.BillingConnectionListener;
import billing.BillingResponseListener;
import billing.BillingStateListener;
import app.brush.BrushBase;
import app.brush.BrushFactory;
import com.google.android.material.navigation.NavigationView;
import eraser.EraseTool;
import app.fill.BasePattern;
import shape.BaseShape;
import shape.ShapeFactory;
import app.textfx.TextStyle;
import app.painting.ui.ArrayHolderViewModel;
import app.painting.ui.PreviewView;
import app.painting.ui.RangePathView;
import widget.ColorMode;

import java.util.ArrayList;
import java.util.HashMap;

public class PaintArt extends c.f implements
        NavigationView.OnNavigationItemSelectedListener, CompoundButton.OnCheckedChangeListener,
        SettingDialog.OnSettingListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener,
        LayerEditorView.Listener, PopupWindow.OnDismissListener, PaintPopup.OnPopupListener, Runnable,
        BillingStateListener, BillingConnectionListener, BillingResponseListener,
        CursorSettingDialog.OnCursorSettingListener, GridSettingDialog.OnGridSettingListener,
        RulerSettingDialog.OnRulerSettingListener, IntervalSettingDialog.OnIntervalSettingListener,
        AdapterView.OnItemSelectedListener, ColorPaletteView.OnColorPickListener {
    public SharedPreferences pref;
    // fill params by key
    public HashMap<String, String[]> blendModes;
    public View panel;
    public boolean hasInited;
    public BaseShape styShape;
    public RangePathView vwBrush;
    // shape params by key
    public HashMap<String, String[]> shapeTunes;
    public LayerEditorView vwCanvas;
    public ArrayHolderViewModel adpLayers;
    public TextStyle styText;
    public LinearLayout layoutLayers;
    public LinearLayout layoutAlpha;
    public LinearLayout colorGroup;
    // text params by key
    public HashMap<String, String[]> fontAliases;
    public LinearLayout fontGroup;
    /**
     * layers.
     */
    public ArrayList<HashMap<String, Object>> lyrs;
    public SeekBar opacitySeekBar;
    public boolean isSaving;
    public TextView opacityLabel;
    public ArrayList<HashMap<String, Object>> histList;
    public HashMap<String, Object> currentHistoryEntry;
    public TextView mTipFont;
    // file path
    public String workDir;
    public ProgressBar progressBar;
    public float imgMaxH;
    public int cTool;
    public PreviewView vwPaint;
    public String autoKeep;
    public ColorPaletteView colorPaletteView;
    public int lastToolIndex;
    public PaintPopup toolPopup;
    public PaintPopup menuPopup;
    public HistorySerializer.Entry[] entries;
    public int commonColor;
    public HistorySerializer.Record[] records;
    public BrushBase styBrush;
    public int mPanelMode;
    // brush params by key
    public HashMap<String, String[]> brushTuneC;
    public int mEraseMode;
    public EraseTool styEraser;
    // eraser params by key
    public HashMap<String, String[]> brushTuneB;
    public GridView gridView;
    public GridView gridColors;
    public int colorType;
    public BasePattern styFill;
    public final PorterDuffColorFilter customFilter = new PorterDuffColorFilter(-32688, PorterDuff.Mode.SRC_ATOP);
    public boolean isBarHidden = false;
    public int cMode = 1;
    public boolean isShowToolbar = false;
    public boolean isAntialias = true;
    public boolean isSnapLine = false;
    public boolean isAutoHideBar = false;
    public boolean isShowSelection = false;
    public boolean isShowCanvasSize = false;
    public boolean isShowGrid = false;
    public boolean antialiasEnabled = false;
    public boolean bl = false;
    public boolean isShowTransparent = false;
    public boolean isBlur = false;
    public boolean hasSetColorsNum = false;
    public boolean hasRegionValue = false;
    public boolean hasState = true;
    public boolean isAutoSnapLine = false;
    public int lastPB = 2;
    public int fontIndex = 0;
    public int fontSize = 0;
    public int cBrush = 0; // basic brush
    public int mDrawType = 1;
    public int eraseTool = 1;
    public int cFill = 0; // default fill pen
    public int lastPG = 0;
    public int fillStyle = 1;
    public int shapeType = 0;
    public boolean isRectangleSelection = false;
    public boolean fullSizeFlag = false;
    public int historyIndex = -1;
    // number of history writes in progress
    public int historyLock = 0;
    public int drawType = 1;

    /**
     * A mode of 0 throws a NullPointerException. Modes other than 1 and 2 change no views but are
     * still stored in mPanelMode.
     */
    public final void setPanelMode(int panelMode) {
        if (panelMode == 0) {
            throw null;
        }
        switch (panelMode) {
            case 1:
                findViewById(R.id.layout_paintMenu).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_editMenu).setVisibility(View.GONE);
                break;
            case 2:
                findViewById(R.id.layout_paintMenu).setVisibility(View.GONE);
                findViewById(R.id.layout_editMenu).setVisibility(View.VISIBLE);
                // Copy and cut are hidden in the edit menu while tool 7 is active.
                findViewById(R.id.btn_copyEdit).setVisibility(cTool == 7 ? View.GONE : View.VISIBLE);
                findViewById(R.id.btn_cutEdit).setVisibility(cTool == 7 ? View.GONE : View.VISIBLE);
                break;
        }
        mPanelMode = panelMode;
    }

    /**
     * reset the style of the current tool and apply it again.
     */
    public final void applyCurrentTool() {
        // Each branch resets the style and then puts back the mode held in this activity
        // (mDrawType, fillStyle, isRectangleSelection, eraseTool), so the reset does not lose the
        // draw mode the user picked.
        if (cTool == 1) {
            styBrush.reset();
            selectTool(1);
            styBrush.shapeType = mDrawType;
            refreshBrushPanel();
            vwPaint.setStrokeEngine(styBrush, true);
        } else if (cTool == 2) {
            styFill.reset();
            selectTool(2);
            styFill.style = fillStyle;
            refreshFillPanel();
            vwPaint.setFill(styFill);
        } else if (cTool == 3) {
            styShape.reset();
            selectTool(3);
            styShape.filled = isRectangleSelection;
            refreshShapePanel();
            vwPaint.setShape(styShape);
            vwCanvas.refreshOverlay();
        } else if (cTool == 4) {
            styText.reset();
            selectTool(4);
            updateTextControls();
            vwPaint.setText(styText);
            vwCanvas.refreshOverlay();
        } else if (cTool == 5) {
            // The eraser branch does not call selectTool.
            styEraser.reset();
            styEraser.drawMode = eraseTool;
            refreshEraserPanel();
            vwPaint.setPaintSource(styEraser, true);
        }
    }

    /**
     * display selected color in the common color view.
     */
    public final void updateCommonColor() {
        commonColor = PaintingUtils.composeArgb(255, getCurrentColor());
        findViewById(R.id.view_commonColor).setBackgroundColor(commonColor);
    }

    /**
     * animate the paste button.
     */
    public final void animatePasteButton() {
        ImageButton btnPaste = findViewById(R.id.btn_paste);
        // rotation() animates to an absolute angle, so a later call only spins the button if its
        // rotation has been set back below 360.
        btnPaste.animate().rotation(360f).setStartDelay(500).setDuration(500)
                .setListener(new RotationResetListener(btnPaste));
    }

    public final void updateDrawStyleIcon() {
        ImageButton btnDrawStyle = findViewById(R.id.btn_drawStyle);
        // The square icon is the fallback. Brush or eraser mode 2, and shape with
        // isRectangleSelection off, keep it.
        int draw = R.drawable.ic_draw_square_black_48;
        switch (cTool) {
            case 1:
            case 5:
                int drawType = (cTool == 1) ? mDrawType : eraseTool;
                switch (ColorMode.ordinalOf(drawType)) {
                    case 1: // straight line
                        draw = R.drawable.ic_draw_straight_black_48;
                        break;
                    case 2: // square
                        break;
                    case 3: // circle
                        draw = R.drawable.ic_draw_circle_black_48;
                        break;
                    case 4: // oval
                        draw = R.drawable.ic_draw_oval_black_48;
                        break;
                    default:// free hand
                        draw = R.drawable.ic_draw_free_black_48;
                        break;
                }
                break;
            case 2:
                switch (ColorMode.ordinalOf(fillStyle)) {
                    case 0:
                        draw = R.drawable.ic_color_fill_black_48;
                        break;
                    case 1:
                        draw = R.drawable.ic_fill_square_black_48;
                        break;
                    case 2:
                        draw = R.drawable.ic_fill_circle_black_48;
                        break;
                    case 3:
                        draw = R.drawable.ic_fill_oval_black_48;
                        break;
                    default:
                        draw = R.drawable.ic_draw_free_black_48;
                        break;
                }
                break;
            case 3:
                if (isRectangleSelection) {
                    draw = R.drawable.ic_fill_square_black_48;
                }
                break;
            default:
                draw = R.drawable.ic_draw_free_black_48;
                break;
        }
        btnDrawStyle.setImageDrawable(getResources().getDrawable(draw));
    }

    /**
     * write the pending history entry, and its layer bitmap if needed, into the work folder.
     *
     * @return result message, what is 0 on success.
     */
    public final synchronized Message buildHistoryMessage() {
        // synchronized on the activity, so concurrent callers change histList and historyIndex one
        // at a time. historyLock stays raised from here until the return, including when an
        // exception is caught.
        Message msg = new Message();
        historyLock++;
        try {
            HashMap<String, Object> history = currentHistoryEntry;
            boolean withFile = fullSizeFlag;
            if (withFile) {
                // Only entries pushed with withFile carry a layer image. The file name is stored
                // only if the PNG write reports what == 0.
                int layerID = (Integer) history.get("KEY_HISTORY_LAYER_ID");
                Bitmap bk = Bitmap.createBitmap(getLayerBitmap(layerID));
                msg = PaintingUtils.saveLayerPng(workDir, layerID, bk);
                if (msg.what == 0) {
                    history.put("KEY_HISTORY_LAYER_FILE_NAME", msg.obj);
                }
            } else {
                msg.what = 0;
            }
            if (msg.what == 0) {
                // drop the entries after the current one
                while (historyIndex < histList.size() - 1) {
                    int i = histList.size() - 1;
                    HashMap<String, Object> m = histList.get(i);
                    if (m.get("KEY_HISTORY_LAYER_FILE_NAME") != null) {
                        PaintingUtils.deleteFileIn(workDir,
                                (String) m.get("KEY_HISTORY_LAYER_FILE_NAME"));
                    }
                    histList.remove(i);
                }
                histList.add(history);

                if (withFile) {
                    String firstFile = null;
                    int savedSize = 0;
                    int firstLayerID = 0;
                    int firstIndex = 0;
                    // Counts the entries that own a layer file and remembers the oldest such
                    // entry.
                    for (int ii = 0; ii < histList.size(); ii++) {
                        HashMap<String, Object> m = histList.get(ii);
                        if (m.get("KEY_HISTORY_LAYER_FILE_NAME") != null) {
                            savedSize++;
                            int layerID = (Integer) m.get("KEY_HISTORY_LAYER_ID");
                            if (savedSize == 1) {
                                firstFile = (String) m.get("KEY_HISTORY_LAYER_FILE_NAME");
                                firstIndex = ii;
                                firstLayerID = layerID;
                            }
                        }
                    }
                    // keep at most 10 saved layer files, dropping the oldest entries
                    if (savedSize > 10) {
                        PaintingUtils.deleteLayerFile(workDir, firstLayerID, firstFile);
                        for (int j = 0; j <= firstIndex; j++) {
                            histList.remove(0);
                        }
                    }
                }
                // If writing the history and layers fails, the new entry and its layer file are
                // removed again. historyIndex is then set to the last entry either way.
                msg = PaintingUtils.saveHistoryAndLayers(this, histList,
                        lyrs);
                if (msg.what != 0) {
                    histList.remove(histList.size() - 1);
                    if (withFile) {
                        PaintingUtils.deleteFileIn(workDir,
                                (String) history.get("KEY_HISTORY_LAYER_FILE_NAME"));
                    }
                }
                historyIndex = histList.size() - 1;
            }
        } catch (Exception e) {
            // Any exception is reported as what == 1, with the exception text in obj.
            msg.what = 1;
            msg.obj = e.toString();
        }
        historyLock--;
        return msg;
    }

    public final void syncToolSettings() {
        // Stores every tool's current parameters in its map, keyed by the tool's key. Null tools
        // are skipped by the save methods.
        saveBrushParams(styBrush);
        saveFillParams(styFill);
        saveShapeParams(styShape);
        saveTextParams(styText);
        saveEraserParams(styEraser);
    }

    /**
     * add layer.
     */
    public final boolean addLayer(int id, int newIndex, Bitmap bitmap,
                                  boolean saveH) {
        // A null bitmap returns false, with no change to lyrs or history.
        if (bitmap == null) {
            return false;
        }
        HashMap<String, Object> mi = new HashMap<>();
        // New layers start visible, with transparency 0, saturation 100, an empty blend mode,
        // unlocked, and without transparency protection.
        mi.put("KEY_LAYER_ID", id);
        mi.put("KEY_LAYER_BITMAP", bitmap);
        mi.put("KEY_LAYER_VISIBILITY", true);
        mi.put("KEY_LAYER_TRANSPARENCY", 0);
        mi.put("KEY_LAYER_SATURATION", 100);
        mi.put("KEY_LAYER_BLEND_MODE", "");
        mi.put("KEY_LAYER_LOCK", false);
        mi.put("KEY_LAYER_PROTECT_TRANSPARENCY", false);

        // An index at or past the end appends. The history entry still records the requested
        // newIndex, not the position actually used. A negative index throws from ArrayList.add.
        if (newIndex < lyrs.size()) {
            lyrs.add(newIndex, mi);
        } else {
            lyrs.add(mi);
        }
        if (saveH) {
            HashMap<String, Object> tb = new HashMap<>();
            tb.put("KEY_HISTORY_TYPE", HistorySerializer.HistoryType.LAYER_ADD);
            tb.put("KEY_HISTORY_LAYER_ID", id);
            tb.put("KEY_HISTORY_LAYER_INDEX", newIndex);
            // Layer adds are pushed with a layer file, so the new layer's bitmap is written with
            // the entry.
            pushHistory(tb, true);
        }
        return true;
    }

    /**
     * save brush params into a hash map.
     *
     * @param b brush.
     */
    public final void saveBrushParams(BrushBase b) {
        // Values are stored by position as strings, replacing any earlier array under the same
        // brush key. Slot 9 is always an empty string.
        if (b == null) {
            return;
        }
        String[] params = {Float.toString(b.size), Float.toString(b.minSize),
                Float.toString(b.opacity), Float.toString(b.hardness),
                Float.toString(b.spacing), Float.toString(b.jitter),
                Float.toString(b.angle), Integer.toString(b.color),
                Integer.toString(b.secondColor), "", b.isPressure() ? "1" : "0",
                joinIntArray(b.getColors()), Float.toString(b.scatter),
                Float.toString(b.roundness), Float.toString(b.smoothing),
                Integer.toString(b.textureId)
        };
        brushTuneC.put(b.key, params);
    }

    /**
     * queue a history item to be saved on the worker thread.
     */
    public final void pushHistory(HashMap<String, Object> tb, boolean withFile) {
        // The entry and the file flag are handed over through fields and read later by the worker
        // started in mode 3. No progress bar is shown.
        currentHistoryEntry = tb;
        fullSizeFlag = withFile;
        startWorker(3, false);
    }

    public final void saveEraserParams(EraseTool t) {
        if (t == null) {
            return;
        }
        String[] params = {Float.toString(t.size),
                Float.toString(t.hardness), Integer.toString(t.alpha)};
        brushTuneB.put(t.key, params);
    }

    /**
     * returns v * buff[2] + buff[0], clamped to [buff[0], buff[1]].
     */
    public final float clampValue(float v, float[] buff) {
        // buff[0] is the minimum, buff[1] the maximum, buff[2] the scale, so buff needs at least
        // three items. For example, v = 0.5 with {1, 10, 20} gives 0.5 * 20 + 1 = 11, clamped to
        // 10.
        float value = v * buff[2] + buff[0];
        if (value < buff[0]) {
            value = buff[0];
        } else if (value > buff[1]) {
            value = buff[1];
        }
        return value;
    }

    public final void saveFillParams(BasePattern f) {
        if (f == null) {
            return;
        }
        String[] params = {Float.toString(f.size), Float.toString(f.opacity),
                Float.toString(f.hardness), Float.toString(f.spacing),
                Float.toString(f.jitter), Float.toString(f.angle),
                Float.toString(f.scatter), Float.toString(f.roundness),
                Integer.toString(f.color), "", f.isPressure() ? "1" : "0",
                joinIntArray(f.getColors()), Float.toString(f.smoothing),
                Float.toString(f.density)};
        blendModes.put(f.key, params);
    }

    /**
     * start calculating thread.
     */
    public final void startWorker(int mode, boolean isShowProgress) {
        // The mode is held in drawType for the new thread. Every call starts a separate thread.
        // The progress bar is only shown here, never hidden.
        drawType = mode;
        if (isShowProgress) {
            progressBar.setVisibility(View.VISIBLE);
        }
        new Thread(this).start();
    }

    /**
     * save shape params into a hashmap.
     */
    public final void saveShapeParams(BaseShape sp) {
        if (sp == null) {
            return;
        }
        String[] params = {Float.toString(sp.lineWidth),
                Float.toString(sp.cornerRadius), Float.toString(sp.rotation),
                Float.toString(sp.opacity),
                Float.toString(sp.blur),
                sp.filled ? "1" : "0",
                sp.isAntialias() ? "1" : "0",
                Integer.toString(sp.color),
                Integer.toString(sp.fillColor),
                Integer.toString(sp.sides),
                Integer.toString(sp.lineStyle)};
        shapeTunes.put(sp.key, params);
    }

    public final void setToolParam(int newValue) {
        // Only brush (1) and eraser (5) take a draw mode. The mode is kept both on the style and
        // in the activity field so a reset or a brush switch can reapply it. The icon is refreshed
        // for every tool.
        if (cTool == 1) {
            styBrush.shapeType = newValue;
            mDrawType = newValue;
        } else if (cTool == 5) {
            styEraser.drawMode = newValue;
            eraseTool = newValue;
        }
        updateDrawStyleIcon();
    }

    /**
     * Save text params.
     */
    public final void saveTextParams(TextStyle params) {
        if (params == null) {
            return;
        }
        String[] textParams = {Float.toString(params.textSize),
                Float.toString(params.letterSpacing),
                Float.toString(params.lineSpacing),
                Float.toString(params.shadowRadius),
                Float.toString(params.shadowDx),
                Float.toString(params.shadowDy),
                Integer.toString(params.color),
                Integer.toString(params.shadowColor),
                params.isBold() ? "1" : "0",
                params.isItalic() ? "1" : "0",
                params.isUnderline() ? "1" : "0",
                joinIntArray(params.getColors())};
        fontAliases.put(params.key, textParams);
    }

    public final void setFillType(int newType) {
        // Kept in fillStyle as well, so a new or reset fill gets the same style back.
        styFill.style = newType;
        fillStyle = newType;
        updateDrawStyleIcon();
    }

    /**
     * select one brush from library.
     *
     * @param id brush id.
     */
    public final void selectBrush(int id) {
        cBrush = id;
        // The outgoing brush's values are saved before styBrush is replaced, so returning to that
        // brush key restores them.
        saveBrushParams(styBrush);
        styBrush = BrushFactory.create(this, pref, cBrush);
        applyStoredParams(styBrush);
        selectTool(1);
        // The remembered draw type is set on the new brush after selectTool.
        styBrush.shapeType = mDrawType;
        refreshBrushPanel();
        vwPaint.setStrokeEngine(styBrush, true);
        vwCanvas.setBrush(styBrush);
    }

    public final void updateTabs() {
        LinearLayout tabHome = findViewById(R.id.btn_paintHome);
        LinearLayout tabBrush = findViewById(R.id.btn_paintTune);
        LinearLayout tabFill = findViewById(R.id.btn_colorPalette);
        LinearLayout tabShape = findViewById(R.id.btn_colorTune);
        LinearLayout tabText = findViewById(R.id.btn_editText);
        // Every tab is first reset to unselected and clickable. The switch below then focuses the
        // current one and disables its click.
        tabHome.setBackgroundResource(R.drawable.tab_button_selector);
        tabBrush.setBackgroundResource(R.drawable.tab_button_selector);
        tabFill.setBackgroundResource(R.drawable.tab_button_selector);
        tabShape.setBackgroundResource(R.drawable.tab_button_selector);
        tabText.setBackgroundResource(R.drawable.tab_button_selector);
        tabHome.setClickable(true);
        tabBrush.setClickable(true);
        tabFill.setClickable(true);
        tabShape.setClickable(true);
        tabText.setClickable(true);

        TextView txtTabParam0 = findViewById(R.id.txt_tune0);
        LinearLayout layoutTabParam0 = findViewById(R.id.layout_tune0);
        TextView txtTransparency = findViewById(R.id.txt_transparency);
        LinearLayout layoutTransparency = findViewById(R.id.layout_transparency);

        LinearLayout layoutTabParamTool = findViewById(R.id.layout_paintTune);
        LinearLayout layoutTabParamShape = findViewById(R.id.layout_colorTune);
        LinearLayout layoutTabText = findViewById(R.id.layout_editText);
        LinearLayout ll = findViewById(R.id.layout_useColors);
        Spinner spn = findViewById(R.id.spn_colorQuantity);
        LinearLayout ll2 = findViewById(R.id.layout_useColorsControl);

        // Transparency controls are hidden for the eraser tool and for mode 5.
        if (cTool == 5 || cMode == 5) {
            txtTransparency.setVisibility(View.GONE);
            layoutTransparency.setVisibility(View.GONE);
        } else {
            txtTransparency.setVisibility(View.VISIBLE);
            layoutTransparency.setVisibility(View.VISIBLE);
        }
        // The colors row appears only in modes 3 and 4 once hasSetColorsNum is set. Its extra
        // controls need more than one color.
        if ((cMode == 3 || cMode == 4) && hasSetColorsNum) {
            ll.setVisibility(View.VISIBLE);
            if (hasRegionValue)
                spn.setVisibility(View.VISIBLE);
            else
                spn.setVisibility(View.GONE);
            if (colorPaletteView.getColorsNumber() > 1)
                ll2.setVisibility(View.VISIBLE);
            else
                ll2.setVisibility(View.GONE);
        } else
            ll.setVisibility(View.GONE);
        // With bl set, colorType is forced to 1 while antialiasEnabled is on. Otherwise a
        // colorType of 1 moves to 2.
        if (bl) {
            if (antialiasEnabled) {
                colorType = 1;
            } else if (colorType == 1) {
                colorType = 2;
            }
        }
        // Cases follow ColorMode.ordinalOf(cMode), not cMode itself.
        switch (ColorMode.ordinalOf(cMode)) {
            case 0: // home
                txtTabParam0.setVisibility(hasState ? View.VISIBLE : View.INVISIBLE);
                layoutTabParam0.setVisibility(hasState ? View.VISIBLE : View.INVISIBLE);
                layoutTabParamTool.setVisibility(View.GONE);
                layoutTabParamShape.setVisibility(View.GONE);
                layoutTabText.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                gridColors.setVisibility(View.GONE);
                tabHome.setBackgroundResource(R.drawable.tab_button_focus);
                tabHome.setClickable(false);
                break;
            case 1: // paint tune
                txtTabParam0.setVisibility(hasState ? View.VISIBLE : View.INVISIBLE);
                layoutTabParam0.setVisibility(hasState ? View.VISIBLE : View.INVISIBLE);
                layoutTabParamTool.setVisibility(View.VISIBLE);
                layoutTabParamShape.setVisibility(View.GONE);
                layoutTabText.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                gridColors.setVisibility(View.GONE);
                tabBrush.setBackgroundResource(R.drawable.tab_button_focus);
                tabBrush.setClickable(false);
                break;
            case 2: // color palette
                txtTabParam0.setVisibility(View.GONE);
                layoutTabParam0.setVisibility(View.GONE);
                refreshPaletteGrid();
                layoutTabParamTool.setVisibility(View.GONE);
                layoutTabParamShape.setVisibility(View.GONE);
                layoutTabText.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                gridColors.setVisibility(View.VISIBLE);
                tabFill.setBackgroundResource(R.drawable.tab_button_focus);
                tabFill.setClickable(false);
                break;
            case 3: // color tune
                txtTabParam0.setVisibility(View.GONE);
                layoutTabParam0.setVisibility(View.GONE);
                refreshColorPanel();
                layoutTabParamTool.setVisibility(View.GONE);
                layoutTabParamShape.setVisibility(View.VISIBLE);
                layoutTabText.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                gridColors.setVisibility(View.GONE);
                tabShape.setBackgroundResource(R.drawable.tab_button_focus);
                tabShape.setClickable(false);
                break;
            case 4: // text
                txtTabParam0.setVisibility(View.GONE);
                layoutTabParam0.setVisibility(View.GONE);
                layoutTabParamTool.setVisibility(View.GONE);
                layoutTabParamShape.setVisibility(View.GONE);
                layoutTabText.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                gridColors.setVisibility(View.GONE);
                tabText.setBackgroundResource(R.drawable.tab_button_focus);
                tabText.setClickable(false);
                break;
            default:
                break;
        }

    }

    /**
     * select one fill method from library.
     *
     * @param id id of fill.
     */
    public final void selectFill(int id) {
        cFill = id;
        // Same order as selectBrush: the old fill's values are saved before styFill is replaced.
        saveFillParams(styFill);
        styFill = BrushHelper.createFill(this, cFill);
        restoreFillStyle(styFill);
        selectTool(2);
        styFill.style = fillStyle;
        refreshFillPanel();
        vwPaint.setFill(styFill);
        vwCanvas.setFill(styFill);
    }

    /**
     * switch the active tool.
     *
     * @param product tool type.
     */
    public final void selectToolType(int product) {

        // Choosing the active tool again does nothing. cTool 0 never matches, so the first
        // selection always runs.
        if (cTool != 0 && cTool == product) {
            return;
        }
        ImageView imgPaintTools = findViewById(R.id.img_paint);
        ImageView imgEraserTools = findViewById(R.id.img_erase);
        // cTool still holds the previous tool during selectTool and the switch. It is updated only
        // after vwCanvas.setTool.
        this.selectTool(product);
        switch (product) {
            case 0:
                // Tool 0 throws a NullPointerException after selectTool has run, leaving cTool
                // unchanged.
                throw null;
            case 1:
                // ---set brush---//
                imgPaintTools.setImageDrawable(getResources()
                        .getDrawable(R.drawable.ic_brush_black_48));
                vwPaint.setStrokeEngine(styBrush, true);
                break;
            case 2:
                // ---set fill tools---//
                imgPaintTools.setImageDrawable(getResources()
                        .getDrawable(R.drawable.ic_color_fill_black_48));
                vwPaint.setFill(styFill);
                break;
            case 3:
                // ---set shape---//
                imgPaintTools.setImageDrawable(getResources()
                        .getDrawable(R.drawable.ic_category_black_48));
                vwPaint.setShape(styShape);
                break;
            case 4:
                // ---set the text style
                imgPaintTools.setImageDrawable(getResources()
                        .getDrawable(R.drawable.ic_text_fields_black_48));
                vwPaint.setText(styText);
                break;
            case 5:
                // ---set eraser---//
                vwPaint.setPaintSource(styEraser, true);
                break;
            case 6:
                // Tool 6 passes mEraseMode on and gives the canvas no style below.
                setToolType(mEraseMode);
                break;
            default:
                break;
        }
        // set color filter of image view.
        if (product == 5) {
            imgPaintTools.setColorFilter(null);
            imgEraserTools.setColorFilter(customFilter);
        } else {
            imgPaintTools.setColorFilter(customFilter);
            imgEraserTools.setColorFilter(null);
        }
        vwCanvas.setTool(product);
        cTool = product;
        // pass the style to the canvas.
        if (product == 1) {
            vwCanvas.setBrush(styBrush);
        } else if (product == 2) {
            vwCanvas.setFill(styFill);
        } else if (product == 3) {
            vwCanvas.setShape(styShape);
        } else if (product == 4) {
            vwCanvas.setText(styText);
        } else if (product == 5) {
            vwCanvas.setErase(styEraser);
        }
        refreshToolPanel();
        updateButtonVisibility();
    }

    /**
     * select the shape style.
     *
     * @param id shape type.
     */
    public final void selectShape(int id) {
        shapeType = id;
        // Same order as selectBrush: the old shape's values are saved before styShape is replaced.
        // The filled flag is then restored from isRectangleSelection.
        saveShapeParams(styShape);
        styShape = ShapeFactory.create(this, shapeType);
        applyShapeStyle(styShape);
        selectTool(3);
        styShape.filled = isRectangleSelection;
        refreshShapePanel();
        vwPaint.setShape(styShape);
        vwCanvas.setShape(styShape);
    }
}
