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
import android.app.AlertDialog;
import android.view.MenuItem;
import android.os.Looper;
import android.os.Environment;
import android.widget.RadioButton;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import app.painting.ui.ExportFileListener;
import app.painting.ui.ResetToolListener;
import app.painting.ui.SaveFolderListener;
import app.painting.ui.TypefaceLoadListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.ArrayAdapter;
import app.painting.ui.DeleteDataListener;
import app.painting.ui.PaintArtActionListener;
import app.painting.ui.PaintArtOptionListener;
import app.textfx.StyleFactory;
import java.util.Arrays;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.SwitchCompat;
import app.painting.ui.DatabaseHelper;
import java.io.File;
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
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import d2.g1_2;
import app.painting.ui.EmptyCallback;
import com.mobeta.android.dslv.DragSortListView;
import w1.AdListener;
import w1.AdRequest;
import w1.AdSize;
import w1.AdView;
import w1.LoadAdError;
import java.util.Date;
import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import androidx.drawerlayout.widget.DrawerLayout;
import app.ads.CsvReader;
import app.painting.ui.EmptyDialogListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ListView;
import app.painting.ui.FontSelectListener;
import app.painting.ui.NoOpPaintArtListener;
import androidx.appcompat.app.AppCompatActivity;
import com.zenbedex.art.painting.LayerEditorView.DataKey;
import com.zenbedex.art.painting.PaintConstants.PaintAction;
import com.zenbedex.art.painting.PaintConstants.StrokeCap;
import android.os.Bundle;
import androidx.core.content.FileProvider;
import java.io.DataOutputStream;
import java.io.OutputStream;
import android.content.res.Configuration;
import android.graphics.BlurMaskFilter;
import android.graphics.DashPathEffect;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import app.ads.ComponentUtils;
import app.painting.ui.ClearTextListener2;
import app.painting.ui.TextChangeListener;
import android.content.pm.PackageManager;
import android.os.Handler;
import androidx.documentfile.provider.DocumentFile;
import app.painting.ui.CsvWriter;
import app.painting.ui.PurchaseUpdateListener;
import s1.b0_2;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.util.zip.ZipOutputStream;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SimpleAdapter;
import com.android.billingclient.api.Purchase;
import app.painting.ui.ColorStripView;
import app.painting.ui.LayerMoreMenuListener;
import app.painting.ui.LayerTuneClickListener;
import app.painting.ui.LayerVisibilityToggleListener;
import app.painting.ui.SaveTaskListener;
import java.util.List;
import java.util.Map;

public class PaintArt extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, CompoundButton.OnCheckedChangeListener,
        ColorPickerView.OnColorChangedListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener,
        LayerEditorView.CanvasHost, PopupWindow.OnDismissListener, IconSelectorView.OnIconSelectListener, Runnable,
        s1.d_2, s1.i_2, s1.b_2,
        CursorSettingFragment.CursorSettingListener, GridSettingFragment.GridSettingListener,
        RulerSettingDialog.OnRulerSettingListener, IntervalSettingDialog.OnIntervalSettingListener,
        AdapterView.OnItemSelectedListener, ColorPaletteView.OnColorPickListener {
    public boolean hasInited;
    public LinearLayout layoutLayers;
    public LinearLayout layoutAlpha;
    public LinearLayout colorGroup;
    public LinearLayout fontGroup;
    public boolean isSaving;
    public TextView mTipFont;
    public String autoKeep;
    public int previousTool;
    public PaintConstants.StrokeParam[] brushTuneTypes;
    public PaintConstants.ShadowParam[] eraserTuneTypes;
    public int brushSize2;
    public boolean isBarHidden = false;
    public boolean isShowToolbar = false;
    public boolean isSnapLine = false;
    public boolean isAutoHideBar = false;
    public boolean isShowSelection = false;
    public boolean isShowCanvasSize = false;
    public boolean isShowGrid = false;
    public boolean isShowTransparent = false;
    public boolean isBlur = false;
    public boolean colorSet = false;
    public boolean hasRegion = false;
    public boolean isAutoSnapLine = false;
    public int lastPB = 2;
    public int fontSize = 0;
    public int lastStyleIndex = 1;
    public int lastPG = 0;
    public int fillTypeIndex = 1;
    public boolean isPaintEnabled = false;
    public boolean fullSizeFlag = false;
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
                findViewById(R.id.btn_copyEdit).setVisibility(currentTool == 7 ? View.GONE : View.VISIBLE);
                findViewById(R.id.btn_cutEdit).setVisibility(currentTool == 7 ? View.GONE : View.VISIBLE);
                break;
        }
        brushSize2 = panelMode;
    }

    /**
     * reset the style of the current tool and apply it again.
     */
    public final void applyCurrentTool() {
        // Each branch resets the style and then puts back the mode held in this activity
        // (mDrawType, fillStyle, isRectangleSelection, eraseTool), so the reset does not lose the
        // draw mode the user picked.
        if (currentTool == 1) {
            brushPalette.resetToDefaults();
            selectTool(1);
            brushPalette.shapeType = lineDrawType;
            updateBrushControls();
            previewView.setStrokeEngine(brushPalette, true);
        } else if (currentTool == 2) {
            fillSettings.reset();
            selectTool(2);
            fillSettings.extraMode = fillTypeIndex;
            updateFillControls();
            previewView.setFill(fillSettings);
        } else if (currentTool == 3) {
            shapeOptions.reset();
            selectTool(3);
            shapeOptions.filled = isPaintEnabled;
            updateToolControls();
            previewView.setShape(shapeOptions);
            canvasView.invalidate();
        } else if (currentTool == 4) {
            textSettings.reset();
            selectTool(4);
            updateTextControls();
            previewView.setText(textSettings);
            canvasView.invalidate();
        } else if (currentTool == 5) {
            // The eraser branch does not call selectTool.
            eraserTool.resetToDefaults();
            eraserTool.drawMode = lastStyleIndex;
            updateEraserControls();
            previewView.setPaintSource(eraserTool, true);
        }
    }

    /**
     * display selected color in the common color view.
     */
    public final void updateCommonColor() {
        commonColor = AppUtils.composeArgb(255, getCurrentColor());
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
        switch (currentTool) {
            case 1:
            case 5:
                int drawType = (currentTool == 1) ? lineDrawType : lastStyleIndex;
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
                switch (ColorMode.ordinalOf(fillTypeIndex)) {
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
                if (isPaintEnabled) {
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
                Bitmap bk = Bitmap.createBitmap(findLayerBitmap(layerID));
                msg = AppUtils.saveLayerPng(workDir, layerID, bk);
                if (msg.what == 0) {
                    history.put("KEY_HISTORY_LAYER_FILE_NAME", msg.obj);
                }
            } else {
                msg.what = 0;
            }
            if (msg.what == 0) {
                // drop the entries after the current one
                while (historyIndex < historyList.size() - 1) {
                    int i = historyList.size() - 1;
                    HashMap<String, Object> m = historyList.get(i);
                    if (m.get("KEY_HISTORY_LAYER_FILE_NAME") != null) {
                        AppUtils.deleteFileIn(workDir,
                                (String) m.get("KEY_HISTORY_LAYER_FILE_NAME"));
                    }
                    historyList.remove(i);
                }
                historyList.add(history);

                if (withFile) {
                    String firstFile = null;
                    int savedSize = 0;
                    int firstLayerID = 0;
                    int firstIndex = 0;
                    // Counts the entries that own a layer file and remembers the oldest such
                    // entry.
                    for (int ii = 0; ii < historyList.size(); ii++) {
                        HashMap<String, Object> m = historyList.get(ii);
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
                        AppUtils.deleteLayerFile(workDir, firstLayerID, firstFile);
                        for (int j = 0; j <= firstIndex; j++) {
                            historyList.remove(0);
                        }
                    }
                }
                // If writing the history and layers fails, the new entry and its layer file are
                // removed again. historyIndex is then set to the last entry either way.
                msg = AppUtils.saveHistoryAndLayers(this, historyList,
                        layers);
                if (msg.what != 0) {
                    historyList.remove(historyList.size() - 1);
                    if (withFile) {
                        AppUtils.deleteFileIn(workDir,
                                (String) history.get("KEY_HISTORY_LAYER_FILE_NAME"));
                    }
                }
                historyIndex = historyList.size() - 1;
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
        saveBrushParams(brushPalette);
        saveFillParams(fillSettings);
        saveShapeParams(shapeOptions);
        saveTextParams(textSettings);
        saveEraserParams(eraserTool);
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
        if (newIndex < layers.size()) {
            layers.add(newIndex, mi);
        } else {
            layers.add(mi);
        }
        if (saveH) {
            HashMap<String, Object> tb = new HashMap<>();
            tb.put("KEY_HISTORY_TYPE", PaintConstants.PaintAction.LAYER_ADD);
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
        String[] params = {Float.toString(b.size), Float.toString(b.shadow),
                Float.toString(b.blur), Float.toString(b.alpha),
                Float.toString(b.interval), Float.toString(b.rangeTransform),
                Float.toString(b.deviation), Integer.toString(b.blurStyle),
                Integer.toString(b.capStyle), "", b.isAlphaSynced() ? "1" : "0",
                joinInts(b.getColors()), Float.toString(b.shapeRate),
                Float.toString(b.randomAngle), Float.toString(b.angle),
                Integer.toString(b.variant)
        };
        brushTuneC.put(b.brushName, params);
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
        String[] params = {Float.toString(t.baseSize),
                Float.toString(t.blurRadius), Integer.toString(t.blurStyle)};
        brushTuneD.put(t.toolName, params);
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
        String[] params = {Float.toString(f.sizeValue), Float.toString(f.countValue),
                Float.toString(f.widthValue), Float.toString(f.scaleValue),
                Float.toString(f.intervalValue), Float.toString(f.angleValue),
                Float.toString(f.rotationValue), Float.toString(f.randomValue),
                Integer.toString(f.counter), "", f.isSingleColor() ? "1" : "0",
                joinInts(f.colorArray()), Float.toString(f.blurValue),
                Float.toString(f.alphaValue)};
        blendModes.put(f.patternName, params);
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
        String[] params = {Float.toString(sp.strokeWidth),
                Float.toString(sp.cornerRadius), Float.toString(sp.deviation),
                Float.toString(sp.length),
                Float.toString(sp.blur),
                sp.filled ? "1" : "0",
                sp.keepRatio() ? "1" : "0",
                Integer.toString(sp.color),
                Integer.toString(sp.blurType),
                Integer.toString(sp.joinType),
                Integer.toString(sp.capType)};
        pathModes.put(sp.name, params);
    }

    public final void setToolParam(int newValue) {
        // Only brush (1) and eraser (5) take a draw mode. The mode is kept both on the style and
        // in the activity field so a reset or a brush switch can reapply it. The icon is refreshed
        // for every tool.
        if (currentTool == 1) {
            brushPalette.shapeType = newValue;
            lineDrawType = newValue;
        } else if (currentTool == 5) {
            eraserTool.drawMode = newValue;
            lastStyleIndex = newValue;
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
                Float.toString(params.angle),
                Float.toString(params.shadowOpacity),
                Float.toString(params.yValue),
                Float.toString(params.blurValue),
                Float.toString(params.colorCount),
                Integer.toString(params.alignIndex),
                Integer.toString(params.blurType),
                params.isAlphaLinked() ? "1" : "0",
                params.isShadowEnabled() ? "1" : "0",
                params.isOutlineEnabled() ? "1" : "0",
                joinInts(params.getColors())};
        fontAliases.put(params.styleName, textParams);
    }

    public final void setFillType(int newType) {
        // Kept in fillStyle as well, so a new or reset fill gets the same style back.
        fillSettings.extraMode = newType;
        fillTypeIndex = newType;
        updateDrawStyleIcon();
    }

    /**
     * select one brush from library.
     *
     * @param id brush id.
     */
    public final void selectBrush(int id) {
        brushSelection = id;
        // The outgoing brush's values are saved before styBrush is replaced, so returning to that
        // brush key restores them.
        saveBrushParams(brushPalette);
        brushPalette = BrushFactory.create(this, prefs, brushSelection);
        applyStoredParams(brushPalette);
        selectTool(1);
        // The remembered draw type is set on the new brush after selectTool.
        brushPalette.shapeType = lineDrawType;
        updateBrushControls();
        previewView.setStrokeEngine(brushPalette, true);
        canvasView.setBrush(brushPalette);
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
        if (currentTool == 5 || colorMode == 5) {
            txtTransparency.setVisibility(View.GONE);
            layoutTransparency.setVisibility(View.GONE);
        } else {
            txtTransparency.setVisibility(View.VISIBLE);
            layoutTransparency.setVisibility(View.VISIBLE);
        }
        // The colors row appears only in modes 3 and 4 once hasSetColorsNum is set. Its extra
        // controls need more than one color.
        if ((colorMode == 3 || colorMode == 4) && colorSet) {
            ll.setVisibility(View.VISIBLE);
            if (hasRegion)
                spn.setVisibility(View.VISIBLE);
            else
                spn.setVisibility(View.GONE);
            if (colorPalette.getColorsNumber() > 1)
                ll2.setVisibility(View.VISIBLE);
            else
                ll2.setVisibility(View.GONE);
        } else
            ll.setVisibility(View.GONE);
        // With bl set, colorType is forced to 1 while antialiasEnabled is on. Otherwise a
        // colorType of 1 moves to 2.
        if (isBlurEnabled) {
            if (adsDisabled) {
                colorMode2 = 1;
            } else if (colorMode2 == 1) {
                colorMode2 = 2;
            }
        }
        // Cases follow ColorMode.ordinalOf(cMode), not cMode itself.
        switch (ColorMode.ordinalOf(colorMode)) {
            case 0: // home
                txtTabParam0.setVisibility(antialiasEnabled ? View.VISIBLE : View.INVISIBLE);
                layoutTabParam0.setVisibility(antialiasEnabled ? View.VISIBLE : View.INVISIBLE);
                layoutTabParamTool.setVisibility(View.GONE);
                layoutTabParamShape.setVisibility(View.GONE);
                layoutTabText.setVisibility(View.GONE);
                catalogGrid.setVisibility(View.VISIBLE);
                colorGrid.setVisibility(View.GONE);
                tabHome.setBackgroundResource(R.drawable.tab_button_focus);
                tabHome.setClickable(false);
                break;
            case 1: // paint tune
                txtTabParam0.setVisibility(antialiasEnabled ? View.VISIBLE : View.INVISIBLE);
                layoutTabParam0.setVisibility(antialiasEnabled ? View.VISIBLE : View.INVISIBLE);
                layoutTabParamTool.setVisibility(View.VISIBLE);
                layoutTabParamShape.setVisibility(View.GONE);
                layoutTabText.setVisibility(View.GONE);
                catalogGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                tabBrush.setBackgroundResource(R.drawable.tab_button_focus);
                tabBrush.setClickable(false);
                break;
            case 2: // color palette
                txtTabParam0.setVisibility(View.GONE);
                layoutTabParam0.setVisibility(View.GONE);
                updateOpacityFromColor();
                layoutTabParamTool.setVisibility(View.GONE);
                layoutTabParamShape.setVisibility(View.GONE);
                layoutTabText.setVisibility(View.GONE);
                catalogGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.VISIBLE);
                tabFill.setBackgroundResource(R.drawable.tab_button_focus);
                tabFill.setClickable(false);
                break;
            case 3: // color tune
                txtTabParam0.setVisibility(View.GONE);
                layoutTabParam0.setVisibility(View.GONE);
                updateColorPickerLayout();
                layoutTabParamTool.setVisibility(View.GONE);
                layoutTabParamShape.setVisibility(View.VISIBLE);
                layoutTabText.setVisibility(View.GONE);
                catalogGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                tabShape.setBackgroundResource(R.drawable.tab_button_focus);
                tabShape.setClickable(false);
                break;
            case 4: // text
                txtTabParam0.setVisibility(View.GONE);
                layoutTabParam0.setVisibility(View.GONE);
                layoutTabParamTool.setVisibility(View.GONE);
                layoutTabParamShape.setVisibility(View.GONE);
                layoutTabText.setVisibility(View.VISIBLE);
                catalogGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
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
        colorIndex = id;
        // Same order as selectBrush: the old fill's values are saved before styFill is replaced.
        saveFillParams(fillSettings);
        fillSettings = BrushHelper.createPattern(this, colorIndex);
        restoreStrokeStyle(fillSettings);
        selectTool(2);
        fillSettings.extraMode = fillTypeIndex;
        updateFillControls();
        previewView.setFill(fillSettings);
        canvasView.setFill(fillSettings);
    }

    /**
     * switch the active tool.
     *
     * @param product tool type.
     */
    public final void selectToolType(int product) {

        // Choosing the active tool again does nothing. cTool 0 never matches, so the first
        // selection always runs.
        if (currentTool != 0 && currentTool == product) {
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
                previewView.setStrokeEngine(brushPalette, true);
                break;
            case 2:
                // ---set fill tools---//
                imgPaintTools.setImageDrawable(getResources()
                        .getDrawable(R.drawable.ic_color_fill_black_48));
                previewView.setFill(fillSettings);
                break;
            case 3:
                // ---set shape---//
                imgPaintTools.setImageDrawable(getResources()
                        .getDrawable(R.drawable.ic_category_black_48));
                previewView.setShape(shapeOptions);
                break;
            case 4:
                // ---set the text style
                imgPaintTools.setImageDrawable(getResources()
                        .getDrawable(R.drawable.ic_text_fields_black_48));
                previewView.setText(textSettings);
                break;
            case 5:
                // ---set eraser---//
                previewView.setPaintSource(eraserTool, true);
                break;
            case 6:
                // Tool 6 passes mEraseMode on and gives the canvas no style below.
                setToolType(currentTool2);
                break;
            default:
                break;
        }
        // set color filter of image view.
        if (product == 5) {
            imgPaintTools.setColorFilter(null);
            imgEraserTools.setColorFilter(highlightFilter);
        } else {
            imgPaintTools.setColorFilter(highlightFilter);
            imgEraserTools.setColorFilter(null);
        }
        canvasView.setTool(product);
        currentTool = product;
        // pass the style to the canvas.
        if (product == 1) {
            canvasView.setBrush(brushPalette);
        } else if (product == 2) {
            canvasView.setFill(fillSettings);
        } else if (product == 3) {
            canvasView.setShape(shapeOptions);
        } else if (product == 4) {
            canvasView.setText(textSettings);
        } else if (product == 5) {
            canvasView.setErase(eraserTool);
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
        fontIndex = id;
        // Same order as selectBrush: the old shape's values are saved before styShape is replaced.
        // The filled flag is then restored from isRectangleSelection.
        saveShapeParams(shapeOptions);
        shapeOptions = ShapeFactory.create(this, fontIndex);
        applyTextPreset(shapeOptions);
        selectTool(3);
        shapeOptions.filled = isPaintEnabled;
        updateToolControls();
        previewView.setShape(shapeOptions);
        canvasView.setShape(shapeOptions);
    }
    public String pendingFileName;
    public Uri imageUri;
    public PaintConstants.EffectParam[] controlSettings;
    public PaintConstants.TextParam[] controlKinds;
    /**
     * Pending action for confirmSave and performPendingAction. 0 means none is pending.
     */
    public int saveMode;
    /**
     * SRC_ATOP draws the grey only over the icon's opaque pixels, so a disabled icon keeps its
     * shape.
     */
    public final PorterDuffColorFilter grayFilter = new PorterDuffColorFilter(
            0xFFc0c0c0, PorterDuff.Mode.SRC_ATOP);
    public boolean canUndo = false;
    public boolean canRedo = false;
    public boolean canvasMoved = false;
    public int brushColorIndex = 0;
    public int compressionRatio = 1;
    public int textIndex = 0;
    public boolean fileMissing = false;

    public final void setPaintEnabled(boolean enabled) {
        shapeOptions.filled = enabled;
        canvasView.finishTransform();
        previewView.refreshStroke();
        // Set after the transform is finished and the preview refreshed, and before refreshLayout
        // and the antialias rule below, which both read it.
        isPaintEnabled = enabled;
        updateDrawStyleIcon();
        // Antialias stays on whenever painting is off. With painting on, it follows whether the
        // shape is filled.
        antialiasEnabled = !isPaintEnabled || shapeOptions.filled;
        updateTabs();
    }

    public final void selectTextStyle(int style) {
        blendIndex = style;
        // The outgoing style is saved before textSettings is replaced by the new one.
        saveTextParams(textSettings);
        textSettings = StyleFactory.createStyle(this, blendIndex);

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
            capSpinner.setSelection(brushPalette.capStyle);
        }
        if (brushPalette.hasBlurType) {
            ((LinearLayout) findViewById(R.id.layout_blurType)).setVisibility(View.VISIBLE);
            blurSpinner.setSelection(brushPalette.blurStyle);
        }
        if (brushPalette.variantEnabled) {
            ((LinearLayout) findViewById(R.id.layout_optionStyle)).setVisibility(View.VISIBLE);
            Spinner symmetrySpinner = findViewById(R.id.spn_optionStyle);
            TextView label = findViewById(R.id.txt_optionStyle);
            label.setText(brushPalette.variantLabel);
            ArrayList symmetryOptions = new ArrayList(Arrays.asList(brushPalette.labels));
            ArrayAdapter adapter = new ArrayAdapter
                    (this, android.R.layout.simple_spinner_dropdown_item, symmetryOptions);
            //detach the listener while the adapter and selection are set, then re-register it
            symmetrySpinner.setOnItemSelectedListener(null);
            symmetrySpinner.setAdapter(adapter);
            symmetrySpinner.setSelection(brushPalette.variant);
            symmetrySpinner.setOnItemSelectedListener(this);
        }
        // Each list entry pairs with the slider of the same index, so brushTuneTypes[i] describes
        // tuneSeeks[i]. The size slot always takes index 0, even as a null placeholder, so
        // optional sliders start at index 1. For example, a brush with no size but an angle gives
        // [null, ANGLE], and the angle uses tuneSeeks[1].
        ArrayList<PaintConstants.StrokeParam> tuneTypeList = new ArrayList<>();
        //size; the first slider slot stays reserved even when there is no size setting
        if (brushPalette.sizeParams() != null) {
            setupSlider(brushPalette.sizeParams(),
                    new String[]{brushPalette.sizeLabel, brushPalette.sizeUnit}, tuneSeeks[0], controlLabels[0]);
            tuneTypeList.add(PaintConstants.StrokeParam.STROKE_WIDTH);
            antialiasEnabled = true;
        } else {
            tuneTypeList.add(null);
            antialiasEnabled = false;
        }
        int count = 1;

        if (brushPalette.intervalParams() != null) {
            //interval
            setupSlider(brushPalette.intervalParams(),
                    new String[]{brushPalette.intervalLabel, brushPalette.intervalUnit}, tuneSeeks[count], controlLabels[count]);
            tuneTypeList.add(PaintConstants.StrokeParam.INTERVAL);
            count++;
        }
        if (brushPalette.deviationParams() != null) {
            setupSlider(brushPalette.deviationParams(),
                    new String[]{brushPalette.deviationLabel, brushPalette.deviationUnit}, tuneSeeks[count], controlLabels[count]);
            tuneTypeList.add(PaintConstants.StrokeParam.DISCRETE);
            count++;
        }
        if (brushPalette.angleParams() != null) {
            //angle
            setupSlider(brushPalette.angleParams(),
                    new String[]{brushPalette.angleLabel, brushPalette.degreeUnit}, tuneSeeks[count], controlLabels[count]);
            tuneTypeList.add(PaintConstants.StrokeParam.ANGLE);
            count++;
        }
        if (brushPalette.rangeTransformParams() != null) {
            setupSlider(brushPalette.rangeTransformParams(),
                    new String[]{brushPalette.rangeTransformLabel, brushPalette.rangeTransformUnit}, tuneSeeks[count], controlLabels[count]);
            tuneTypeList.add(PaintConstants.StrokeParam.FLEX_RATE);
            count++;
        }
        //shape rate; some brushes show it only when pressure judgment is on
        if (brushPalette.shapeRateNeedsPressure) {
            if (AppUtils.isPressureJudgmentEnabled(prefs)) {
                setupSlider(brushPalette.shapeRateParams(),
                        brushPalette.shapeRateTexts(), tuneSeeks[count], controlLabels[count]);
                tuneTypeList.add(PaintConstants.StrokeParam.SHAPE_RATE);
                count++;
            }
        } else {
            if (brushPalette.shapeRateParams() != null) {
                setupSlider(brushPalette.shapeRateParams(),
                        brushPalette.shapeRateTexts(), tuneSeeks[count], controlLabels[count]);
                tuneTypeList.add(PaintConstants.StrokeParam.SHAPE_RATE);
                count++;
            }
        }
        if (brushPalette.alphaParams() != null) {
            setupSlider(brushPalette.alphaParams(),
                    new String[]{brushPalette.alphaLabel, brushPalette.alphaUnit}, tuneSeeks[count], controlLabels[count]);
            tuneTypeList.add(PaintConstants.StrokeParam.TRANS_RATE);
            count++;
        }
        if (brushPalette.shadowParams() != null) {
            setupSlider(brushPalette.shadowParams(),
                    new String[]{brushPalette.shadowLabel, brushPalette.shadowUnit}, tuneSeeks[count], controlLabels[count]);
            tuneTypeList.add(PaintConstants.StrokeParam.SHADOW_RATE);
            count++;
        }
        if (brushPalette.blurParams() != null) {
            setupSlider(brushPalette.blurParams(),
                    new String[]{brushPalette.blurLabel, brushPalette.blurUnit}, tuneSeeks[count], controlLabels[count]);
            // Blur is always the last optional slider, so count is not advanced after it.
            tuneTypeList.add(PaintConstants.StrokeParam.BLUR_RADIUS);
        }
        brushTuneTypes = tuneTypeList.toArray(new PaintConstants.StrokeParam[]{});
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
        if (brushSize3 != 1) {
            // On a compact screen, mode 2 shares space with the extra bottom panel and the ad
            // container, so both are shown again on close.
            if (brushSize3 == 2 && compactScreen) {
                extraPanelBottom.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
            }
            LinearLayout layout = getPanelForMode(brushSize3);
            layout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            brushSize3 = 1;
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
        if (eraseMode) {
            //Ask to save if the canvas has been edited
            //If the canvas has no file yet, or its file still exists
            if (currentFileName2 == null || AppUtils.fileExists(this, currentFileName2)) {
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
                (PaintConstants.integerFormat.format(Color.red(rgbValue)));
        ((TextView) findViewById(R.id.txt_green)).setText
                (PaintConstants.integerFormat.format(Color.green(rgbValue)));
        ((TextView) findViewById(R.id.txt_blue)).setText
                (PaintConstants.integerFormat.format(Color.blue(rgbValue)));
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
        setPanelMode(1);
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
            intent.putExtra("CANVAS_OPERATION", PaintConstants.ChangeType.NEW);
            startActivityForResult(intent, 1);
        } else {
            if (saveMode == 2) {
                reloadLayers((int) screenWidth, (int) imageMaxHeight, backgroundColorIdx);
            } else {
                if (saveMode == 3) {
                    imageUri = importUri;
                    startWorker(8, true);
                } else {
                    initBaseLayer(canvasWidth, canvasHeight, null);
                    canvasView.initCanvas(canvasWidth, canvasHeight, layers, currentLayerId);
                    currentFileName2 = pendingFileName;
                    startWorker(5, true);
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
        editor.showGuide = cursorSwitch;
        // Guide settings are copied only while the guide is shown. The view is redrawn either way,
        // so switching the guide off also takes effect.
        if (editor.showGuide) {
            editor.cursorSize = cursorSize;
            editor.guideColorIndex = cursorColorIndex;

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
        EraseTool thisLayer=eraserTool;
        //blur shape
        LinearLayout view=findViewById(R.id.layout_blurType);
        if(thisLayer.visible){
            view.setVisibility(View.VISIBLE);
            blurSpinner.setSelection(thisLayer.blurStyle);
        }

        ArrayList<PaintConstants.ShadowParam> tuneTypeList=new ArrayList<>();

        // The eraser always has a size slider at index 0, so no null placeholder is needed. Every
        // slot in the list is shown.
        setupSlider(thisLayer.getSizeParams(),new String[]{thisLayer.sizeLabel,thisLayer.emptyText},tuneSeeks[0],controlLabels[0]);
        tuneTypeList.add(PaintConstants.ShadowParam.STROKE_WIDTH);
        antialiasEnabled = true;
        int count=1;
        if(thisLayer.getMaskParams()!=null){
            setupSlider(thisLayer.getMaskParams(),new String[]{thisLayer.blurLabel,thisLayer.percentSuffix},tuneSeeks[count],controlLabels[count]);
            // Blur is the only optional eraser slider and is not followed by others, so count is
            // not advanced.
            tuneTypeList.add(PaintConstants.ShadowParam.BLUR_RADIUS);
        }
        eraserTuneTypes= tuneTypeList.toArray(new PaintConstants.ShadowParam[]{});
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
        if(ft.extraFlagB){
            view.setVisibility(View.VISIBLE);
            blurSpinner.setSelection(ft.counter);
        }

        // Same layout rule as the brush controls: fillTuneTypes[i] matches tuneSeeks[i]. Index 0
        // is kept for size, holding null when the pattern has no size range.
        ArrayList<PaintConstants.EffectParam> tuneTypeList=new ArrayList<>();
        //size; the first slider slot stays reserved even when there is no size setting
        if(ft.sizeRange()!=null){
            setupSlider(ft.sizeRange(),new String[]{ft.labelSize,ft.emptyText},tuneSeeks[0],controlLabels[0]);
            tuneTypeList.add(PaintConstants.EffectParam.SIZE);
            antialiasEnabled = true;
        }else{
            tuneTypeList.add(null);
            antialiasEnabled = false;
        }
        int count=1;

        if(ft.angleRange()!=null){
            //angle
            setupSlider(ft.angleRange(),new String[]{ft.labelAngle,ft.degreeSymbol},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(PaintConstants.EffectParam.ANGLE);
            ++count;
        }

        if(ft.widthRange()!=null){
            setupSlider(ft.widthRange(),new String[]{ft.labelLineWidth,ft.percentSymbol},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(PaintConstants.EffectParam.STROKE_WIDTH);
            ++count;
        }
        if(ft.scaleRange()!=null){
            setupSlider(ft.scaleRange(),new String[]{ft.labelHorizontalSize,ft.emptyText2},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(PaintConstants.EffectParam.HORIZONTAL_SIZE);
            ++count;
        }
        if(ft.intervalRange()!=null){
            setupSlider(ft.intervalRange(),new String[]{ft.labelVerticalSize,ft.emptyText3},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(PaintConstants.EffectParam.VERTICAL_SIZE);
            ++count;
        }

        if(ft.intervalRange()!=null){
            setupSlider(ft.rotationRange(),new String[]{ft.labelInterval,ft.emptyText4},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(PaintConstants.EffectParam.INTERVAL);
            ++count;
        }

        if(ft.randomRange()!=null){
            setupSlider(ft.randomRange(),new String[]{ft.labelRandomScale,ft.percentSymbol2},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(PaintConstants.EffectParam.RANDOM_SCALE);
            ++count;
        }

        if(ft.alphaRange()!=null){
            setupSlider(ft.alphaRange(),new String[]{ft.labelRangeTransform,ft.percentSymbol3},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(PaintConstants.EffectParam.TRANS_RATE);
            ++count;
        }

        if(ft.blurRange()!=null){
            setupSlider(ft.blurRange(),new String[]{ft.labelBlur,ft.percentSymbol4},tuneSeeks[count],controlLabels[count]);
            tuneTypeList.add(PaintConstants.EffectParam.BLUR_RADIUS);
        }

        controlSettings= tuneTypeList.toArray(new PaintConstants.EffectParam[]{});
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
        editor.showGrid = gridSwitch;
        // Grid size and color are copied only while the grid is on. The invalidate below redraws
        // in both cases.
        if (editor.showGrid) {
            editor.gridColumns = gridColumns;
            editor.gridRows = gridRows;
            editor.gridColorIndex = gridColorIndex;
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
                        value=textSettings.colors[textIndex];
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

    public HashMap<String, String[]> optionArrays;
    public SeekBar secondSeekBar;
    public TextView secondValueText;
    public TextView thirdValueText;
    public float startX;
    public float startY;
    public String currentFileName;
    public int selectedItem;
    public final PorterDuffColorFilter accentColorFilter = new PorterDuffColorFilter(-14059009, PorterDuff.Mode.SRC_ATOP);
    public boolean settingsChanged = false;
    public boolean panelOpen = false;
    public int styleIndex = 0;

    // updateLayerButtons
    public final void updateLayerButtons() {
        // Merging uses the layer at curLayer - 1, so the bottom layer (index 0) cannot merge. Both
        // the current layer and the one below must be unlocked.
        int curLayer = findLayerIndex(currentLayerId);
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
            closeOptionPanel();
        }

    }

    // applyColorToBrush
    public final void applyColorToBrush(int color) {
        // Tools 1 to 4 take the color; any other tool only refreshes the color views. When
        // colorSet is true, the preview palette is updated directly instead of through
        // updateColorViews.
        if (currentTool == 1) {
            brushPalette.setColor(brushColorIndex, color);
            previewView.setStrokeEngine(brushPalette, brushPalette.smoothStroke);

            if (colorSet) {
                colorPalette.setColors(brushPalette.getColors());
            }

        } else if (currentTool == 2) {
            fillSettings.setColor(fillIndex, color);

            previewView.setFill(fillSettings);

            if (colorSet) {
                colorPalette.setColors(fillSettings.colorArray());
            }

        } else if (currentTool == 3) {
            shapeOptions.color = color;
            previewView.setShape(shapeOptions);

            if (colorSet) {
                colorPalette.setColors(new int[]{shapeOptions.color});
            }

            // Shape and text recolouring also ends any pending transform on the canvas.
            canvasView.finishTransform();

        } else if (currentTool == 4) {
            textSettings.setColor(textIndex, color);
            previewView.setText(textSettings);

            if (colorSet) {
                colorPalette.setColors(textSettings.getColors());
            }

            canvasView.finishTransform();
        }

        if (!colorSet) {
            updateCommonColor();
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

        updateTabs();

        // Each tool restores its own catalog selection: brush uses brushSelection, fill
        // colorIndex, shape fontIndex, text blendIndex and eraser dominantHandMode. A tool outside
        // 1 to 5 sets no catalog, title or engine.
        if (currentTool == 1) {
            paintHomeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_brush_black_48));
            titleView.setText(R.string.label_brush);

            drawStyleBtn.setVisibility(View.VISIBLE);

            updateBrushControls();


            catalogGrid.setAdapter(catalogAdapter);
            catalogGrid.setItemChecked(brushSelection, true);
            catalogGrid.setSelection(brushSelection);

            // Selecting the brush always passes true here, while applyColorToBrush passes
            // brushPalette.smoothStroke.
            previewView.setStrokeEngine(brushPalette, true);
        } else if (currentTool == 2) {
            paintHomeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_color_fill_black_48));
            titleView.setText(R.string.label_fill);

            drawStyleBtn.setVisibility(View.VISIBLE);

            updateFillControls();

            catalogGrid.setAdapter(catalogAdapter);
            catalogGrid.setItemChecked(colorIndex, true);
            catalogGrid.setSelection(colorIndex);

            previewView.setFill(fillSettings);
        } else if (currentTool == 3) {
            paintHomeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_category_black_48));
            titleView.setText(R.string.label_shape);

            drawStyleBtn.setVisibility(View.VISIBLE);

            updateToolControls();

            catalogGrid.setAdapter(catalogAdapter);
            catalogGrid.setItemChecked(fontIndex, true);
            catalogGrid.setSelection(fontIndex);


            previewView.setShape(shapeOptions);
        } else if (currentTool == 4) {
            paintHomeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_text_fields_black_48));
            titleView.setText(R.string.label_text);

            editTextBtn.setVisibility(View.VISIBLE);

            updateTextControls();


            catalogGrid.setAdapter(catalogAdapter);
            catalogGrid.setItemChecked(blendIndex, true);
            catalogGrid.setSelection(blendIndex);

            previewView.setText(textSettings);
        } else if (currentTool == 5) {
            paintHomeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_erase_black_24));
            titleView.setText(R.string.label_erase);

            drawStyleBtn.setVisibility(View.VISIBLE);
            paletteBtn.setVisibility(View.INVISIBLE);
            colorTuneBtn.setVisibility(View.INVISIBLE);

            updateEraserControls();

            catalogGrid.setAdapter(catalogAdapter);
            catalogGrid.setItemChecked(dominantHandModeValue, true);
            catalogGrid.setSelection(dominantHandModeValue);

            previewView.setPaintSource(eraserTool, true);
        }

        selectTool(currentTool);

        updateDrawStyleIcon();

    }

    // reloadLayers
    public final void reloadLayers(int width, int height, int colorIndex) {
        // setupLayers reads the canvasWidth and canvasHeight fields, not the width and height
        // arguments, so it must run after initBaseLayer.
        initBaseLayer(width, height, null);
        canvasView.initCanvas(canvasWidth, canvasHeight, layers, currentLayerId);

        // The parameter colorIndex shadows the field colorIndex, which is the fill catalog
        // selection. Only backgroundColorIdx changes here; the field keeps its value.
        backgroundColorIdx = colorIndex;
        backgroundDisplay = true;

        syncBackground();

        // Passing false wipes the undo history and rewrites the layer PNGs without persisting the
        // empty history.
        clearLayerCache(false);

        AppUtils.saveBsSettings(this, backgroundColorIdx, backgroundDisplay);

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
            canvasView.resetView();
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

            DatabaseHelper dbHelper = new DatabaseHelper(this);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete("T_TEMP", "C_TAG = ?", new String[]{"HL"});
            db.delete("T_TEMP", "C_TAG = ?", new String[]{"LS"});

        } catch (Exception ex) {
            AppUtils.showExceptionDialog(this, ex);
        }

        if (layers != null) {
            for (int i = 0; i < layers.size(); i++) {
                HashMap<String, Object> data = layers.get(i);
                int layerId = (Integer) data.get("KEY_LAYER_ID");
                bmp = (Bitmap) data.get("KEY_LAYER_BITMAP");

                AppUtils.saveLayerPng(targetPath, layerId, bmp);
            }
        }

        // A fresh list replaces the old history, so anything still holding the old list keeps its
        // entries. historyIndex -1 means there is no current history entry.
        historyList = new ArrayList<HashMap<String, Object>>();
        historyIndex = -1;
        historyLock = 0;

        updateUndoRedoButtons();

        // With isSave, the now-empty history is persisted together with the rewritten layers.
        if (isSave) {
            AppUtils.saveHistoryAndLayers(this, historyList, layers);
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
	public LinearLayout paletteRoot;
	public SeekBar toolSeekBar;
	public int lastEditMode;
	public int lastFillIndex;
	public int identifier;
	/** 表示しているスライダのパラメータ種別 */
	public PaintConstants.BrushParam[] activeParams;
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
		int alpha = AppUtils.alphaFromTransparency(opacitySeekBar.getProgress());
		int colorValue = AppUtils.composeArgb(alpha, position);
		applyColorToBrush(colorValue);
		updateColorSliders(colorValue);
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
		int viewPosition =  layers.size() - findLayerIndex(this.currentLayerId) - 1;
		layerList.setItemChecked(viewPosition, true);
		updateLayerButtons();
	}

	/**
	 * 定規の設定をキャンバスに反映
	 */
	public final void applyPaintSettings() {
		canvasView.roundColorIndex = rulerColorIndex;
		canvasView.shapeStrokePaint.setColor(PaintConstants.edgeColors[rulerColorIndex]);
		canvasView.hoverType = 1;
		// Swaps run only when the ruler toggle or style actually changes. shapeRotation holds the
		// active style's value and the other style's value is kept in dragStartIndex or
		// dragEndIndex. Swapping again on an unchanged call would exchange the two values.
		if (canvasView.showShape != rulerSwitch || canvasView.shapeStyle != rulerType) {
			canvasView.showShape = rulerSwitch;
			canvasView.shapeStyle = rulerType;
			if (rulerType == PaintConstants.StrokeCap.STRAIGHT) {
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
		restoreStrokeStyle(fillSettings);
		applyTextPreset(shapeOptions);
		applyEffectPreset(textSettings);
		restoreFillStyle(eraserTool);

		// The font is restored only when both a name and a cache exist. A name missing from the
		// cache sets typeface to null.
		if (fontName != null && fontCache != null) {
			Typeface cached = fontCache.get(fontName);
			textSettings.fontName = fontName;
			textSettings.typeface = cached;
		}

		shapeOptions.filled = isPaintEnabled;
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
			editorView.selectionBounds = new float[]{1.0f, 1.0f, editorView.canvasWidth, editorView.canvasHeight};
			editorView.beginRangeTransform();
			editorView.rangeBitmap = null;
			editorView.editState = 3;
			((PaintArt) editorView.callback).setPanelMode(2);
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
	public final void onRulerSettingChanged(boolean rulerSwitch, PaintConstants.StrokeCap rulerType,  int rulerColorIndex) {
		this.rulerSwitch = rulerSwitch;
		this.rulerType = rulerType;
		this.rulerColorIndex = rulerColorIndex;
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
			RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) extraPanelBottom.getLayoutParams();
			bottomParams.width = (int) adSlotWidth;
			bottomParams.height = (int) adSlotHeight;
			extraPanelBottom.setLayoutParams(bottomParams);
			RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
			adParams.width = (int) adWidth;
			adParams.height = (int) adSlotHeight;
			// An anchor of 0 clears BELOW and ALIGN_PARENT_LEFT, so RIGHT_OF alone places the ad
			// beside the bar.
			adParams.addRule(RelativeLayout.BELOW, 0);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			adParams.addRule(RelativeLayout.RIGHT_OF, extraPanelBottom.getId());
			adContainer.setLayoutParams(adParams);
			adView.setAdSize(adSize);
			adView.loadAd(new AdRequest(new AdRequest.Builder()));
		}

		adView.setAdListener(new AdListener() {
			@Override
			public final void f() {
				// Only this callback reacts. It records the load time and lays the panels out
				// again. The other callbacks do nothing.
				adLoaded = true;
				createdDate = new Date();
				updateToolbarLayout();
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
		final int color = AppUtils.composeArgb(255, position);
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
				brushBase.size = Float.parseFloat(storedParams[0]);
				brushBase.shadow = Float.parseFloat(storedParams[1]);
				float blurValue = Float.parseFloat(storedParams[2]);
				// A stored blur outside blurMin..blurMax falls back to blurTarget.
				if (blurValue >= brushBase.minBlur && blurValue <= brushBase.maxBlur) {
					brushBase.blur = blurValue;
				} else {
					brushBase.blur = brushBase.defaultBlur;
				}
				brushBase.alpha = Float.parseFloat(storedParams[3]);
				brushBase.interval = Float.parseFloat(storedParams[4]);
				brushBase.rangeTransform = Float.parseFloat(storedParams[5]);
				brushBase.deviation = Float.parseFloat(storedParams[6]);
				brushBase.blurStyle = Integer.parseInt(storedParams[7]);
				brushBase.capStyle = Integer.parseInt(storedParams[8]);
				// Entry 9 is not read. Only "1" gives mode 1, and any other text gives 0.
				brushBase.alphaSync = storedParams[10].equals("1")? 1: 0;
				brushBase.setColors(parseIntArray(storedParams[11]));
				// Entries 12 to 15 are optional. A shorter array leaves those fields unchanged.
				if (storedParams.length >= 13) {
					brushBase.shapeRate = Float.parseFloat(storedParams[12]);
				}
				if (storedParams.length >= 14) {
					brushBase.randomAngle = Float.parseFloat(storedParams[13]);
				}
				if (storedParams.length >= 15) {
					brushBase.angle = Float.parseFloat(storedParams[14]);
				}
				if (storedParams.length >= 16) {
					brushBase.variant = Integer.parseInt(storedParams[15]);
				}
			} catch (Exception newValue) {
				brushBase.resetToDefaults();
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
			switchCompat.setChecked(selectedLayer.keepRatio());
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
		float[] values = selectedLayer.strokeWidthRange();
		String[] suffixes = {selectedLayer.strokeWidthLabel, selectedLayer.strokeWidthUnit};
		setupSlider(values, suffixes, tuneSeeks[0], controlLabels[0]);
		visibleKinds.add(PaintConstants.BrushParam.STROKE_WIDTH);
		// 次に使うスライダの段
		int sliderIndex = 1;
		if ( selectedLayer.cornerRadiusRange() != null) {
			values = selectedLayer.cornerRadiusRange();
			suffixes = new String[]{selectedLayer.cornerRadiusLabel,
					selectedLayer.cornerRadiusUnit};
			setupSlider(values, suffixes, tuneSeeks[1], controlLabels[1]);
			visibleKinds.add(PaintConstants.BrushParam.CORNER_RATE);
			sliderIndex = 2;
		}
		selectedLayer.deviationRange();
		values = selectedLayer.deviationRange();
		suffixes = new String[]{selectedLayer.deviationLabel,
				selectedLayer.deviationUnit};
		setupSlider(values, suffixes, tuneSeeks[sliderIndex], controlLabels[sliderIndex]);
		visibleKinds.add(PaintConstants.BrushParam.DISC_DEVIATION);
		sliderIndex++;
		selectedLayer.lengthRange();
		values = selectedLayer.lengthRange();
		suffixes = new String[]{selectedLayer.lengthLabel,
				selectedLayer.lengthUnit};
		setupSlider(values, suffixes, tuneSeeks[sliderIndex], controlLabels[sliderIndex]);
		visibleKinds.add(PaintConstants.BrushParam.DISC_LENGTH);
		sliderIndex++;
		values = selectedLayer.blurRange();
		suffixes = new String[]{selectedLayer.blurLabel,
				selectedLayer.blurUnit};
		setupSlider(values, suffixes, tuneSeeks[sliderIndex], controlLabels[sliderIndex]);
		visibleKinds.add(PaintConstants.BrushParam.BLUR_RADIUS);
		activeParams = visibleKinds.toArray(new PaintConstants.BrushParam[0]);
		// Row 0, the stroke width, is shown unless painting is enabled for a shape that is not
		// filled.
		antialiasEnabled = (!isPaintEnabled || shapeOptions.filled);
		if (antialiasEnabled) {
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
		int localIndex = ColorMode.ordinalOf(this.currentTool);
		if (localIndex == 0) {
			selectBrush(brushSelection);
		} else if (localIndex == 1) {
			selectFill(this.colorIndex);
		} else  if (localIndex == 2) {
			selectShape(fontIndex);
		} else if (localIndex == 3) {
			selectTextStyle(this.blendIndex);
		}
	}
    public LinearLayout optionLayout;
    public String saveTitle;
    public int optionMode;
    public int selectedPosition;
    public int transformType;
    public boolean hasChanges = false;
    public int paletteIndex = 0;

	
	/*** METHODS ***/

    public final void populateColorQuantitySpinner(int the_num_min, int the_num_max, int the_num_idx)
    {
        // 从起始颜色数量到结束颜色数量生成数字格式的数组
        int digit = the_num_max - the_num_min + 1;
        // One entry per count from min to max inclusive; min 2 and max 16 give 15 entries. A max
        // below min - 1 makes a negative size and throws NegativeArraySizeException.
        String[] prt_array = new String[digit];
        for(int i = 0; i < digit; ++i)
            prt_array[i] = PaintConstants.integerFormat.format(the_num_min + i);

        Spinner colorQuantity = (Spinner)findViewById(R.id.spn_colorQuantity);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, prt_array);

        // 更改颜色数量不触发监听器
        colorQuantity.setOnItemSelectedListener(null);
        
        colorQuantity.setAdapter(spinnerAdapter);
        // Position is offset by the minimum, so the_num_idx 8 with min 2 selects position 6.
        // the_num_idx must lie between min and max.
        colorQuantity.setSelection(the_num_idx - the_num_min);
        
        // The listener is reattached only after the adapter and the selection are in place.
        colorQuantity.setOnItemSelectedListener(this);
    }

    /**
     * Unpacks the archive named by currentFileName (content URI or file path) and parses
     * data_info.csv. It returns what 0 with the layer list as obj, or what 1 with the exception
     * text. Any exception ends as what 1, including a bad number or a short row. Extracted files
     * are removed in every case.
     */
    public final synchronized Message importProjectArchive()
    {
        Message msg = new Message();
        HashMap<String, Object> layerObject;
        String dataFile;
        String[] record;
        Bitmap storedBitmap;
        CsvReader dataCSV;
        ArrayList<HashMap<String, Object>> loadedLayers;
        ArrayList<String> deleteQueue;
        byte[] buffer;
        ZipInputStream zipIn;
        ZipEntry ze;
        InputStream is;
        FileOutputStream out;
        File before, after;
        int length;
        String storeDir = AppUtils.getWorkFolder(this);
        deleteQueue = new ArrayList<>();
        try
        {
            if(AppUtils.isUriString(currentFileName2))
            {
                is = getContentResolver().openInputStream(Uri.parse(currentFileName2));
                zipIn = new ZipInputStream(is);
            }
            else
                zipIn = new ZipInputStream(new FileInputStream(currentFileName2));

            // 解压 ZIP-ed 项目归档到 TEMP DIR
            before = new File(storeDir);
            // Entries that fail the check are skipped unread; the next getNextEntry call moves
            // past their data.
            while((ze = zipIn.getNextEntry()) != null)
            {
                // ze.getName() comes from the archive and may hold ".." or absolute segments;
                // resolving it against storeDir first lets the canonical-path check below reject
                // any entry that would land outside it.
                after = new File(storeDir, ze.getName());
                // Only extract entries that stay inside the extraction directory
                if(after.getCanonicalPath().startsWith(before.getCanonicalPath() + File.separator))
                {
                    out = new FileOutputStream(after);
                    buffer = new byte[1024];
                    while((length = zipIn.read(buffer)) != -1)
                        out.write(buffer, 0, length);
                    out.close();
                    zipIn.closeEntry();
                    // Only files actually written are queued, so the finally block deletes nothing
                    // else in storeDir.
                    deleteQueue.add(after.getPath());
                }
            }
            zipIn.close();
    
            // Read the project description
            dataFile = storeDir + "/data_info.csv";
            dataCSV = new CsvReader(this, Uri.fromFile(new File(dataFile)), Charset.defaultCharset().name());
    
            loadedLayers = new ArrayList<>();
            // The style maps are cleared before parsing and no row below refills them, so they are
            // empty after this call, even when it fails.
            brushTuneC.clear();
            blendModes.clear();
            pathModes.clear();
            fontAliases.clear();
            while((record = dataCSV.readNext()) != null)
            {
                // Rows of any other kind are ignored.
                if (record[0].equals("LayerSettings"))
                {
                    layerObject = new HashMap<>();
    
                    // Get image data; fall back to the formatted file name
                    int layer_code = Integer.parseInt(record[1]);
                    storedBitmap = AppUtils.loadBitmap(this, storeDir, "layer_" + layer_code + ".png");
                    if(storedBitmap == null)
                        storedBitmap = AppUtils.loadBitmap(this, storeDir, String.format("layer_%d.png", layer_code));
                    
                    // Store image data only if it exists on the storage
                    if (storedBitmap != null)
                    {
                        // Archive layer codes start at 0 while layer ids start at 1, so
                        // layer_0.png becomes id 1.
                        layerObject.put("KEY_LAYER_ID", layer_code + 1);
                        layerObject.put("KEY_LAYER_BITMAP", storedBitmap);

                        layerObject.put("KEY_LAYER_VISIBILITY", record[2].equals("1"));
                        // Rows may have as few as three columns. Missing ones default to
                        // transparency 0, saturation 100, blend mode "", unlocked and not
                        // transparency-protected.
                        layerObject.put("KEY_LAYER_TRANSPARENCY", record.length >= 4 ? Integer.parseInt(record[3]) : 0);
                        layerObject.put("KEY_LAYER_SATURATION", record.length >= 5 ? Integer.parseInt(record[4]) : 100);
                        layerObject.put("KEY_LAYER_BLEND_MODE", record.length >= 6 ? record[5] : "");

                        layerObject.put("KEY_LAYER_LOCK", record.length >= 7 && record[6].equals("1"));

                        layerObject.put("KEY_LAYER_PROTECT_TRANSPARENCY", record.length >= 8 && record[7].equals("1"));

                        // A row whose PNG cannot be loaded is dropped, so the list can hold fewer
                        // layers than the CSV has layer rows.
                        loadedLayers.add(layerObject);
                    }
                }
                else if (record[0].equals("CanvasBackground"))
                {
                    // The background fields are written while reading, so they keep their new
                    // values even if a later row throws.
                    backgroundColorIdx = Integer.parseInt(record[1]);
                    backgroundDisplay = record[2].equals("1");
                }
            }
            ((BufferedReader)dataCSV.reader).close();
    
            msg.what = 0;
            msg.obj = loadedLayers;
        }
        catch(Exception e)
        {
            msg.what = 1;
            msg.obj = e.toString();
        }
        finally
        {
            // 从存储中删除解压文件
            for(int k = 0; k < deleteQueue.size(); ++k)
                AppUtils.deleteFileUri(this, deleteQueue.get(k));
        }
        return msg;
    }
    
    public final void updateTextControls()
    {
        LinearLayout aeh;
        SwitchCompat widget;
        
        hideOptionControls();
        
        final TextStyle settings = textSettings;
        // Blur type
        aeh = (LinearLayout)findViewById(R.id.layout_blurType);
        // When blur type is disabled this method does not touch that row's visibility.
        if(settings.italicEnabled)
        {
            aeh.setVisibility(View.VISIBLE);
            blurSpinner.setSelection(settings.blurType);
        }
        // Align text (始终显示)
        aeh = (LinearLayout)findViewById(R.id.layout_textAlign);
        aeh.setVisibility(View.VISIBLE);
        alignSpinner.setSelection(settings.alignIndex);
        // Underline & Strike-through
        widget = (SwitchCompat)findViewById(R.id.sw_drawUnderline);
        widget.setOnCheckedChangeListener(null);  // 防止触发状态更改
        widget.setVisibility(View.VISIBLE);
        widget.setChecked(settings.isShadowEnabled());
        widget.setOnCheckedChangeListener(this);
        widget = (SwitchCompat)findViewById(R.id.sw_strikeThrough);
        widget.setOnCheckedChangeListener(null);
        widget.setVisibility(View.VISIBLE);
        widget.setChecked(settings.isOutlineEnabled());
        widget.setOnCheckedChangeListener(this);
        
        // Setup controls
        final ArrayList<PaintConstants.TextParam> ctrlKinds2 = new ArrayList<>();
        setupSlider(settings.getSizeRange(),
                     new String[] {settings.sizeLabel, settings.strokeLabel},
                     tuneSeeks[0],
                     controlLabels[0]);
        ctrlKinds2.add(PaintConstants.TextParam.TEXT_SIZE);
        antialiasEnabled = true;    // 始终抗锯齿文本
        
        // Slot 0 is always text size; later slots shift with the angle range. With angle: bold 2,
        // interval 3, blur radius 4. Without: bold 1, interval 2, blur radius 3. controlKinds must
        // list kinds in this same slot order.
        int index = 1;
    
        // Angle (optional)
        if(settings.getAngleRange() != null)
        {
            setupSlider(settings.getAngleRange(),
                         new String[] {settings.angleLabel, settings.angleUnit},
                         tuneSeeks[index],
                         controlLabels[index]);
            ctrlKinds2.add(PaintConstants.TextParam.ANGLE);
            ++index;    // 2
        }
    
        // Bold size
        setupSlider(settings.getYRange(),
                     new String[] {settings.boldSizeLabel, settings.strokeUnit},
                     tuneSeeks[index],
                     controlLabels[index]);
        ctrlKinds2.add(PaintConstants.TextParam.BOLD_SIZE);

        // Line interval
        setupSlider(settings.getBlurRange(),
                     new String[]{settings.lineIntervalLabel, settings.spacingUnit},
                     tuneSeeks[++index],
                     controlLabels[index]);
        ctrlKinds2.add(PaintConstants.TextParam.LINE_INTERVAL);
    
        // Blur radius (optional)
        if(settings.getOffsetXRange() != null)
        {
            // Java evaluates arguments left to right, so ++index picks the seek bar and
            // controlLabels[index] then reads the same incremented slot, as in the line-interval
            // call above.
            setupSlider(settings.getOffsetXRange(),
                         new String[]{settings.blurLabel, settings.blurUnit},
                         tuneSeeks[++index],
                         controlLabels[index]);
            ctrlKinds2.add(PaintConstants.TextParam.BLUR_RADIUS);
        }
        
        // Update controlKinds
        controlKinds = ctrlKinds2.toArray(new PaintConstants.TextParam[0]);
        // Only the first ctrlKinds2.size() slots (3 to 5) are shown and wired, so tuneSeeks,
        // controlLabels and barViews need five entries when both optional ranges exist.
        for(int i = 0; i < ctrlKinds2.size(); ++i)
        {
            controlLabels[i].setVisibility(View.VISIBLE);
            barViews[i].setVisibility(View.VISIBLE);
            tuneSeeks[i].setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public final void onSelectionChanged(int position, int value)
    {
        // position names the spinner (1 blur type, 2 tool form, 3 join type, 4 text align), and
        // currentTool picks which settings object takes value. Pairs not listed are ignored.
        switch(position)
        {
            case 1: // 第一个选择框更改
                switch(currentTool)
                {
                    case 1:
                        brushPalette.blurStyle = value;
                        // The blur change keeps the brush's textured flag, while the tool-form
                        // change below passes false.
                        previewView.setStrokeEngine(brushPalette, brushPalette.smoothStroke);
                        break;
                    
                    case 2:
                        fillSettings.counter = value;
                        previewView.refreshStroke();
                        break;
                    
                    case 3:
                        shapeOptions.blurType = value;
                        previewView.refreshStroke();
                        // Shape and text settings also shape the object being placed on the
                        // canvas, so it is refreshed too.
                        canvasView.finishTransform();
                        break;
                        
                    case 4:
                        textSettings.blurType = value;
                        previewView.refreshStroke();
                        canvasView.finishTransform();
                        break;

                    case 5:
                        eraserTool.blurStyle = value;
                        previewView.setPaintSource(eraserTool, false);
                        break;
                    
                    default: break;
                }
                break;
                
            case 2: // 第二个选择框更改
                switch(currentTool)
                {
                    case 1:
                        brushPalette.capStyle = value;
                        previewView.setStrokeEngine(brushPalette, false);
                        break;
                        
                    case 3:
                        shapeOptions.capType = value;
                        previewView.setShape(shapeOptions);
                        canvasView.finishTransform();
                        break;
                    
                    default: break;
                }
                break;
                
            case 3: // 第三个选择框更改
                if(currentTool == 3)
                {
                    shapeOptions.joinType = value;
                    previewView.refreshStroke();
                    canvasView.finishTransform();
                }
                break;
                
            case 4: // 第四个选择框更改
                if(currentTool == 4)
                {
                    textSettings.alignIndex = value;
                    previewView.refreshStroke();
                    canvasView.finishTransform();
                }
                break;
                
            default: break;
        }
    }

    public final void restoreFillStyle(EraseTool settings)
    {
        if(settings == null) return;
        
        String[] fill_styles;
        // Styles are keyed by settings name; an unknown name leaves settings untouched.
        fill_styles = brushTuneD.get(settings.toolName);

        if(fill_styles != null)
        {
            try
            {
                // Layout: 0 tolerance, 1 spread, 2 blur type. A short array or a bad number falls
                // through to reset() instead of leaving a partial update.
                settings.baseSize = Float.parseFloat(fill_styles[0]);
                settings.blurRadius = Float.parseFloat(fill_styles[1]);
                settings.blurStyle = Integer.parseInt(fill_styles[2]);
            }
            catch(Exception e) { settings.resetToDefaults(); }
        }
    }

    /**
     * Only 1 (scale) and 2 (point) set an icon. Other nonzero values are stored without changing
     * the icon, and 0 throws.
     */
    public final void setTransformType(int type)
    {
        // Zero stands for no transform type
        if(type == 0) throw new NullPointerException();
        
        ImageView transImage = (ImageView)findViewById(R.id.img_transType);
        switch(type)
        {
            case 1:
                transImage.setImageResource(R.drawable.ic_trans_scale_black_48);
                break;
            case 2:
                transImage.setImageResource(R.drawable.ic_trans_point_black_48);
                break;
            default: break;
        }
        transformType = type;
        LayerEditorView view = canvasView;
        // The view keeps its own copy of the type, so both are set before invalidating.
        view.handleMode = type;
        view.invalidate();
    }
    
    @Override
    public final void onColorPicked(int colorIdx)
    {
        // Only tools 1, 2 and 4 keep their own color index; picks for any other tool are ignored
        // here.
        switch(currentTool)
        {
            case 1:
                brushColorIndex = colorIdx;
                updateOpacityFromColor();
                break;
                
            case 2:
                fillIndex = colorIdx;
                updateOpacityFromColor();
                break;
                
            case 4:
                textIndex = colorIdx;
                updateOpacityFromColor();
                break;
            
            default:
                break;
        }
    }
    
    public final void restoreStrokeStyle(BasePattern settings)
    {
        if(settings == null) return;
        
        String[] style_parmas;
        style_parmas = blendModes.get(settings.patternName);

        if(style_parmas != null)
        {
            try
            {
                // Fields 0 to 8 and 10 to 11 are required, so the array needs at least 12 entries;
                // index 9 is not read here. A short array or a bad number ends in reset().
                settings.sizeValue = Float.parseFloat(style_parmas[0]);
                settings.countValue = Float.parseFloat(style_parmas[1]);
                settings.widthValue = Float.parseFloat(style_parmas[2]);
                settings.scaleValue = Float.parseFloat(style_parmas[3]);
                settings.intervalValue = Float.parseFloat(style_parmas[4]);
                settings.angleValue = Float.parseFloat(style_parmas[5]);
                settings.rotationValue = Float.parseFloat(style_parmas[6]);
                settings.randomValue = Float.parseFloat(style_parmas[7]);
                
                settings.counter = Integer.parseInt(style_parmas[8]);
                
                // Only "1" gives color mode 1; any other text gives 0.
                settings.fillMode = (style_parmas[10].equals("1") ? 1 : 0);
                settings.setColors(parseIntArray(style_parmas[11]));

                // Optional trailing fields
                if(style_parmas.length >= 13)
                    settings.blurValue = Float.parseFloat(style_parmas[12]);

                if(style_parmas.length >= 14)
                    settings.alphaValue = Float.parseFloat(style_parmas[13]);
            }
            catch(Exception e) { settings.reset(); }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        String filePath;
        Bitmap photo = null;
        boolean canDraw;
        
        Matrix affine;
        Bitmap resized, alphaMask;
        Canvas canvas;
        Paint paint;
        HashMap<String, Object> layerTag;
        
        int newBackgroundIdx;
        switch(requestCode)
        {
            // Activity: Image Setting
            case 1:
                
                if (resultCode != RESULT_OK) break;

                // Missing extras fall back to the current size and background.
                reloadLayers(data.getIntExtra("CANVAS_WIDTH", canvasWidth),
                        data.getIntExtra("CANVAS_HEIGHT", canvasHeight),
                        data.getIntExtra("BACKGROUND_COLOR_IDX", backgroundColorIdx));
                break;
                
            // Activity: Canvas Setting
            case 2:
                
                if (resultCode != RESULT_OK) break;

                // Get width-height data from intent
                int mWidth2 = data.getIntExtra("CANVAS_WIDTH", canvasWidth);
                int mHeight2 = data.getIntExtra("CANVAS_HEIGHT", canvasHeight);
                boolean isResize = data.getBooleanExtra("IS_RESIZE_IMAGE", false);
                
                newBackgroundIdx = data.getIntExtra("BACKGROUND_COLOR_IDX", backgroundColorIdx);
                
                if(mWidth2 != canvasWidth || mHeight2 != canvasHeight)
                {
                    affine = new Matrix();
                    // With resize on, the matrix scales each layer to the new size, so 1000x800 to
                    // 500x400 gives 0.5 on both axes. Without it, layers are drawn at the origin
                    // into a fresh transparent bitmap, so they are cropped or padded.
                    if(isResize)
                        affine.postScale((float)mWidth2 / canvasWidth, (float)mHeight2 / canvasHeight);   // (x, y)
    
                    // The new size is stored before the loop because each replacement bitmap is
                    // created at canvasWidth x canvasHeight.
                    canvasWidth = mWidth2;
                    canvasHeight = mHeight2;
                    for(int p = 0; p < layers.size(); ++p)
                    {
                        layerTag = layers.get(p);
                        alphaMask = (Bitmap)layerTag.get("KEY_LAYER_BITMAP");
                        resized = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(resized);
                        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                        if(isResize)
                            canvas.drawBitmap(alphaMask, affine, paint);
                        else
                            canvas.drawBitmap(alphaMask, 0.0F, 0.0F, paint);
                        
                        // 将新创建的图像存储在图层中
                        layerTag.put("KEY_LAYER_BITMAP", resized);
                        layers.set(p, layerTag);
                    }
                    
                    canvasView.initCanvas(mWidth2, mHeight2, layers, currentLayerId);
                    clearLayerCache(true);
                }
                
                if(newBackgroundIdx != backgroundColorIdx)
                {
                    backgroundColorIdx = newBackgroundIdx;
                    LayerEditorView view = canvasView;
                    view.backgroundIndex = newBackgroundIdx;
                    view.invalidate();
                    // Background settings are saved only when the index actually changed.
                    AppUtils.saveBsSettings(this, backgroundColorIdx, backgroundDisplay);
                }
                break;
                
            case 3:
                if (resultCode != RESULT_OK) break;
                
                Uri aid = data.getData();
                if(aid == null) break;
                
                try
                {
                    Bitmap pastedImage = AppUtils.decodeSampledBitmap(this, aid, (int)screenWidth, (int)imageMaxHeight);
                    if(pastedImage != null)
                    {
                        previousTool = currentTool;   // To restore after cancelled
                        currentTool = 7;

                        canvasView.setTool(7);
                        updateButtonVisibility();
                        canvasView.placeImage(pastedImage, false);
                        // This break skips the failure message below, which is reached only when
                        // decodeBitmap returns null.
                        break;
                    }
                    AppUtils.showErrorDialog(this, getString(R.string.msg_failed_load_image));
                }
                catch(Exception importError)
                { AppUtils.showExceptionDialog(this, importError); }
                break;
            
            // There is no result code check, so preferences are reread however the settings screen
            // was closed.
            case 4:
                // Check if dominant hand assignment changed
                canvasView.setDominantHand(prefs.getString("dominant_hand", "0").equals("0"));
                // Check if tools colors all share in common change
                if(shareToolsColor = prefs.getBoolean("share_tools_color", true))
                    applySharedColor();
                    
                // The assignment in the condition above stores the preference in shareToolsColor
                // whether it is true or false.
                selectTool(currentTool);
                catalogAdapter.notifyDataSetChanged();
                break;
                
            case 5:
                // The assignment runs only on RESULT_OK. A null URI is stored as null and does not
                // start mode 3.
                if (resultCode == RESULT_OK && (importUri = data.getData()) != null)
                    confirmSave(3);
                break;
                
            case 6:
            case 7:
                
                if (resultCode == RESULT_OK)
                {
                    // Cleared first, so a pick that yields no path never reopens the previous
                    // file.
                    saveTitle = null;
                    if (requestCode == 6)
                    {
                        Uri fileActionUri = data.getData();
                        if(fileActionUri != null)
                            saveTitle = fileActionUri.toString();
                    }
                    else if (requestCode == 7)
                        saveTitle = data.getStringExtra("SELECTED_FILE_PATH");
                    
                    if(saveTitle != null)
                        startWorker(6, true);
                }
                break;
                
            case 8:
                if (resultCode == RESULT_OK
                        && (PaintConstants.EditMode)data.getSerializableExtra("REQUEST_ACTION") == PaintConstants.EditMode.EDIT)
                {
                    pendingFileName = data.getStringExtra("DATA_FILE_PATH");
                    confirmSave(4);
                }
                break;
                
            case 9:
                // adsDisabled is overwritten only on RESULT_OK, and the option layout resets only
                // when it becomes true.
                if(resultCode == RESULT_OK && (adsDisabled = data.getBooleanExtra("sku_advertising_off", false)))
                    resetOptionLayout();
                break;
            
            case 10:
                if (resultCode != RESULT_OK) break;
    
                filePath = data.getStringExtra("DATA_FILE_PATH");
                
                try { photo = BitmapFactory.decodeFile(filePath); }
                catch(Exception photoError)
                { AppUtils.showExceptionDialog(this, photoError); }
                
                if(photo == null) break;
                
                canDraw = false;
                // For document type 2 the photo is pasted only when the canvas has unsaved
                // changes, which are saved first. On an unmodified canvas the photo is dropped.
                if(brushSize2 == 2)
                {
                    if(canvasView.applyPendingRange())
                    {
                        cancelCurrentMode();
                        canDraw = true;
                    }
                }
                else
                    canDraw = true;
                
                if(canDraw)
                {
                    // Pasting is done with tool type 1.
                    if(currentTool2 != 1)
                        setToolType(1);
                    
                    canvasView.placeImage(photo, true);
                }
                break;
                
            default: break;
        }
    }
    
    @Override
    public final void onBackPressed()
    {
        // While transientStatus is set, back is ignored entirely.
        if(hasChanges) return;

        DrawerLayout layout = drawerLayout;
        View drawer = layout.findViewById(R.id.nav_view);    // Gravity.START
        
        // Back closes the first open thing in this order: drawer, selection mode, overlay mode, an
        // editor other than mode 1. Only after that does it save (document type 2) or ask to exit.
        if(drawer != null ? layout.isDrawerOpen(drawer) : false)
            drawerLayout.closeDrawers();
        else
        {
            LayerEditorView view = canvasView;
            if(view.eyedropperMode)
            {
                view.eyedropperMode = false;
                view.invalidate();
                hideCancelMode();
                switchTab(2);
            }
            else if(view.panEnabled)
            {
                view.panEnabled = false;
                hideCancelMode();
            }
            else if(brushSize3 != 1)
                closeOptionPanel();
            else if(brushSize2 == 2)
            {
                // Document type 2 never shows the exit dialog; back saves only when the canvas is
                // modified.
                if(view.applyPendingRange())
                    cancelCurrentMode();
            }
            else
            {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setIcon(R.drawable.ic_paintart_round)
                        .setMessage(R.string.msg_confirm_exit_app)
                        .setPositiveButton(android.R.string.ok, new SaveTaskListener(this, 1))
                        .setNegativeButton(android.R.string.cancel, EmptyDialogListener.INSTANCE)
                        .create()
                        .show();
            }
        }
    }
    
    @SuppressLint("NonConstantResourceId")
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
    	HashMap<String, Object> layerTag;
        switch(compoundButton.getId())
        {
            case R.id.sw_drawUnderline:
                // Text switches reach textSettings only while tool 4 is current, and the
                // aspect-ratio switch only under tool 3. Otherwise they are ignored.
                if(currentTool != 4) break;

                textSettings.gradientType = (isChecked ? 1 : 0);
                previewView.refreshStroke();
                canvasView.finishTransform();
                break;
                
            case R.id.sw_strikeThrough:
                if(currentTool != 4) break;
                textSettings.outlineType = (isChecked ? 1 : 0);
                previewView.refreshStroke();
                canvasView.finishTransform();
                break;
                
            case R.id.sw_fixAspectRatio:
                if(currentTool != 3) break;
                shapeOptions.fixAspectRatio = (isChecked ? 1 : 0);
                canvasView.finishTransform();
                break;
                
            case R.id.sw_backgroundDisplay:
                backgroundDisplay = isChecked;
                canvasView.setBackgroundDisplay(isChecked);
                // The background pair is saved on every toggle.
                AppUtils.saveBsSettings(this, backgroundColorIdx, backgroundDisplay);
                break;
                
            case R.id.sw_layerLock:
                // Acts on the layer at selectedLayerIndex, which must be a valid index into
                // layers.
                layerTag = layers.get(selectedLayerIndex);
                layerTag.put("KEY_LAYER_LOCK", isChecked);
                layers.set(selectedLayerIndex, layerTag);
                // The list is refreshed for lock changes; the protect-transparency change below
                // does not refresh it.
                layerAdapter.notifyDataSetChanged();
                break;
                
            case R.id.sw_protectTransparency:
                layerTag = layers.get(selectedLayerIndex);
                layerTag.put("KEY_LAYER_PROTECT_TRANSPARENCY", isChecked);
                layers.set(selectedLayerIndex, layerTag);
                break;
            
            default: break;
        }
    }
    // UI elements - Panel
    public View panelView;      // View inflated on PopupWindows
    public FontAdapter fontAdapter;
    public ListView fontList;
    public TextView emptyFontText;
    public int inflationDelta = 0;
    // Variables - Layout
    public int colorMode = 1;
    public boolean isInnerHidden = false;
    public boolean isSnapping = false;
    public int layoutMode = 2;
    public boolean isLayerWindowLeft = true;
    // Variables - Layers
    public int selectedLayerIndex;     // Index of the layer having the highlight
    public ColorRowAdapter colorArrayAdapter;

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
                    colors[i] = AppUtils.composeArgb(255, colors[i]);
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
                    AppUtils.showToastResource(this, R.string.msg_color_array_already_exists);
                } else {
                    // colorArrays holds Integer[], so the ints are boxed one by one.
                    Integer[] array = new Integer[colors.length];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = colors[i];
                    }
                    colorArrays.add(array);
                    AppUtils.showToastResource(this, R.string.msg_color_array_registered);
                }
                break;
            }
            case R.id.btn_addColorPalette:
                // Unlike color arrays, the palette accepts repeated colors.
                paletteColors.add(currentColor);
                colorAdapter.notifyDataSetChanged();
                findAndSelectColor(currentColor);
                setButtonEnabled(R.id.btn_addColorPalette, R.id.img_addColorPalette, false);
                AppUtils.showToastResource(this, R.string.msg_color_registered);
                break;
            case R.id.btn_colorTuneMode:
                // reverse CM
                if (colorMode2 == 2) colorMode2 = 3;
                else colorMode2 = 2;
                updateColorPickerLayout();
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
                    checked = brushPalette.isAlphaSynced();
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
                canvasView.eyedropperMode = true;
                canvasView.invalidate();
                break;
            case R.id.view_commonColor:
                // Modes 3 and 4 already show this panel, so nothing is redone.
                if (colorMode == 4 || colorMode == 3) return;
                colorMode = 3;
                updateTabs();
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
                closeOptionPanel();
                break;
            case R.id.btn_drawStyle: {
                // inflate view
                View popupMenu = null;
                int normalIcon = 0;
                int highlight = 0;
                // the popup depends on the ordinal of the current tool
                switch (ColorMode.ordinalOf(currentTool)) {
                    case 0:
                    case 4: {
                        popupMenu = getLayoutInflater().inflate(R.layout.popup_draw_type, null);
                        int type = currentTool == 1 ? lineDrawType : lastStyleIndex;
                        // icons and texts are parallel arrays and must keep the same order as the
                        // popup items.
                        int[] icons = new int[]{R.id.img_menuDrawFree, R.id.img_menuDrawLine, R.id.img_menuDrawRect, R.id.img_menuDrawCircle, R.id.img_menuDrawOval,};
                        int[] texts = new int[]{R.id.txt_menuDrawFree, R.id.txt_menuDrawLine, R.id.txt_menuDrawRect, R.id.txt_menuDrawCircle, R.id.txt_menuDrawOval,};
                        int index = ColorMode.ordinalOf(type);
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
                        int index = ColorMode.ordinalOf(fillTypeIndex);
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
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(R.string.label_text_font);
                builder.setView(dialogView);
                builder.setPositiveButton(android.R.string.ok, new FontSelectListener(this));
                builder.setNegativeButton(android.R.string.cancel, NoOpPaintArtListener.INSTANCE);
                builder.create().show();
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
                    AppUtils.showErrorDialog(this, getString(R.string.msg_error_out_of_memory));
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
                    AppUtils.showErrorDialog(this, getString(R.string.msg_error_out_of_memory));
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
                pushHistory(history, true);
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
                    AppUtils.showErrorDialog(this, getString(R.string.msg_error_out_of_memory));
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
                pushHistory(history, true);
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
                applyCurrentTool();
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
    public PopupWindow popupWindow;
    public LinearLayout topLayout;
    public LinearLayout topPanelLayout;
    public LinearLayout bottomPanelLayout;
    public LinearLayout brushBar;
    public LinearLayout extraPanel;
    public SeekBar sizeSeekBar;
    public String fileScheme;
    /**
     * Tool to return to when leaving the eraser (tool 5); btn_erase stores it before switching and
     * btn_paint restores it.
     */
    public int lastBrushIndex;
    public int canvasMode;
    public int canvasStyle;
    public int rotateSpeed;
    public boolean isCanvasDirty = false;
    public int lastPanelMode = 1;
    public boolean autoScaleEnabled = false;
    public boolean isHistoryBusy = false;
    public int eraserSize = 2;
    public int renderingMode = 1;
    public int detailViewBottom = 0;
    /**
     * Any nonzero value blocks both undo and redo.
     */
    public int historyLock = 0;
    public boolean flipMode = false;

    /**
     * Handles every button on the menu bars, dispatching on the view id. While hasChanges is true,
     * every click is ignored.
     */
    @SuppressLint("NonConstantResourceId")
    public void onClickMenuBar(View view) {
        if (hasChanges) {
            return;
        }
        // The tab is read once, so the toggles below compare against the tab that was open when
        // the click arrived.
        int tab = brushSize3;
        switch (view.getId()) {
            case R.id.btn_menu:
                DrawerLayout drawer = drawerLayout;
                // The exception text formats this same gravity value, so change both together.
                View drawerView = drawer.findViewById(R.id.nav_view);
                if (drawerView != null) {
                    drawer.openDrawer(drawerView);
                    break;
                } else {
                    throw new IllegalArgumentException(new StringBuilder("No drawer view found with gravity ").append(8388611).toString());
                }
            case R.id.btn_moveBar:
                toolbarPosition = (toolbarPosition == BarPosition.TOP) ? BarPosition.BOTTOM : BarPosition.TOP;
                updateToolbarLayout();
                break;
            case R.id.btn_showHideBar:
                // The old value chooses which call runs; the flag flips only afterwards.
                if (!isBarHidden) {
                    hideToolbar();
                } else {
                    showBar();
                }
                isBarHidden = !isBarHidden;
                break;
            case R.id.btn_collection:
                Intent intent = new Intent(this, CollectionSelect.class);
                // Request code 10 is how the result of CollectionSelect is recognised when it
                // comes back.
                startActivityForResult(intent, 10);
                break;
            case R.id.btn_paint:
                // With the eraser active, the paint button returns to the remembered tool instead
                // of toggling the panel; tool 6 opens the range menu.
                if (currentTool == 5) {
                    selectToolType(lastBrushIndex);
                } else if (currentTool == 6) {
                    showRangeMenu();
                } else if (tab != 2) {
                    switchTab(2);
                } else {
                    closeOptionPanel();
                }
                break;
            case R.id.btn_erase:
                // A second press while erasing toggles the tool panel; the first press stores the
                // current tool so it can be restored later.
                if (currentTool == 5) {
                    if (tab != 2) {
                        switchTab(2);
                    } else {
                        closeOptionPanel();
                    }
                } else {
                    lastBrushIndex = currentTool;
                    selectToolType(5);
                }
                break;
            case R.id.btn_tool:
                closeOptionPanel();
                View toolPopupView = getLayoutInflater().inflate(R.layout.popup_tool_select, null);
                // While erasing, the popup highlights the remembered tool rather than the eraser.
                int toolType = ColorMode.ordinalOf(((this.currentTool == 5) ? this.lastBrushIndex : this.currentTool));
                int icon, text;
                switch (toolType) {
                    case 1: icon = R.id.img_menuFill; text = R.id.txt_menuFill; break;
                    case 2: icon = R.id.img_menuShape; text = R.id.txt_menuShape; break;
                    case 3: icon = R.id.img_menuText; text = R.id.txt_menuText; break;
                    case 5: icon = R.id.img_menuSelect; text = R.id.txt_menuSelect; break;
                    default: icon = R.id.img_menuBrush; text = R.id.txt_menuBrush; break;
                }
                setFocusTint(toolPopupView, icon, text);
                if (rulerSwitch) setSelectedTint(toolPopupView, R.id.img_menuRuler, R.id.txt_menuRuler);
                if (gridSwitch) setSelectedTint(toolPopupView, R.id.img_menuGrid, R.id.txt_menuGrid);
                if (cursorSwitch) setSelectedTint(toolPopupView, R.id.img_menuCursor, R.id.txt_menuCursor);
                if (intervalSwitch) setSelectedTint(toolPopupView, R.id.img_menuIntervalXY, R.id.txt_menuIntervalXY);
                showPopup(toolPopupView, findViewById(R.id.btn_tool), 1, 0);
                break;
            case R.id.btn_copyEdit:
                boolean copied;
                // A selection without an extracted bitmap has to be cut out first
                if (canvasView.toolMode == 6 && canvasView.rangeBitmap == null) {
                    if (!canvasView.extractSelection(1)) {
                        copied = false;
                    } else {
                        // The extracted bitmap is dropped after saving, so the state is captured
                        // while it still exists.
                        canvasView.saveRangeState();
                        canvasView.rangeBitmap = null;
                        copied = true;
                    }
                } else {
                    canvasView.saveRangeState();
                    copied = true;
                }
                // The toast and paste button update happen only when something was actually saved.
                if (copied) {
                    updateButtonVisibility();
                    animatePasteButton();
                    AppUtils.showToastResource(this, R.string.msg_copy_to_clipboard);
                }
                break;
            case R.id.btn_cutEdit:
                // Commit bookkeeping runs only when cutRange reports success; otherwise
                // nothing changes.
                if (canvasView.cutRange(true)) {
                    cancelCurrentMode();
                    updateButtonVisibility();
                    animatePasteButton();
                    AppUtils.showToastResource(this, R.string.msg_copy_to_clipboard);
                }
                break;
            case R.id.btn_tuneEdit:
                // For tools 3 and 4 this button toggles the tool panel instead of the tune popup,
                // and the method returns here.
                if (currentTool == 3 || currentTool == 4) {
                    if (tab != 2) {
                        switchTab(2);
                        return;
                    } else {
                        closeOptionPanel();
                        return;
                    }
                }

                panelView = getLayoutInflater().inflate(R.layout.popup_range_tune, null);
                View rangePanel = panelView.findViewById(R.id.layout_rangeTune);
                // The panel width is set before the seek bars are refreshed and the popup is
                // shown.
                rangePanel.getLayoutParams().width = lastCanvasHeight;
                refreshRangeSeekBars();
                showPopup(panelView, findViewById(R.id.btn_tuneEdit), 3, 17);
                break;
            case R.id.btn_redo:
                // Redo is refused while history is locked or busy, when brushFlag is false, or
                // when the last entry is already applied.
                if (historyLock != 0
                        || !canRedo
                        || isHistoryBusy
                        || historyIndex >= historyList.size() - 1) {
                    return;
                }
                try {
                    // The index moves first so the entry read is the next one; the catch block
                    // moves it back, so a failed redo leaves the index on the last applied entry.
                    historyIndex++;
                    HashMap<String, Object> redoItem = historyList.get(historyIndex);
                    int redoLayerId = (Integer) redoItem.get("KEY_HISTORY_LAYER_ID");
                    int redoLayerIndex = (Integer) redoItem.get("KEY_HISTORY_LAYER_INDEX");
                    PaintAction redoAction = (PaintAction) redoItem.get("KEY_HISTORY_TYPE");
                    String redoFileName = (String) redoItem.get("KEY_HISTORY_LAYER_FILE_NAME");
                    if (redoAction == PaintAction.PAINT) {
                        replaceLayerBitmap(redoLayerId, AppUtils.loadBitmap(this, workDir, redoFileName));
                    } else if (redoAction == PaintAction.LAYER_JOIN) {
                        // The two source layers are removed around inserting the merged one at the
                        // recorded index; undo reverses this order.
                        removeLayer((Integer) redoItem.get("KEY_HISTORY_JOIN1_LAYER_ID"), false);
                        addLayer(redoLayerId, redoLayerIndex, AppUtils.loadBitmap(this, workDir, redoFileName), false);
                        removeLayer((Integer) redoItem.get("KEY_HISTORY_JOIN2_LAYER_ID"), false);
                    } else if (redoAction == PaintAction.LAYER_ADD) {
                        addLayer(redoLayerId, redoLayerIndex, AppUtils.loadBitmap(this, workDir, redoFileName), false);
                    } else if (redoAction == PaintAction.LAYER_MOVE) {
                        int src = (Integer) redoItem.get("KEY_HISTORY_PRE_LAYER_INDEX");
                        // The second argument is a signed offset, for example moving from index 1
                        // to index 4 passes moveLayer(1, 3).
                        moveLayer(src, redoLayerIndex - src, false);
                    } else if (redoAction == PaintAction.LAYER_REMOVE) {
                        removeLayer(redoLayerId, false);
                    } else if (redoAction == PaintAction.LAYER_TUNE) {
                        // Redo applies the settings recorded after the tune; undo applies those
                        // recorded before.
                        String tuneData = (String) redoItem.get("KEY_HISTORY_LAYER_TUNE_AFTER");
                        HashMap<String, Object> layerMap = layers.get(redoLayerIndex);
                        AppUtils.parseLayerSettings(tuneData, layerMap);
                        // parseLayerSettings writes into the map, and the map is then stored back
                        // at the same index.
                        layers.set(redoLayerIndex, layerMap);
                    }
                    refreshLayers();
                    updateUndoRedoButtons();
                } catch (Exception e) {
                    AppUtils.showExceptionDialog(this, e);
                    historyIndex--;
                }
                break;
            case R.id.btn_undo:
                // Undo needs the lock clear, canUndo set, no busy history and at least one applied
                // entry.
                if (historyLock == 0 && canUndo && !isHistoryBusy && historyIndex >= 0) {
                    try {
                        HashMap<String, Object> undoItem = historyList.get(historyIndex);
                        int undoLayerId = (Integer) undoItem.get("KEY_HISTORY_LAYER_ID");
                        int undoLayerIndex = (Integer) undoItem.get("KEY_HISTORY_LAYER_INDEX");
                        PaintAction undoAction = (PaintAction) undoItem.get("KEY_HISTORY_TYPE");
                        if (undoAction == PaintAction.PAINT) {
                            // The previous bitmap of this layer is looked up from entries before
                            // this one; when none is found, the layer stays as it is but the index
                            // still steps back.
                            String restoreFile = findHistoryFile(undoLayerId, historyIndex);
                            if (restoreFile != null) {
                                replaceLayerBitmap(undoLayerId, AppUtils.loadBitmap(this, workDir, restoreFile));
                            }
                        } else if (undoAction == PaintAction.LAYER_JOIN) {
                            // Reverses the join: restores the second source layer, removes the
                            // merged layer, then restores the first source layer, each at its
                            // recorded index.
                            int join2Id = (Integer) undoItem.get("KEY_HISTORY_JOIN2_LAYER_ID");
                            int join2Index = (Integer) undoItem.get("KEY_HISTORY_JOIN2_LAYER_INDEX");
                            String newLayerFile = findHistoryFile(join2Id, historyIndex);
                            if (newLayerFile != null) {
                                addLayer(join2Id, join2Index, AppUtils.loadBitmap(this, workDir, newLayerFile), false);
                            }
                            removeLayer(undoLayerId, false);
                            int join1Id = (Integer) undoItem.get("KEY_HISTORY_JOIN1_LAYER_ID");
                            int join1Index = (Integer) undoItem.get("KEY_HISTORY_JOIN1_LAYER_INDEX");
                            String prevLayerFile = findHistoryFile(join1Id, historyIndex);
                            if (prevLayerFile != null) {
                                addLayer(join1Id, join1Index, AppUtils.loadBitmap(this, workDir, prevLayerFile), false);
                            }
                        } else if (undoAction == PaintAction.LAYER_ADD) {
                            removeLayer(undoLayerId, false);
                        } else if (undoAction == PaintAction.LAYER_MOVE) {
                            int srcIndex = (Integer) undoItem.get("KEY_HISTORY_PRE_LAYER_INDEX");
                            // Mirror of redo: for a move from 1 to 4 this passes moveLayer(4, -3).
                            moveLayer(undoLayerIndex, srcIndex - undoLayerIndex, false);
                        } else if (undoAction == PaintAction.LAYER_REMOVE) {
                            String restoredFile = findHistoryFile(undoLayerId, historyIndex);
                            if (restoredFile != null) {
                                addLayer(undoLayerId, undoLayerIndex, AppUtils.loadBitmap(this, workDir, restoredFile), false);
                            }
                        } else if (undoAction == PaintAction.LAYER_TUNE) {
                            String tuneData = (String) undoItem.get("KEY_HISTORY_LAYER_TUNE_BEFORE");
                            HashMap<String, Object> layerMap = layers.get(undoLayerIndex);
                            AppUtils.parseLayerSettings(tuneData, layerMap);
                            layers.set(undoLayerIndex, layerMap);
                        }
                        // The index moves back only after the entry was reverted without an
                        // exception.
                        historyIndex--;
                        refreshLayers();
                        updateUndoRedoButtons();
                    } catch (Exception e) {
                        AppUtils.showExceptionDialog(this, e);
                    }
                }
                break;
            case R.id.btn_layer:
                if (tab != 3) {
                    // The adapter is refreshed before the layer panel opens so the list matches
                    // the current layers.
                    layerAdapter.notifyDataSetChanged();
                    switchTab(3);
                } else {
                    closeOptionPanel();
                }
                break;
            case R.id.btn_editLayer:
                if (tab != 3) {
                    layerAdapter.notifyDataSetChanged();
                    switchTab(3);
                } else {
                    closeOptionPanel();
                }
                break;
            case R.id.btn_paste:
                boolean pasted = true;
                // A pending edit (editState 3) is committed first; if that commit fails, nothing
                // is pasted.
                if (canvasView.editState == 3 && !canvasView.applyRange(false)) {
                    pasted = false;
                }
                if (pasted) {
                    // Paste restores the saved state for the active tool only: 6 for range, 3 for
                    // shape, 4 for text. Other tools paste nothing.
                    if (canvasView.toolMode == 6 && canvasView.rangeState != null) {
                        canvasView.rangeBitmap = Bitmap.createBitmap((Bitmap) canvasView.rangeState.get(DataKey.IMAGE));
                        // Arrays and matrices are copied, so transforming the pasted object leaves
                        // the saved state intact for another paste.
                        canvasView.rangePoints = canvasView.copyPoints(
                                (float[][]) canvasView.rangeState.get(DataKey.RANGE_POINTS));
                        canvasView.rangeScale = ((float[]) canvasView.rangeState.get(DataKey.RANGE_SCALE)).clone();
                        canvasView.rangeMatrix = new Matrix((Matrix) canvasView.rangeState.get(DataKey.RANGE_MATRIX));
                        canvasView.rangeRotation = (Float) canvasView.rangeState.get(DataKey.RANGE_ROTATE);
                        float[] polyPoints = (float[]) canvasView.rangeState.get(DataKey.POLY_POINTS);
                        canvasView.polyPoints = (polyPoints != null) ? polyPoints.clone() : null;
                        Matrix polyMatrix = (Matrix) canvasView.rangeState.get(DataKey.POLY_MATRIX);
                        canvasView.polyMatrix = (polyMatrix != null) ? new Matrix(polyMatrix) : null;
                        canvasView.paperRotation = (Integer) canvasView.rangeState.get(DataKey.CANVAS_ROTATE);
                        canvasView.rangeSaturation = (Integer) canvasView.rangeState.get(DataKey.RANGE_SATURATION);
                        canvasView.rangeTransparency = (Integer) canvasView.rangeState.get(DataKey.RANGE_TRANSPARENCY);
                        Path rangePath = (Path) canvasView.rangeState.get(DataKey.RANGE_PATH);
                        // The path is reset before addPath so the saved outline replaces the
                        // current mask instead of being appended to it.
                        canvasView.maskPath.reset();
                        canvasView.maskPath.addPath(rangePath);
                    } else if (canvasView.toolMode == 3 && canvasView.shapeState != null) {
                        canvasView.shapeTool = (BaseShape) ((BaseShape) canvasView.shapeState.get(DataKey.SHAPE)).clone();
                        canvasView.rangePoints = canvasView.copyPoints(
                                (float[][]) canvasView.shapeState.get(DataKey.RANGE_POINTS));
                        Path shapePath = (Path) canvasView.shapeState.get(DataKey.SHAPE_PATH);
                        canvasView.shapePath.reset();
                        canvasView.shapePath.addPath(shapePath);
                        // Fixed shapes take only their points and path; their scale, matrix and
                        // rotation are left unchanged.
                        if (!canvasView.shapeTool.lineOnly) {
                            canvasView.rangeScale = ((float[]) canvasView.shapeState.get(DataKey.RANGE_SCALE)).clone();
                            canvasView.rangeMatrix = new Matrix((Matrix) canvasView.shapeState.get(DataKey.RANGE_MATRIX));
                            canvasView.rangeRotation = (Float) canvasView.shapeState.get(DataKey.RANGE_ROTATE);
                            float[] polyPts = (float[]) canvasView.shapeState.get(DataKey.POLY_POINTS);
                            canvasView.polyPoints = (polyPts != null) ? polyPts.clone() : null;
                            Matrix polyMat = (Matrix) canvasView.shapeState.get(DataKey.POLY_MATRIX);
                            canvasView.polyMatrix = (polyMat != null) ? new Matrix(polyMat) : null;
                        }
                    } else if (canvasView.toolMode == 4 && canvasView.textState != null) {
                        TextStyle textCopy = (TextStyle) canvasView.textState.get(DataKey.TEXT);
                        canvasView.textTool = (TextStyle) textCopy.clone();
                        // The colour array is given its own copy.
                        canvasView.textTool.setColors(textCopy.getColors().clone());
                        canvasView.rangeBitmap = Bitmap.createBitmap((Bitmap) canvasView.textState.get(DataKey.IMAGE));
                        canvasView.rangePoints = canvasView.copyPoints(
                                (float[][]) canvasView.textState.get(DataKey.RANGE_POINTS));
                        canvasView.rangeScale = ((float[]) canvasView.textState.get(DataKey.RANGE_SCALE)).clone();
                        canvasView.rangeMatrix = new Matrix((Matrix) canvasView.textState.get(DataKey.RANGE_MATRIX));
                        canvasView.rangeRotation = (Float) canvasView.textState.get(DataKey.RANGE_ROTATE);
                        float[] polyPts = (float[]) canvasView.textState.get(DataKey.POLY_POINTS);
                        canvasView.polyPoints = (polyPts != null) ? polyPts.clone() : null;
                        Matrix polyMat = (Matrix) canvasView.textState.get(DataKey.POLY_MATRIX);
                        canvasView.polyMatrix = (polyMat != null) ? new Matrix(polyMat) : null;
                    } else {
                        pasted = false;
                    }
                    if (pasted) {
                        // The callback is notified only on the transition into editState 3, not on
                        // repeated pastes.
                        if (canvasView.editState != 3) {
                            canvasView.editState = 3;
                            ((PaintArt) canvasView.callback).setPanelMode(2);
                        }
                        canvasView.invalidate();
                    }
                }

                if (pasted) {
                    AppUtils.showToastResource(this, R.string.msg_paste_from_clipboard);
                    // Tools 3 and 4 get the tune button turned off after a paste.
                    if (currentTool == 3 || currentTool == 4) {
                        setButtonEnabled(R.id.btn_tuneEdit, R.id.img_tuneEdit, false);
                    }
                }
                break;
            case R.id.btn_modeCancel:
                // Only one mode is cancelled per click; skipTouch is checked before panning.
                if (canvasView.eyedropperMode) {
                    canvasView.eyedropperMode = false;
                    canvasView.invalidate();
                    hideCancelMode();
                    switchTab(2);
                } else if (canvasView.panEnabled) {
                    canvasView.panEnabled = false;
                    hideCancelMode();
                }
                break;
            case R.id.btn_moreEdit:
                View popupView = getLayoutInflater().inflate(R.layout.popup_edit_more_menu, null);
                // Menu items are hidden when they do not apply: full size only for tool 7,
                // clipboard delete only when a state is saved, add to collection only for tool 6.
                if (currentTool != 7) {
                    popupView.findViewById(R.id.menu_fullSize).setVisibility(View.GONE);
                }
                if (!canvasView.hasSavedState()) {
                    popupView.findViewById(R.id.menu_deleteClipboard).setVisibility(View.GONE);
                }
                if (currentTool != 6) {
                    popupView.findViewById(R.id.menu_addCollection).setVisibility(View.GONE);
                }
                showPopup(popupView, findViewById(R.id.btn_moreEdit), 1, 0);
                break;
            case R.id.btn_transType:
                View transPopupView = getLayoutInflater().inflate(R.layout.popup_trans_type, null);
                int iconId, textId;
                // Ordinal 1 highlights the point-transform item; any other value highlights the
                // size item.
                if (ColorMode.ordinalOf(transformType) != 1) {
                    iconId = R.id.img_menuTransSize;
                    textId = R.id.txt_menuTransSize;
                } else {
                    iconId = R.id.img_menuTransPoint;
                    textId = R.id.txt_menuTransPoint;
                }
                setFocusTint(transPopupView, iconId, textId);
                showPopup(transPopupView, findViewById(R.id.btn_transType), 1, 0);
                break;
            case R.id.btn_commit:
                if (canvasView.applyPendingRange()) {
                    cancelCurrentMode();
                }
                break;
            case R.id.btn_canvasMenu:
                View canvasMenuView = getLayoutInflater().inflate(R.layout.popup_canvas_menu, null);
                CheckBox rotateCheckBox = canvasMenuView.findViewById(R.id.chk_canvasRotation);
                // The checkbox is set before the popup is shown so it reflects the current
                // rotation setting.
                rotateCheckBox.setChecked(canvasRotation);
                showPopup(canvasMenuView, findViewById(R.id.btn_canvasMenu), 1, 0);
                break;
            default:
                break;
        }
    }
    public LinearLayout brushTunePanel;
    public LinearLayout colorPalettePanel;
    public LinearLayout colorTunePanel;
    public LinearLayout textEditPanel;
    public LinearLayout layerPanel;
    public LinearLayout menuPanel;
    public int layerIndex;
    public TextView sizeText;
    public TextView alphaText;
    public String currentFilePath;
    public int saveCount;
    public final PorterDuffColorFilter tealFilter = new PorterDuffColorFilter(-16739862, PorterDuff.Mode.SRC_ATOP);
    /**
     * Starts in panel mode 1 and tab 1; tab 1 is the one btn_paintHome selects.
     */
    public int brushSize3 = 1;
    public boolean showTips = true;
    public boolean drawerOpen = false;
    public boolean popupShown = false;
    public boolean saveRequested = false;
    public int shapeColorIndex = 0;
    public boolean autoSave = false;
    public boolean billingConnected = false;
    public boolean premium = false;

    @SuppressLint("NonConstantResourceId")
    public void onClickPopupMenu(View view) {
        // The popup is dismissed first so it is closed before any action below opens a dialog,
        // picker or other panel.
        PopupWindow window = popupWindow;
        if (window != null && window.isShowing()) {
            popupWindow.dismiss();
        }
        int id = view.getId();
        // Used in two ways: as the success flag of menu_addCollection, and as the loop counter
        // that starts at 0 in menu_commonTransparency.
        int i = 0;
        switch (id) {
            case com.zenbedex.art.painting.R.id.menu_addCollection:
                {
                    Bitmap rangeBitmap = canvasView.getRangeBitmap();
                    try {
                        String dirPath = getFilesDir().getPath() + "/collection";
                        File dir = new File(dirPath);
                        // mkdir creates only the last directory level, which is enough because the
                        // app's files directory already exists.
                        if (dir.exists() || dir.mkdir()) {
                            // The name comes from the current time in milliseconds, so each save
                            // gets a new file unless two happen in the same millisecond.
                            String filePath = dirPath + "/collection_" + new Date().getTime() + ".png";
                            File file = new File(filePath);
                            // This authority must match a FileProvider declared for the app;
                            // otherwise getUriForFile throws and the catch below reports the
                            // error.
                            Uri uri = FileProvider.getUriForFile(this, "com.zenbedex.art.painting.fileprovider", file);
                            OutputStream stream = getContentResolver().openOutputStream(uri);
                            OutputStream dataStream = new DataOutputStream(stream);
                            rangeBitmap.compress(Bitmap.CompressFormat.PNG, 100, dataStream);
                            // Closing flushes the PNG bytes. The success flag is set only after
                            // this, so a failed write shows an error and no toast or animation.
                            dataStream.close();
                            i = 1;
                        }
                    } catch (Exception e) {
                        AppUtils.showExceptionDialog(this, e);
                    }
                    if (i != 0) {
                        updateButtonVisibility();
                        ImageButton button = (ImageButton) findViewById(com.zenbedex.art.painting.R.id.btn_collection);
                        button.animate().rotation(360.0F).setStartDelay(500L).setDuration(500L)
                                .setListener(new RotationResetListener(button));
                        AppUtils.showToastResource(this, com.zenbedex.art.painting.R.string.msg_add_collection);
                    }
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_addImage:
                {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    // Request code 3 marks this picker's result when it comes back to the
                    // activity.
                    startActivityForResult(intent, 3);
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_brush:
                selectToolType(1);
                switchTab(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_canvasRotation:
                {
                    // Flips the stored flag and passes on the new value.
                    boolean enabled = canvasRotation ^= true;
                    canvasView.setCanCanvasRotation(enabled);
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_colorsShiftLeft:
                shiftColors(true, false);
                break;
            case com.zenbedex.art.painting.R.id.menu_colorsShiftRight:
                shiftColors(true, true);
                break;
            case com.zenbedex.art.painting.R.id.menu_commonTransparency:
                {
                    // Toggles one shared alpha for all colors of the current tool
                    int currentTool = this.currentTool;
                    if (currentTool == 1) {
                        BrushBase brush = this.brushPalette;
                        int common = !brush.isAlphaSynced() ? 1 : 0;
                        int colorIndex = this.brushColorIndex;
                        brush.alphaSync = common;
                        if (common == 1) {
                            int alpha = Color.alpha(brush.colors[colorIndex]);
                            while (true) {
                                int[] colors = brush.colors;
                                if (i >= colors.length) {
                                    break;
                                }
                                colors[i] = Color.argb(alpha, Color.red(colors[i]), Color.green(brush.colors[i]),
                                        Color.blue(brush.colors[i]));
                                i++;
                            }
                        }
                        this.colorPalette.setColors(this.brushPalette.getColors());
                        PreviewView previewView = this.previewView;
                        BrushBase currentBrush = this.brushPalette;
                        previewView.setStrokeEngine(currentBrush, currentBrush.smoothStroke);
                        break;
                    }
                    if (currentTool == 2) {
                        BasePattern fill = this.fillSettings;
                        int common = !fill.isSingleColor() ? 1 : 0;
                        int colorIndex = fillIndex;
                        fill.fillMode = common;
                        if (common == 1) {
                            int alpha = Color.alpha(fill.colors[colorIndex]);
                            while (true) {
                                int[] colors = fill.colors;
                                if (i >= colors.length) {
                                    break;
                                }
                                colors[i] = Color.argb(alpha, Color.red(colors[i]), Color.green(fill.colors[i]),
                                        Color.blue(fill.colors[i]));
                                i++;
                            }
                        }
                        this.colorPalette.setColors(this.fillSettings.colorArray());
                        this.previewView.setFill(this.fillSettings);
                        break;
                    }
                    if (currentTool == 4) {
                        TextStyle style = textSettings;
                        int common = !style.isAlphaLinked() ? 1 : 0;
                        int colorIndex = textIndex;
                        style.alphaLinkMode = common;
                        if (common == 1) {
                            int alpha = Color.alpha(style.colors[colorIndex]);
                            while (true) {
                                int[] colors = style.colors;
                                if (i >= colors.length) {
                                    break;
                                }
                                colors[i] = Color.argb(alpha, Color.red(colors[i]), Color.green(style.colors[i]),
                                        Color.blue(style.colors[i]));
                                i++;
                            }
                        }
                        this.colorPalette.setColors(textSettings.getColors());
                        this.previewView.setText(textSettings);
                        canvasView.finishTransform();
                    }
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_cursor:
                {
                    CursorSettingFragment dialog = new CursorSettingFragment();
                    Bundle bundle = new Bundle();
                    // The dialog receives the current settings under these keys, so the key
                    // strings must match the ones it reads.
                    bundle.putBoolean("KEY_SW", cursorSwitch);
                    bundle.putSerializable("KEY_CURSOR_TYPE", cursorSize);
                    bundle.putInt("KEY_COLOR_IDX", cursorColorIndex);
                    bundle.putFloat("KEY_DENSITY", density);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "TAG_CURSOR_SETTING_DIALOG");
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_deleteClipboard:
                {
                    LayerEditorView editor = canvasView;
                    int mode = editor.toolMode;
                    HashMap<LayerEditorView.DataKey, Object> rangeState;
                    // Only the stored state that belongs to the current tool mode is cleared: 6 is
                    // the range, 3 the shape and 4 the text. In other modes nothing is cleared,
                    // but the toast is still shown.
                    if (mode == 6 && (rangeState = editor.rangeState) != null) {
                        rangeState.clear();
                        editor.rangeState = null;
                    } else {
                        HashMap<LayerEditorView.DataKey, Object> shapeState;
                        if (mode == 3 && (shapeState = editor.shapeState) != null) {
                            shapeState.clear();
                            editor.shapeState = null;
                        } else if (mode == 4) {
                            HashMap<LayerEditorView.DataKey, Object> textState = editor.textState;
                            if (textState != null) {
                                textState.clear();
                                editor.textState = null;
                            }
                        }
                    }
                    AppUtils.showToastResource(this, com.zenbedex.art.painting.R.string.msg_delete_clipboard);
                    updateButtonVisibility();
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_deleteColor:
                {
                    // On ArrayList<Integer>, remove(int) removes by position, not by color value.
                    // selectedColorPosition must be a valid index.
                    paletteColors.remove(pendingColorIndex);
                    colorAdapter.notifyDataSetChanged();
                    colorGrid.clearChoices();
                    colorGrid.clearFocus();
                    AppUtils.showToastResource(this, com.zenbedex.art.painting.R.string.msg_color_removed);
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_drawCircle:
                setToolParam(4);
                break;
            case com.zenbedex.art.painting.R.id.menu_drawFree:
                setToolParam(1);
                break;
            case com.zenbedex.art.painting.R.id.menu_drawLine:
                setToolParam(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_drawOval:
                setToolParam(5);
                break;
            case com.zenbedex.art.painting.R.id.menu_drawRect:
                setToolParam(3);
                break;
            case com.zenbedex.art.painting.R.id.menu_fill:
                selectToolType(2);
                switchTab(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_fillCircle:
                setFillType(3);
                break;
            case com.zenbedex.art.painting.R.id.menu_fillNormal:
                setFillType(1);
                break;
            case com.zenbedex.art.painting.R.id.menu_fillOval:
                setFillType(4);
                break;
            case com.zenbedex.art.painting.R.id.menu_fillRect:
                setFillType(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_fitScreen:
                {
                    LayerEditorView editor = canvasView;
                    editor.resetView();
                    editor.invalidate();
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_flipHorizontally:
                {
                    LayerEditorView editor = canvasView;
                    // In select mode with no lifted bitmap, the selection is extracted first. If
                    // that fails, nothing is flipped or redrawn.
                    if (editor.toolMode == 6 && editor.rangeBitmap == null && !editor.extractSelection(2)) {
                        break;
                    }
                    // A rotated selection is rotated before the flip and rotated back afterwards,
                    // so the mirror is applied between the two rotations.
                    if (editor.toolMode == 6 && editor.rangeRotation != 0.0F) {
                        editor.rangeMatrix.postRotate(editor.rangeRotation);
                    }
                    if (editor.toolMode == 3 && editor.shapeTool.lineOnly) {
                        // A line is flipped by swapping the y of its two end points
                        float[][] points = editor.rangePoints;
                        float y = points[0][1];
                        points[0][1] = points[1][1];
                        points[1][1] = y;
                        editor.shapePath.reset();
                        Path path = editor.shapePath;
                        float[][] startPoints = editor.rangePoints;
                        path.moveTo(startPoints[0][0], startPoints[0][1]);
                        Path linePath = editor.shapePath;
                        float[][] endPoints = editor.rangePoints;
                        linePath.lineTo(endPoints[1][0], endPoints[1][1]);
                    } else {
                        float[] before = new float[9];
                        editor.rangeMatrix.getValues(before);
                        // targetScale keeps the signed scale, so after each flip it records which
                        // way the target faces.
                        editor.rangeScale[0] *= -1.0F;
                        editor.rangeMatrix.postScale(-1.0F, 1.0F);
                        float[] after = new float[9];
                        editor.rangeMatrix.getValues(after);
                        // postScale(-1, 1) also negates the x translation. This moves the target
                        // back so it covers the same span. For example, with tx 100, scale 2 and
                        // width 50, after the flip tx is -100 and scale is -2. The shift is 100 +
                        // 100 + 100 = 300, so tx becomes 200 and the image runs from 200 back to
                        // 100.
                        editor.rangeMatrix.postTranslate(-after[2] + before[2]
                                - (editor.toolMode == 3 ? editor.shapeTool.shapeWidth : editor.rangeBitmap.getWidth()) * editor.rangeScale[0], 0.0F);
                        if (editor.toolMode == 6 && editor.rangeRotation != 0.0F) {
                            editor.rangeMatrix.postRotate(-editor.rangeRotation);
                        }
                    }
                    editor.invalidate();
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_flipVertically:
                {
                    LayerEditorView editor = canvasView;
                    // Same rules as the horizontal flip, applied to the y axis.
                    if (editor.toolMode == 6 && editor.rangeBitmap == null && !editor.extractSelection(2)) {
                        break;
                    }
                    if (editor.toolMode == 6 && editor.rangeRotation != 0.0F) {
                        editor.rangeMatrix.postRotate(editor.rangeRotation);
                    }
                    if (editor.toolMode == 3 && editor.shapeTool.lineOnly) {
                        // A line is flipped by swapping the x of its two end points
                        float[][] points = editor.rangePoints;
                        float x = points[0][0];
                        points[0][0] = points[1][0];
                        points[1][0] = x;
                        editor.shapePath.reset();
                        Path path = editor.shapePath;
                        float[][] startPoints = editor.rangePoints;
                        path.moveTo(startPoints[0][0], startPoints[0][1]);
                        Path linePath = editor.shapePath;
                        float[][] endPoints = editor.rangePoints;
                        linePath.lineTo(endPoints[1][0], endPoints[1][1]);
                    } else {
                        float[] before = new float[9];
                        editor.rangeMatrix.getValues(before);
                        editor.rangeScale[1] *= -1.0F;
                        editor.rangeMatrix.postScale(1.0F, -1.0F);
                        float[] after = new float[9];
                        editor.rangeMatrix.getValues(after);
                        // Same correction as the horizontal flip, using the y translation and the
                        // height. For example, with ty 40, scale 1 and height 30, ty becomes -40
                        // and the shift is 40 + 40 + 30 = 110, giving ty 70.
                        editor.rangeMatrix.postTranslate(0.0F, -after[5] + before[5]
                                - (editor.toolMode == 3 ? editor.shapeTool.shapeHeight : editor.rangeBitmap.getHeight()) * editor.rangeScale[1]);
                        if (editor.toolMode == 6 && editor.rangeRotation != 0.0F) {
                            editor.rangeMatrix.postRotate(-editor.rangeRotation);
                        }
                    }
                    editor.invalidate();
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_fullSize:
                {
                    LayerEditorView editor = canvasView;
                    // Requires targetBitmap. It is scaled uniformly so it fits the view. For
                    // example, a 2000x1000 bitmap in a 1000x1000 view gets min(0.5, 1.0) = 0.5.
                    // Rotation and gesture points are reset as well.
                    editor.rangeMatrix = new Matrix();
                    float width = editor.rangeBitmap.getWidth();
                    float scaleX = editor.viewWidth / width;
                    float height = editor.rangeBitmap.getHeight();
                    float min = Math.min(scaleX, editor.viewHeight / height);
                    editor.rangeMatrix.postScale(min, min);
                    editor.rangeScale = new float[]{min, min};
                    editor.rangeRotation = 0.0F;
                    editor.polyPoints = null;
                    editor.rotatePivot = null;
                    editor.invalidate();
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_grid:
                {
                    GridSettingFragment dialog = new GridSettingFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("KEY_SW", gridSwitch);
                    bundle.putInt("KEY_GRID_W", gridColumns);
                    bundle.putInt("KEY_GRID_H", gridRows);
                    bundle.putInt("KEY_COLOR_IDX", gridColorIndex);
                    bundle.putFloat("KEY_DENSITY", density);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "TAG_GRID_SETTING_DIALOG");
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_intervalXY:
                {
                    IntervalSettingDialog dialog = new IntervalSettingDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("KEY_SW", intervalSwitch);
                    bundle.putInt("KEY_XY_INTERVAL", xyInterval);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "TAG_XY_INTERVAL_SETTING_DIALOG");
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_layerClear:
                {
                    LayerEditorView editor = canvasView;
                    int index = layerIndex;
                    // If the layer to clear is locked, the user is told and no bitmap is cleared.
                    if ((Boolean) editor.layers.get(editor.indexOfLayer(index)).get("KEY_LAYER_LOCK")) {
                        ((PaintArt) editor.callback).showLockAlertIfNeeded();
                        break;
                    }
                    Bitmap bitmap = (Bitmap) editor.layers.get(editor.indexOfLayer(index)).get("KEY_LAYER_BITMAP");
                    // clearPaint is drawn over the whole bitmap of the layer at layerIndex.
                    new Canvas(bitmap).drawPaint(editor.clearPaint);
                    editor.updateLayerCache(true);
                    editor.invalidate();
                    ((PaintArt) editor.callback).startPaintHistory(index);
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_layerMoveDown:
                {
                    // The second argument is the direction: -1 moves down and 1 moves up.
                    moveLayer(selectedLayerIndex, -1, true);
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_layerMoveUp:
                {
                    moveLayer(selectedLayerIndex, 1, true);
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_moveCanvas:
                // The move is prepared before move mode is switched on, so the editor never sees
                // move mode without that preparation.
                showCancelMode();
                canvasView.panEnabled = true;
                break;
            case com.zenbedex.art.painting.R.id.menu_rangeAll:
                setToolType(5);
                break;
            case com.zenbedex.art.painting.R.id.menu_rangeAuto:
                setToolType(6);
                break;
            case com.zenbedex.art.painting.R.id.menu_rangeCircle:
                setToolType(3);
                break;
            case com.zenbedex.art.painting.R.id.menu_rangeFree:
                setToolType(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_rangeOval:
                setToolType(4);
                break;
            case com.zenbedex.art.painting.R.id.menu_rangeSquare:
                setToolType(1);
                break;
            case com.zenbedex.art.painting.R.id.menu_ruler:
                {
                    RulerSettingDialog dialog = new RulerSettingDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("KEY_SW", rulerSwitch);
                    bundle.putSerializable("KEY_RULER_TYPE", rulerType);
                    bundle.putInt("KEY_COLOR_IDX", rulerColorIndex);
                    bundle.putFloat("KEY_DENSITY", density);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "TAG_RULER_SETTING_DIALOG");
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_select:
                selectToolType(6);
                showRangeMenu();
                break;
            case com.zenbedex.art.painting.R.id.menu_shape:
                selectToolType(3);
                switchTab(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_shapeFill:
                setPaintEnabled(true);
                break;
            case com.zenbedex.art.painting.R.id.menu_shapeLine:
                setPaintEnabled(false);
                break;
            case com.zenbedex.art.painting.R.id.menu_text:
                selectToolType(4);
                switchTab(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_transPoint:
                setTransformType(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_transSize:
                setTransformType(1);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the minus and plus buttons next to the seek bars. Progress changes by one step and
     * stays within 0 and the bar's max.
     */
    public void onClickSeekButton(View view) {
        int id = view.getId();
        // Each row: seek bar id, minus button id, plus button id, 0 when the bar is in the activity layout
        for (int[] row : seekButtons) {
            // Bars flagged as popup bars are looked up in popupView, so that view must be inflated
            // before any of its rows is checked. A view found by a row's id must be a SeekBar, or
            // the cast fails.
            ProgressBar bar = (SeekBar) (row[3] == 0 ? findViewById(row[0]) : panelView.findViewById(row[0]));
            int handled = 1;
            if (id == row[1]) {
                if (bar.getProgress() > 0) {
                    bar.setProgress(bar.getProgress() - 1);
                }
            } else if (id == row[2]) {
                if (bar.getMax() > bar.getProgress()) {
                    bar.setProgress(bar.getProgress() + 1);
                }
            } else {
                handled = 0;
            }
            // Stops at the first row whose minus or plus button matches. A click that matches no
            // row checks every row.
            if (handled != 0) {
                break;
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void onClickTabButton(View view) {
        switch (view.getId()) {
            case com.zenbedex.art.painting.R.id.btn_colorPalette:
                colorMode = 3;
                break;
            case com.zenbedex.art.painting.R.id.btn_colorTune:
                colorMode = 4;
                break;
            case com.zenbedex.art.painting.R.id.btn_editText:
                colorMode = 5;
                break;
            case com.zenbedex.art.painting.R.id.btn_paintHome:
                colorMode = 1;
                break;
            case com.zenbedex.art.painting.R.id.btn_paintTune:
                colorMode = 2;
                break;
            default:
                break;
        }
        // Runs even for an unknown id, which shows the tab that was already selected again.
        updateTabs();
    }

    public DrawerLayout drawerLayout;
    public GridAdapter catalogAdapter;
    public GridView catalogGrid;
    public LinearLayout homePanel;
    public LinearLayout bottomBar;
    public LinearLayout layerWindow;
    public LinearLayout extraPanelBottom;
    public LinearLayout bottomLayout;
    public LinearLayout layerBar;
    public LinearLayout adContainer;
    public IconSelectorView alignSpinner;
    public IconSelectorView blurSpinner;
    public IconSelectorView capSpinner;
    public IconSelectorView joinSpinner;
    public ImageButton moveBarButton;
    public SeekBar opacitySeekBar;
    public SeekBar redSeek;
    public SeekBar greenSeek;
    public SeekBar blueSeek;
    public ProgressBar progressBar;
    public EraseTool eraserTool;
    public TextView titleText;
    public TextView transparencyText;
    public TextView blueLabel;
    public LinearLayout[] barViews;
    public SeekBar[] tuneSeeks;
    public TextView[] controlLabels;
    public ArrayList<HashMap<String, Object>> historyList;
    public PreviewView previewView;
    public int lastCanvasHeight;
    public int itemPadding;
    public int redoCount;
    public int catalogIconPx;
    public int colorMode2;
    public LayerEditorView canvasView;
    public DragSortListView layerList;
    public LayerAdapter layerAdapter;
    public ArrayList<HashMap<String, Object>> layers;
    public RangePathView rangePathView;
    public GridView colorGrid;
    public SwatchAdapter colorAdapter;
    public ArrayList<Integer> paletteColors;
    public ColorPaletteView colorPalette;
    public ColorPickerView colorPicker;
    public Date createdDate;
    public String workDir;
    public String currentFileName2;
    public Date modifiedDate;
    public Bitmap eraserPreview;
    public BasePattern fillSettings;
    public Uri importUri;
    public s1.c_2 billingClient;
    public BrushBase brushPalette;
    public SharedPreferences prefs;
    public ArrayHolderViewModel historyManager;
    /**
     * SRC_ATOP tints only the pixels that are already drawn, so transparent areas of the target
     * stay transparent.
     */
    public final PorterDuffColorFilter highlightFilter = new PorterDuffColorFilter(-32688, PorterDuff.Mode.SRC_ATOP);
    public HashMap<String, String[]> brushTuneD;
    public HashMap<String, String[]> brushTuneC;
    public HashMap<String, String[]> fontAliases;
    public HashMap<String, String[]> blendModes;
    public HashMap<String, String[]> pathModes;
    public BaseShape shapeOptions;
    public TextStyle textSettings;
    public ArrayList<String> fontNames;
    public HashMap<String, Typeface> fontCache;
    public ArrayList<Integer[]> colorArrays;
    /**
     * Becomes true only when onCreate restored state held by the view model.
     */
    public boolean hasState = false;
    public BarPosition toolbarPosition = BarPosition.BOTTOM;
    public boolean backgroundDisplay = true;
    public boolean compactMode;
    public boolean compactScreen = false;
    public boolean canvasRotation;
    public boolean cursorSwitch = false;
    public boolean antialiasEnabled = true;
    public boolean rulerSwitch = false;
    public boolean eraseMode = false;
    public boolean shareToolsColor;
    public boolean adLoaded = false;
    public boolean isBlurEnabled = false;
    public boolean intervalSwitch = false;
    public boolean gridSwitch = false;
    public PaintConstants.CursorSize cursorSize = PaintConstants.CursorSize.NORMAL;
    public PaintConstants.StrokeCap rulerType = PaintConstants.StrokeCap.STRAIGHT;
    public int currentTool;
    public int currentTool2;
    public int fillMode;
    public int cursorColorIndex = 0;
    public int gridColumns = 2;
    public int gridRows = 2;
    public int gridColorIndex = 0;
    public int canvasWidth;
    public int canvasHeight;
    public int commonColor;
    public int currentColor = -1;
    public int backgroundColorIdx;
    public int brushSelection = 0;
    public int rulerColorIndex = 0;
    public int xyInterval = 0;
    public int dominantHandModeValue = 0;
    public int colorIndex = 0;
    public int fillIndex = 0;
    public int fontIndex = 0;
    public int blendIndex = 0;
    public int currentLayerId;
    public int lastLayerId = 0;
    public int historyIndex = -1;
    public String fontName;
    public float screenWidth;
    public float imageMaxHeight;
    public float density;
    public float adHeight;
    public boolean adsDisabled = false;

    /**
     * Shows its checked state by insetting its content by the focus stroke size on every side.
     * Unchecked removes the inset again.
     */
    public static final class CheckableFocusFrame extends FrameLayout implements Checkable {
        public boolean checked;

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;

            int stroke = (int) getResources().getDimension(R.dimen.focus_stroke_size);

            if (checked) {
                setPadding(stroke, stroke, stroke, stroke);
            }
            else {
                setPadding(0, 0, 0, 0);
            }
        }

        public CheckableFocusFrame(Context context) {
            super(context);
        }

        @Override
        public final boolean isChecked() {
            return this.checked;
        }

        @Override
        public final void toggle() {
            setChecked(!this.checked);
        }
    }

    public enum BarPosition {
        TOP,
        BOTTOM
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set. Keep this ahead of
        // setContentView.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        // hide the action bar
        if (getSupportActionBar() != null) {
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar.isShowing()) {
                actionBar.hide();
            }
        }

        getWindow().addFlags(1024);

        // Preferences are read before any view is built, because the canvas and the common color
        // swatch below are created from these values.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.canvasRotation = this.prefs.getBoolean("canvas_rotation", true);
        this.commonColor = this.prefs.getInt("common_color", -16777216);
        this.shareToolsColor = this.prefs.getBoolean("share_tools_color", true);
        this.intervalSwitch = this.prefs.getBoolean("is_xy_interval", false);
        // The stored interval reaches the canvas only when is_xy_interval is true.
        this.xyInterval = this.prefs.getInt("xy_interval", 0);

        setContentView(R.layout.paint_canvas_form);

        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        NavigationView navView = (NavigationView) findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);
        navView.setItemIconTintList(null);

        // Raw screen pixels serve as the default canvas size and as the limits for the panel
        // layout below.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.imageMaxHeight = metrics.heightPixels;
        this.density = metrics.density;
        int orientation = getResources().getConfiguration().orientation;
        // compactMode means portrait. It selects which of the two layout branches further down is
        // used.
        this.compactMode = (orientation == Configuration.ORIENTATION_PORTRAIT);

        Intent intent = getIntent();
        String mimeType = intent.getType();
        // Only a shared item whose MIME type contains "image/" is picked up. importUri stays null
        // if there are no extras or no stream.
        if (mimeType != null && mimeType.contains("image/")) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                this.importUri = (Uri) extras.get(Intent.EXTRA_STREAM);
            }
        }

        // Empty defaults. On a restore they are replaced by the stored maps.
        this.brushTuneC = new HashMap<>();
        this.brushTuneD = new HashMap<>();
        this.blendModes = new HashMap<>();
        this.pathModes = new HashMap<>();
        this.fontAliases = new HashMap<>();
        this.colorArrays = new ArrayList<>();

        this.layers = new ArrayList<>();
        this.layerAdapter = new LayerAdapter(this, this.layers);

        this.layerList = (DragSortListView) findViewById(R.id.list_layer);
        this.layerList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        this.layerList.setOnItemClickListener(this);
        this.layerList.setDropListener(this.layerDropListener);
        this.layerList.setAdapter(this.layerAdapter);

        androidx.lifecycle.ViewModelStore viewModelStore = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory;
        if (this instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            factory = ((androidx.lifecycle.HasDefaultViewModelProviderFactory) this).getDefaultViewModelProviderFactory();
        } else {
            factory = new androidx.lifecycle.ViewModelProvider.NewInstanceFactory();
        }
        this.historyManager = new androidx.lifecycle.ViewModelProvider(viewModelStore, factory).get(ArrayHolderViewModel.class);
        // state kept across a configuration change
        Object[] historyHolderArray = historyManager.itemsPrimary;
        Object[] layerHolderArray;
        // Restore only when both arrays exist. The assignment inside the condition sets
        // layerHolderArray. It is handed to LayerEditorView, and whether it is null later decides
        // between opening panel 7 and the restore calls.
        if (historyHolderArray != null && (layerHolderArray = historyManager.itemsSecondary) != null) {
            // These slot indices must match the order in which the holder array was filled. A
            // shifted slot fails with ClassCastException. A null in an int, boolean or float slot
            // throws NullPointerException on unboxing.
            ArrayList<HashMap<String, Object>> restoredLayers = (ArrayList<HashMap<String, Object>>) historyHolderArray[0];
            this.canvasWidth = (int) historyHolderArray[1];
            this.canvasHeight = (int) historyHolderArray[2];
            this.currentLayerId = (int) historyHolderArray[3];
            this.lastLayerId = (int) historyHolderArray[4];
            this.backgroundColorIdx = (int) historyHolderArray[5];
            this.backgroundDisplay = (boolean) historyHolderArray[6];
            this.historyList = (ArrayList<HashMap<String, Object>>) historyHolderArray[7];
            this.historyIndex = (int) historyHolderArray[8];
            this.brushTuneC = (HashMap<String, String[]>) historyHolderArray[9];
            this.blendModes = (HashMap<String, String[]>) historyHolderArray[10];
            this.pathModes = (HashMap<String, String[]>) historyHolderArray[11];
            this.fontAliases = (HashMap<String, String[]>) historyHolderArray[12];
            this.brushTuneD = (HashMap<String, String[]>) historyHolderArray[13];
            this.toolbarPosition = (BarPosition) historyHolderArray[14];
            this.brushSelection = (int) historyHolderArray[15];
            this.colorIndex = (int) historyHolderArray[16];
            this.fontIndex = (int) historyHolderArray[17];
            this.blendIndex = (int) historyHolderArray[18];
            this.fontName = (String) historyHolderArray[19];
            this.gridSwitch = (boolean) historyHolderArray[20];
            this.gridColumns = (int) historyHolderArray[21];
            this.gridRows = (int) historyHolderArray[22];
            this.gridColorIndex = (int) historyHolderArray[23];
            this.cursorSwitch = (boolean) historyHolderArray[24];
            this.cursorSize = (PaintConstants.CursorSize) historyHolderArray[25];
            this.cursorColorIndex = (int) historyHolderArray[26];
            this.eraseMode = (boolean) historyHolderArray[27];
            this.adLoaded = (boolean) historyHolderArray[28];
            this.createdDate = (Date) historyHolderArray[29];
            this.currentFileName2 = (String) historyHolderArray[30];
            this.paletteColors = (ArrayList<Integer>) historyHolderArray[31];
            this.fontCache = (HashMap<String, Typeface>) historyHolderArray[32];
            this.fontNames = (ArrayList<String>) historyHolderArray[33];
            this.rulerSwitch = (boolean) historyHolderArray[34];
            this.rulerType = (PaintConstants.StrokeCap) historyHolderArray[35];
            this.rulerColorIndex = (int) historyHolderArray[36];
            this.colorArrays = (ArrayList<Integer[]>) historyHolderArray[37];
            // On a fresh start adHeight stays 0, so the height checks below then allow for no ad
            // space.
            this.adHeight = (float) historyHolderArray[38];
            setLayers(restoredLayers);

            updateUndoRedoButtons();
        } else {
            // Fresh start: the base layer gets the screen's pixel size.
            initBaseLayer((int) this.screenWidth, (int) this.imageMaxHeight, null);
            this.backgroundColorIdx = 0;
            this.paletteColors = new ArrayList<>();
            // The constant palette is copied into a new list, so edits to paletteColors never
            // touch PaintConstants.
            int[] paletteColors = PaintConstants.paletteColors;
            for (int color : paletteColors) this.paletteColors.add(color);
            // Needed so the variable is definitely assigned on this path. Null marks a fresh
            // start.
            layerHolderArray = null;
        }

        // Built after the restore so they pick up the restored selection indices.
        this.brushPalette = BrushFactory.create(this, this.prefs, this.brushSelection);
        this.eraserTool = ComponentUtils.createStyleHelper(this, this.dominantHandModeValue);
        this.fillSettings = BrushHelper.createPattern(this, this.colorIndex);
        this.shapeOptions = ShapeFactory.create(this, this.fontIndex);
        this.textSettings = StyleFactory.createStyle(this, this.blendIndex);
        restoreSettings();

        this.titleText = (TextView) findViewById(R.id.txt_scaleInfo);
        this.blueLabel = (TextView) findViewById(R.id.txt_rotateInfo);
        this.rangePathView = new RangePathView(this);
        LinearLayout rangePathContainer = (LinearLayout) findViewById(R.id.layout_rangePathView);
        rangePathContainer.addView(this.rangePathView);

        // The last argument is null on a fresh start. The dominant hand flag is true when the
        // preference is unset, because the default is "0".
        this.canvasView = new LayerEditorView(this, this, (int) this.screenWidth, (int) this.imageMaxHeight, this.layers, this.currentLayerId, this.backgroundColorIdx, this.canvasRotation, this.prefs.getString("dominant_hand", "0").equals("0"), this.brushPalette, this.eraserTool, this.titleText, this.blueLabel, this.rangePathView, layerHolderArray);
        LinearLayout canvasLayout = (LinearLayout) findViewById(R.id.layout_canvas);
        canvasLayout.addView(this.canvasView);
        if (this.intervalSwitch) this.canvasView.setXYInterval(this.xyInterval);

        this.homePanel = (LinearLayout) findViewById(R.id.mainMenuBar);
        this.bottomBar = (LinearLayout) findViewById(R.id.subMenuBar);
        this.layerWindow = (LinearLayout) findViewById(R.id.layerWindow);
        this.layerBar = (LinearLayout) findViewById(R.id.paintSettingWindow);
        this.moveBarButton = (ImageButton) findViewById(R.id.btn_moveBar);

        this.adContainer = (LinearLayout) findViewById(R.id.layout_ads);
        this.extraPanelBottom = (LinearLayout) findViewById(R.id.layout_menuBar);
        this.bottomLayout = (LinearLayout) findViewById(R.id.layout_scaleRotateInfo);

        this.opacitySeekBar = (SeekBar) findViewById(R.id.seek_transparency);
        this.redSeek = (SeekBar) findViewById(R.id.seek_red);
        this.greenSeek = (SeekBar) findViewById(R.id.seek_green);
        this.blueSeek = (SeekBar) findViewById(R.id.seek_blue);
        this.transparencyText = (TextView) findViewById(R.id.txt_transparency);

        this.barViews = new LinearLayout[]{(LinearLayout) findViewById(R.id.layout_tune0), (LinearLayout) findViewById(R.id.layout_tune1), (LinearLayout) findViewById(R.id.layout_tune2), (LinearLayout) findViewById(R.id.layout_tune3), (LinearLayout) findViewById(R.id.layout_tune4), (LinearLayout) findViewById(R.id.layout_tune5), (LinearLayout) findViewById(R.id.layout_tune6), (LinearLayout) findViewById(R.id.layout_tune7), (LinearLayout) findViewById(R.id.layout_tune8), (LinearLayout) findViewById(R.id.layout_tune9)};
        this.tuneSeeks = new SeekBar[]{(SeekBar) findViewById(R.id.seek_tune0), (SeekBar) findViewById(R.id.seek_tune1), (SeekBar) findViewById(R.id.seek_tune2), (SeekBar) findViewById(R.id.seek_tune3), (SeekBar) findViewById(R.id.seek_tune4), (SeekBar) findViewById(R.id.seek_tune5), (SeekBar) findViewById(R.id.seek_tune6), (SeekBar) findViewById(R.id.seek_tune7), (SeekBar) findViewById(R.id.seek_tune8), (SeekBar) findViewById(R.id.seek_tune9)};
        this.controlLabels = new TextView[]{(TextView) findViewById(R.id.txt_tune0), (TextView) findViewById(R.id.txt_tune1), (TextView) findViewById(R.id.txt_tune2), (TextView) findViewById(R.id.txt_tune3), (TextView) findViewById(R.id.txt_tune4), (TextView) findViewById(R.id.txt_tune5), (TextView) findViewById(R.id.txt_tune6), (TextView) findViewById(R.id.txt_tune7), (TextView) findViewById(R.id.txt_tune8), (TextView) findViewById(R.id.txt_tune9)};

        this.progressBar = (ProgressBar) findViewById(R.id.progress);

        // workDir is null when the temp folder can't be created. Code that uses it has to handle
        // null.
        String tempPath = null;
        try {
            tempPath = getFilesDir().getPath() + "/temp";
            File tempFile = new File(tempPath);
            if (!tempFile.exists()) {
                if (!tempFile.mkdir()) {
                    tempPath = null;
                }
            }
        } catch (Exception e) {
            AppUtils.showExceptionDialog(this, e);
        }
        this.workDir = tempPath;

        this.catalogGrid = (GridView) findViewById(R.id.grid_paintCatalog);
        this.catalogGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        this.catalogGrid.setOnItemClickListener(this);

        this.colorGrid = (GridView) findViewById(R.id.grid_colorPalette);
        this.colorGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        this.colorGrid.setOnItemClickListener(this);

        // Records the preference in adsDisabled. Ads are requested only when not disabled and not
        // already loaded before a configuration change.
        if (!(this.adsDisabled = this.prefs.getBoolean("sku_advertising_off", false))) {
            if (!this.adLoaded) initAds();
        }

        Resources resources = getResources();
        float catalogIconSize = resources.getDimension(R.dimen.catalog_icon_size);
        float paintSettingBtnIconSize = resources.getDimension(R.dimen.medium_button_size);
        float mustIconMarginWidth = resources.getDimension(R.dimen.must_icon_margin);
        float normalFieldMarginWidth = resources.getDimension(R.dimen.normal_field_margin_width);
        float largeFieldMarginHeight = resources.getDimension(R.dimen.large_field_margin_height);

        // Worked example with icon 48, field margin 8, button 40 and icon margin 4: 5*48 + 16 + 40
        // + 12 = 308. On a 300 px screen the window is clamped to 300.
        float colorListWidth = catalogIconSize * 5 + 2 * normalFieldMarginWidth + paintSettingBtnIconSize + 3 * mustIconMarginWidth;
        float paintSettingWindowWidth = colorListWidth;
        if (this.screenWidth < colorListWidth) paintSettingWindowWidth = this.screenWidth;

        // Continuing the example: 300 - 40 - 12 = 248, stored as lastCanvasHeight, which is the
        // settings panel width. The two field margins then leave 232.
        float paintSettingBarWidth = paintSettingWindowWidth - paintSettingBtnIconSize - mustIconMarginWidth * 3;
        this.lastCanvasHeight = (int) paintSettingBarWidth;
        paintSettingBarWidth = paintSettingBarWidth - 2 * normalFieldMarginWidth;

        // 232 / 5 gives 46 px icons, 5% of that gives 2 px padding, and 232 / 10 gives 23.
        float canvasMaxWidth = paintSettingBarWidth / 5;
        this.catalogIconPx = (int) canvasMaxWidth;
        this.itemPadding = (int) (this.catalogIconPx * 0.05f);
        this.redoCount = (int) (paintSettingBarWidth / 10);

        float paintSettingWindowHeight;

        // Portrait. compactScreen is set when the screen is shorter than display_low_height.
        // colorMode2 is 1 only when ad, bar and settings window all fit on screen; otherwise it is
        // 2.
        if (this.compactMode) {
            float displayLowHeight = resources.getDimension(R.dimen.display_low_height);
            if (this.imageMaxHeight < displayLowHeight) this.compactScreen = true;

            float paintSettingBarHeight = paintSettingBtnIconSize + largeFieldMarginHeight * 2;
            paintSettingWindowHeight = resources.getDimension(R.dimen.paint_setting_window_height);

            if (this.compactScreen) {
                paintSettingWindowHeight = this.imageMaxHeight;
                this.colorMode2 = 2;
            }
            else {
                float barAndWindowHeight = paintSettingBarHeight + paintSettingWindowHeight;
                if (this.adHeight + barAndWindowHeight < this.imageMaxHeight) {
                    this.colorMode2 = 1;
                }
                else {
                    this.colorMode2 = 2;
                    // Only when bar and window would fit without the ad.
                    if (barAndWindowHeight < this.imageMaxHeight) this.isBlurEnabled = true;
                    paintSettingWindowHeight = 0;
                }
            }

            float previewViewWidth = paintSettingWindowWidth - paintSettingBtnIconSize * 2;
            // Preview height is four times redoCount, for example 23 * 4 = 92.
            float previewViewHeight = this.redoCount * 4.0f;

            this.previewView = new PreviewView(this, previewViewWidth, previewViewHeight, this.compactMode);
        }
        else {
            float displayLowHeight = resources.getDimension(R.dimen.display_low_height);
            if (this.imageMaxHeight < displayLowHeight) this.compactScreen = true;

            // In landscape the reserved bottom space is at least one bar height, even with no ad.
            float adHeight = Math.max(this.adHeight, paintSettingBtnIconSize + largeFieldMarginHeight * 2);
            paintSettingWindowHeight = resources.getDimension(R.dimen.paint_setting_window_height);
            float buttonsHeight = paintSettingBtnIconSize * 2 + mustIconMarginWidth * 3;

            float previewViewHeight;
            if (this.compactScreen) {
                paintSettingWindowHeight = this.imageMaxHeight;
                previewViewHeight = paintSettingWindowHeight - buttonsHeight;
                this.colorMode2 = 2;
            }
            else if (paintSettingWindowHeight + adHeight < this.imageMaxHeight) {
                previewViewHeight = paintSettingWindowHeight - buttonsHeight;
                this.colorMode2 = 1;
            }
            else {
                // Preview takes what is left of the screen after the reserved bottom space and two
                // button rows.
                previewViewHeight = this.imageMaxHeight - adHeight - buttonsHeight;
                this.colorMode2 = 2;
                paintSettingWindowHeight = 0;
            }

            // Width is six times redoCount, for example 23 * 6 = 138.
            float previewViewWidth = this.redoCount * 6.0f;

            this.previewView = new PreviewView(this, previewViewWidth, previewViewHeight, this.compactMode);
            // Zero keeps the window's layout width in landscape.
            paintSettingWindowWidth = 0.0f;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.layerBar.getLayoutParams();
        if (paintSettingWindowWidth > 0) layoutParams.width = (int) paintSettingWindowWidth;
        if (paintSettingWindowHeight > 0) layoutParams.height = (int) paintSettingWindowHeight;

        this.layerBar.setLayoutParams(layoutParams);

        LinearLayout paintSettingWindow = (LinearLayout) findViewById(R.id.layout_settingPanel);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) paintSettingWindow.getLayoutParams();
        layoutParams2.width = this.lastCanvasHeight;
        paintSettingWindow.setLayoutParams(layoutParams2);

        int catalogIconPx = this.catalogIconPx;
        this.catalogAdapter = new GridAdapter();
        this.catalogGrid.setAdapter(this.catalogAdapter);
        // Reflects the restored brush selection, or 0 on a fresh start.
        this.catalogGrid.setItemChecked(this.brushSelection, true);
        this.catalogGrid.setSelection(this.brushSelection);

        // An icon-sized tile filled with the transparency shader, kept in eraserPreview.
        Bitmap eraserPreview = Bitmap.createBitmap(catalogIconPx, catalogIconPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(eraserPreview);
        Paint eraserPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        eraserPaint.setShader(AppUtils.createTransparencyShader(this));
        canvas.drawPaint(eraserPaint);
        this.eraserPreview = eraserPreview;

        // Without shared tool colors the swatch is made INVISIBLE, not GONE, so it still keeps its
        // space in the layout.
        if (this.shareToolsColor) {
            View commonColorView = findViewById(R.id.view_commonColor);
            commonColorView.setBackgroundColor(this.commonColor);
        }
        else {
            View commonColorView = findViewById(R.id.view_commonColor);
            commonColorView.setVisibility(View.INVISIBLE);
        }
        this.colorPalette = new ColorPaletteView(this, paintSettingBarWidth);
        LinearLayout useColorsSelectLayout = (LinearLayout) findViewById(R.id.layout_useColorsSelect);
        useColorsSelectLayout.addView(this.colorPalette);

        int paletteWidth = this.colorPalette.getViewWidth();
        int paletteHeight = this.colorPalette.getViewHeight();
        LinearLayout.LayoutParams paletteLayoutParams = new LinearLayout.LayoutParams(paletteWidth, paletteHeight);
        this.colorPalette.setLayoutParams(paletteLayoutParams);

        this.colorAdapter = new SwatchAdapter();
        this.colorGrid.setAdapter(this.colorAdapter);

        float smallButtonIconSize = resources.getDimension(R.dimen.small_button_icon_size);
        this.colorPicker = new ColorPickerView(this, paintSettingBarWidth, smallButtonIconSize);
        LinearLayout layoutColorPicker = (LinearLayout) findViewById(R.id.layout_colorPicker);
        layoutColorPicker.addView(this.colorPicker);

        // The picker is half as tall as it is wide.
        LinearLayout.LayoutParams colorPickerLayoutParams = new LinearLayout.LayoutParams((int) paintSettingBarWidth, (int) (paintSettingBarWidth * 0.5f));
        this.colorPicker.setLayoutParams(colorPickerLayoutParams);

        LinearLayout layoutPreview = (LinearLayout) findViewById(R.id.layout_paintPreview);
        layoutPreview.addView(this.previewView);

        int previewWidth = (int) this.previewView.getViewWidth();
        int previewHeight = (int) this.previewView.getViewHeight();
        LinearLayout.LayoutParams previewLayoutParams = new LinearLayout.LayoutParams(previewWidth, previewHeight);
        this.previewView.setLayoutParams(previewLayoutParams);

        paintSettingBtnIconSize = resources.getDimension(R.dimen.medium_button_size);
        int medium_button_size = (int) paintSettingBtnIconSize;
        float sense = this.density;
        Paint paint = new Paint(1);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(-16777216);

        paint.setStrokeWidth(sense * 10);

        // The icon order NORMAL, SOLID, INNER, OUTER is the order the selector shows them in. It
        // uses an 8 dp blur radius on a 10 dp line spanning 35% to 65% of the icon width.
        float v = sense * 8;
        int count = 4;
        BlurMaskFilter.Blur[] values = new BlurMaskFilter.Blur[count];
        values[0] = BlurMaskFilter.Blur.NORMAL;
        values[1] = BlurMaskFilter.Blur.SOLID;
        values[2] = BlurMaskFilter.Blur.INNER;
        values[3] = BlurMaskFilter.Blur.OUTER;
        Bitmap[] bitmaps = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(medium_button_size, medium_button_size, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap);

            BlurMaskFilter.Blur value = values[i];
            // The same paint is reused, so the mask filter has to be replaced on every pass.
            paint.setMaskFilter(new BlurMaskFilter(v, value));
            canvas2.drawLine(medium_button_size * 0.35f, medium_button_size * 0.5f, medium_button_size * 0.65f, medium_button_size * 0.5f, paint);

            bitmaps[i] = bitmap;
        }

        // The second argument differs per selector: 1 for blur, 2 for cap, 3 for join and 4 for
        // text alignment.
        this.blurSpinner = new IconSelectorView(this, 1, bitmaps);
        LinearLayout fontFormLayout = (LinearLayout) findViewById(R.id.layout_blurType);
        fontFormLayout.addView(this.blurSpinner);

        int spinnerWidth = this.blurSpinner.getViewWidth();
        int spinnerHeight = this.blurSpinner.getViewHeight();
        LinearLayout.LayoutParams spinnerLayoutParams = new LinearLayout.LayoutParams(spinnerWidth, spinnerHeight);
        this.blurSpinner.setLayoutParams(spinnerLayoutParams);

        float sense7 = this.density;
        Paint strokePaint = new Paint(1);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(-16777216);

        strokePaint.setStrokeWidth(sense7 * 15);

        Paint dottedPaint = new Paint(strokePaint);

        dottedPaint.setStrokeCap(Paint.Cap.BUTT);
        dottedPaint.setStrokeWidth(sense7 * 1);
        // Dashes of 2 dp separated by gaps of 2 dp.
        dottedPaint.setPathEffect(new DashPathEffect(new float[]{sense7 * 2, sense7 * 2}, 0));

        Paint.Cap[] values2 = new Paint.Cap[]{Paint.Cap.BUTT, Paint.Cap.ROUND, Paint.Cap.SQUARE};

        Bitmap[] bitmaps2 = new Bitmap[values2.length];

        // One canvas is retargeted to each bitmap with setBitmap.
        Canvas canvas2 = new Canvas();
        for (int i = 0; i < values2.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(medium_button_size, medium_button_size, Bitmap.Config.ARGB_8888);

            canvas2.setBitmap(bitmap);

            // dotted guide line, then the stroke ending at it with the cap style
            canvas2.drawLine(medium_button_size * 0.5f, 0, medium_button_size * 0.5f, medium_button_size, dottedPaint);

            strokePaint.setStrokeCap(values2[i]);
            // The 15 dp stroke stops at the dotted centre line. BUTT ends exactly there, while
            // ROUND and SQUARE run 7.5 dp past it, which is what tells the icons apart.
            canvas2.drawLine(0, medium_button_size * 0.5f, medium_button_size * 0.5f, medium_button_size * 0.5f, strokePaint);

            bitmaps2[i] = bitmap;
        }

        this.capSpinner = new IconSelectorView(this, 2, bitmaps2);
        LinearLayout fontFormLayout2 = (LinearLayout) findViewById(R.id.layout_capType);
        fontFormLayout2.addView(this.capSpinner);

        int width2 = this.capSpinner.getViewWidth();
        int height2 = this.capSpinner.getViewHeight();
        LinearLayout.LayoutParams spinnerLayoutParams2 = new LinearLayout.LayoutParams(width2, height2);
        this.capSpinner.setLayoutParams(spinnerLayoutParams2);

        float sense8 = this.density;
        Paint joinPaint = new Paint(1);
        joinPaint.setAntiAlias(true);
        joinPaint.setDither(true);
        joinPaint.setStyle(Paint.Style.STROKE);
        joinPaint.setStrokeCap(Paint.Cap.BUTT);
        joinPaint.setColor(-16777216);

        joinPaint.setStrokeWidth(sense8 * 10);

        Paint.Join[] values3 = new Paint.Join[]{Paint.Join.MITER, Paint.Join.ROUND, Paint.Join.BEVEL};

        Bitmap[] bitmaps3 = new Bitmap[values3.length];

        Canvas canvas3 = new Canvas();
        // One horizontal segment and one vertical segment meet at a single corner, so only the
        // join style differs between icons. The path is built once.
        Path path3 = new Path();
        path3.moveTo(0, medium_button_size * 0.5f);
        path3.lineTo(medium_button_size * 0.5f, medium_button_size * 0.5f);
        path3.lineTo(medium_button_size * 0.5f, medium_button_size);
        for (int i = 0; i < values3.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(medium_button_size, medium_button_size, Bitmap.Config.ARGB_8888);
            canvas3.setBitmap(bitmap);

            Paint.Join value = values3[i];
            joinPaint.setStrokeJoin(value);
            canvas3.drawPath(path3, joinPaint);
            bitmaps3[i] = bitmap;
        }

        this.joinSpinner = new IconSelectorView(this, 3, bitmaps3);
        LinearLayout joinFormLayout = (LinearLayout) findViewById(R.id.layout_joinType);
        joinFormLayout.addView(this.joinSpinner);

        int widthJ = this.joinSpinner.getViewWidth();
        int heightJ = this.joinSpinner.getViewHeight();
        LinearLayout.LayoutParams spinnerLayoutParamsJ = new LinearLayout.LayoutParams(widthJ, heightJ);
        this.joinSpinner.setLayoutParams(spinnerLayoutParamsJ);

        Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        Bitmap bitmap;
        Bitmap[] bitmaps4 = new Bitmap[3];
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_format_align_left_black_24);
        // Icons are scaled to 60% of the button and shifted by 20%, which centres them: 0.2 + 0.6
        // + 0.2 = 1.
        float iconSize = medium_button_size * 0.6f;
        Matrix matrix = new Matrix();
        // The matrix comes from the left-align icon's size and is reused for the centre and right
        // icons. All three need the same pixel size to end up at 60%.
        matrix.postScale(iconSize / bitmap.getWidth(), iconSize / bitmap.getHeight());

        Bitmap bitmap4 = Bitmap.createBitmap(medium_button_size, medium_button_size, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap4);
        float offsetIcon = medium_button_size * 0.2f;
        canvas.translate(offsetIcon, offsetIcon);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        bitmaps4[0] = bitmap4;

        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_format_align_center_black_24);
        Bitmap bitmap5 = Bitmap.createBitmap(medium_button_size, medium_button_size, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap5);
        canvas.translate(offsetIcon, offsetIcon);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        bitmaps4[1] = bitmap5;

        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_format_align_right_black_24);
        Bitmap bitmap6 = Bitmap.createBitmap(medium_button_size, medium_button_size, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap6);
        canvas.translate(offsetIcon, offsetIcon);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        bitmaps4[2] = bitmap6;

        this.alignSpinner = new IconSelectorView(this, 4, bitmaps4);
        LinearLayout textAlignWithLayout = (LinearLayout) findViewById(R.id.layout_textAlign);
        textAlignWithLayout.addView(this.alignSpinner);

        int widthC = this.alignSpinner.getViewWidth();
        int heightC = this.alignSpinner.getViewHeight();
        LinearLayout.LayoutParams spinnerLayoutParamsC = new LinearLayout.LayoutParams(widthC, heightC);
        this.alignSpinner.setLayoutParams(spinnerLayoutParamsC);

        EditText editText5 = (EditText) findViewById(R.id.edit_text);
        // The watcher is added before setText, so the restored text also passes through the
        // listener.
        editText5.addTextChangedListener(new TextChangeListener(this));

        String hintText = prefs.getString("edit_text_value", this.getResources().getString(R.string.label_sample_text));
        editText5.setText(hintText);

        View view5 = findViewById(R.id.btn_clearText);
        view5.setOnClickListener(new ClearTextListener2(editText5));

        LinearLayout fontLayout = (LinearLayout) findViewById(R.id.layout_font);
        String[] fontList = getResources().getStringArray(R.array.font_family_names);
        // With one font or fewer, or before KitKat, the font row is hidden but still keeps its
        // space.
        if (fontList.length <= 1 || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            fontLayout.setVisibility(View.INVISIBLE);
        }
        else {
            fontLayout.setVisibility(View.VISIBLE);
            TextView editFontText = (TextView) findViewById(R.id.txt_fontName);
            String currentFont = fontName;
            // Shows the restored font name. If there is none, it shows the first entry in the
            // list.
            if (currentFont != null) editFontText.setText(currentFont);
            else editFontText.setText(fontList[0]);
        }

        // start with the brush (currentTool 0 means no tool chosen yet)
        selectToolType(1);
        this.currentTool2 = 1;
        setToolType(this.currentTool2);
        setPanelMode(1);
        setTransformType(1);

        int count3 = 1;
        SwitchCompat[] switches = new SwitchCompat[count3];
        switches[0] = (SwitchCompat) findViewById(R.id.sw_backgroundDisplay);
        for (int i = 0; i < count3; i++) switches[i].setOnCheckedChangeListener(this);

        updateToolbarLayout();

        // A fresh start opens panel 7. After a restore, the saved drawing, display and paint state
        // are applied instead.
        if (layerHolderArray == null) startWorker(7, true);
        else {
            syncCursorSettings();
            syncGridSettings();
            applyPaintSettings();

            this.hasState = true;
        }

        this.billingClient = new s1.c_2(true, this, this);
        this.billingClient.j(this);
    }
	public boolean isTuningLayer;  //是否进入图层微调
	public int pendingColorIndex;  //准备删除颜色时用
	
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
			String layerPropertyValue = AppUtils.layerSettingsToString(this, hashMap);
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
				startWorker(3, false);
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
				int colorAComponent = AppUtils.alphaFromTransparency(this.opacitySeekBar.getProgress());
				int intValue = this.paletteColors.get(i).intValue();
				if (AppUtils.composeArgb(colorAComponent, intValue) != getCurrentColor()) {
					applyColorToBrush(AppUtils.composeArgb(colorAComponent, intValue));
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
				switch (ColorMode.ordinalOf(this.currentTool)) {
					//笔刷
					case 0:
						selectBrush(i);
						return;
					//填色
					case 1:
						selectFill(i);
						return;
					case 2:
						selectShape(i);
						return;
					//文字
					case 3:
						selectTextStyle(i);
						return;
					//橡皮
					case 4:
						this.dominantHandModeValue = i;
						// The old eraser's style is saved before it is replaced and restored onto
						// the new one, so a size change keeps the user's settings. Saving after
						// the assignment would lose them.
						saveEraserParams(this.eraserTool);
						this.eraserTool = ComponentUtils.createStyleHelper(this, this.dominantHandModeValue);
						restoreFillStyle(this.eraserTool);
						this.eraserTool.drawMode = this.lastStyleIndex;
						updateEraserControls();
						this.previewView.setPaintSource(this.eraserTool, true);
						this.canvasView.setErase(this.eraserTool);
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
					i2 = (int) this.brushPalette.colorQuantityParams()[0];
				} else if (this.currentTool == 2) {
					i2 = (int) this.fillSettings.colorCountRange()[0];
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
							this.brushPalette.colorQuantity = iArr.length;
						}
						this.brushPalette.setColors(iArr);
						PreviewView styleCanvas = this.previewView;
						BrushBase colorUser = this.brushPalette;
						styleCanvas.setStrokeEngine(colorUser, colorUser.smoothStroke);
						break;
					case 2:
						this.fillIndex = 0;
						if (this.hasRegion) {
							this.fillSettings.countValue = iArr.length;
						}
						this.fillSettings.setColors(iArr);
						this.previewView.setFill(this.fillSettings);
						break;
					case 4:
						this.textIndex = 0;
						if (this.hasRegion) {
							this.textSettings.colorCount = iArr.length;
						}
						this.textSettings.setColors(iArr);
						this.previewView.setText(this.textSettings);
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
				int a = ColorMode.ordinalOf(this.currentTool);
				if (a != 0) {
					if (a == 1) {
						// The color count is the range minimum plus the spinner position, matching
						// the position set in onItemClick.
						this.fillSettings.countValue = this.fillSettings.colorCountRange()[0] + i;
						// If the count shrank, the selected color index is clamped to the last
						// color. With 3 colors and index 4, the index becomes 2.
						if (this.fillSettings.colorArray().length <= this.fillIndex) {
							this.fillIndex = this.fillSettings.colorArray().length - 1;
						}
						this.previewView.setFill(this.fillSettings);
						this.colorPalette.setColorsAndSelection(this.fillSettings.colorArray(), this.fillIndex);
					} else if (a == 3) {
						this.textSettings.colorCount = this.textSettings.getSpacingRange()[0] + i;
						if (this.textSettings.getColors().length <= this.textIndex) {
							this.textIndex = this.textSettings.getColors().length - 1;
						}
						this.previewView.setText(this.textSettings);  //绑定文字
						this.colorPalette.setColorsAndSelection(this.textSettings.getColors(), this.textIndex);
						this.canvasView.finishTransform();
					}
				} else {
					//笔刷
					this.brushPalette.colorQuantity = this.brushPalette.colorQuantityParams()[0] + i;
					if (this.brushPalette.getColors().length <= this.brushColorIndex) {
						this.brushColorIndex = this.brushPalette.getColors().length - 1;
					}
					this.previewView.setStrokeEngine(this.brushPalette, true);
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
					if (brushStyle.variantEnabled) {
						brushStyle.variant = i;
						this.previewView.refreshStroke();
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
	public boolean modified;
	public TextView colorText;
	public IconSelectorView optionsPanel;
	public int menuIndex;
	public boolean panelLocked = false;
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
	    			int argb= Color.argb(AppUtils.alphaFromTransparency(tf), r, g, b);
	    			updateRgbLabels(argb);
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
		    			int r = getCurrentColor();
		    			int tf = opacitySeekBar.getProgress();
		    			color = AppUtils.composeArgb(AppUtils.alphaFromTransparency(tf), r);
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
						switch (ColorMode.ordinalOf(currentTool)) {
							case 4: {
								EraseTool eta = eraserTool;
			    				// The tune-type arrays and controlLabels must have an entry for
			    				// every visible tune slider, or this indexing throws.
			    				switch (eraserTuneTypes[nSubTuneIdx].ordinal()) {
									case 0: {
										extData = eta.getSizeParams();
										strTextFmt = eta.sizeLabel;
										strUnit = eta.emptyText;
										eta.baseSize = clampValue(progress, extData);
										fRetVal = eta.baseSize;
									}
				    					break;
									case 1: {
										extData = eta.getMaskParams();
										strTextFmt = eta.blurLabel;
										strUnit = eta.percentSuffix;
										eta.blurRadius = (fRetVal = clampValue(progress, extData));
									}
				    					break;
								}

			    				// When no case matches, extData stays all zero and the format is
			    				// empty, so the label gets a step of 0.
			    				setFormattedText(controlLabels[nSubTuneIdx], strTextFmt, fRetVal, extData[2], strUnit);
			    				previewView.setPaintSource(eta, false);
							}
							break;
							case 1: {
								BasePattern fillConfig = fillSettings;
			    				//format string
			    				switch (controlSettings[nSubTuneIdx].ordinal()) {
									case 0:
										extData = fillConfig.sizeRange();
										strTextFmt = fillConfig.labelSize;
										strUnit = fillConfig.emptyText;
										fRetVal = fillConfig.sizeValue = clampValue(progress, extData);
										break;
									case 1:
										extData = fillConfig.angleRange();
										strTextFmt = fillConfig.labelAngle;
										strUnit = fillConfig.degreeSymbol;
										fRetVal = fillConfig.angleValue = clampValue(progress, extData);
										break;
									case 2:
										extData = fillConfig.widthRange();
										strTextFmt = fillConfig.labelLineWidth;
										strUnit = fillConfig.percentSymbol;
										fRetVal = fillConfig.widthValue = clampValue(progress, extData);
										break;
									case 3:
										extData = fillConfig.scaleRange();
										strTextFmt = fillConfig.labelHorizontalSize;
										strUnit = fillConfig.emptyText2;
										fRetVal = fillConfig.scaleValue = clampValue(progress, extData);
										break;
									case 4:
										extData = fillConfig.intervalRange();
										strTextFmt = fillConfig.labelVerticalSize;
										strUnit = fillConfig.emptyText3;
										fRetVal = fillConfig.intervalValue = clampValue(progress, extData);
										break;
									case 5:
										extData = fillConfig.rotationRange();
										strTextFmt = fillConfig.labelInterval;
										strUnit = fillConfig.emptyText4;
										fRetVal = fillConfig.rotationValue = clampValue(progress, extData);
										break;
									case 6:
										extData = fillConfig.randomRange();
										strTextFmt = fillConfig.labelRandomScale;
										strUnit = fillConfig.percentSymbol2;
										fRetVal = fillConfig.randomValue = clampValue(progress, extData);
										break;
									case 7:
										extData = fillConfig.alphaRange();
										strTextFmt = fillConfig.labelRangeTransform;
										strUnit = fillConfig.percentSymbol3;
										fRetVal = fillConfig.alphaValue = clampValue(progress, extData);
										break;
									case 8:
										extData = fillConfig.blurRange();
										strTextFmt = fillConfig.labelBlur;
										strUnit = fillConfig.percentSymbol4;
										fRetVal = fillConfig.blurValue = clampValue(progress, extData);
										break;
									default:
										break;
								}
			    				
			    				setFormattedText(controlLabels[nSubTuneIdx], strTextFmt, fRetVal, extData[2], strUnit);
			    				// This keeps fillIndex inside the palette after a change shrinks
			    				// it. With an empty palette, fillIndex becomes -1.
			    				if(fillConfig.colorArray().length <= fillIndex)
			    					fillIndex = fillConfig.colorArray().length - 1;
			    				previewView.setFill(fillConfig);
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
										extData = cshape.blurRange();
										strTextFmt = cshape.blurLabel;
										strUnit = cshape.blurUnit;
										fRetVal = cshape.blur = clampValue(progress, extData);
										break;
									case 2:
										extData = cshape.cornerRadiusRange();
										strTextFmt = cshape.cornerRadiusLabel;
										strUnit = cshape.cornerRadiusUnit;
										fRetVal = cshape.cornerRadius = clampValue(progress, extData);
										break;
									case 3:
										extData = cshape.deviationRange();
										strTextFmt = cshape.deviationLabel;
										strUnit = cshape.deviationUnit;
										fRetVal = cshape.deviation = clampValue(progress, extData);
										break;
									case 4:
										extData = cshape.lengthRange();
										strTextFmt = cshape.lengthLabel;
										strUnit = cshape.lengthUnit;
										fRetVal = cshape.length = clampValue(progress, extData);
										break;
								}
			    				//set controls' format label
			    				setFormattedText(controlLabels[nSubTuneIdx], strTextFmt, fRetVal, extData[2], strUnit);
			    				previewView.refreshStroke();
		    					canvasView.finishTransform();
							}
							break;
							case 3: {
								TextStyle textConfig = textSettings;
			    				//format string
			    				switch (controlKinds[nSubTuneIdx].ordinal()) {
									case 0:
										extData = textConfig.getSizeRange();
										strTextFmt = textConfig.sizeLabel;
										strUnit = textConfig.strokeLabel;
										fRetVal = textConfig.textSize = clampValue(progress, extData);
										update = false;
										break;
									case 1:
										extData = textConfig.getAngleRange();
										strTextFmt = textConfig.angleLabel;
										strUnit = textConfig.angleUnit;
										fRetVal = textConfig.angle = clampValue(progress, extData);
										update = false;
										break;
									case 2:
										extData = textConfig.getOffsetXRange();
										strTextFmt = textConfig.blurLabel;
										strUnit = textConfig.blurUnit;
										fRetVal = textConfig.shadowOpacity = clampValue(progress, extData);
										update = false;
										break;
									case 3:
										extData = textConfig.getYRange();
										strTextFmt = textConfig.boldSizeLabel;
										strUnit = textConfig.strokeUnit;
										fRetVal = textConfig.yValue = clampValue(progress, extData);
										update = false;
										break;
									case 4:
										extData = textConfig.getBlurRange();
										strTextFmt = textConfig.lineIntervalLabel;
										strUnit = textConfig.spacingUnit;
										fRetVal = textConfig.blurValue = clampValue(progress, extData);
										update = true;
										break;
								}
			    				//set controls' format label
			    				setFormattedText(controlLabels[nSubTuneIdx], strTextFmt, fRetVal, extData[2], strUnit);
			    				// This clamps textIndex the same way, and it becomes -1 when there
			    				// are no colors.
			    				if(textConfig.getColors().length <= textIndex)
			    					textIndex = textConfig.getColors().length - 1;
			    				previewView.setText(textConfig);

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
										extData = brushConfig.sizeParams();
										strTextFmt = brushConfig.sizeLabel;
										strUnit = brushConfig.sizeUnit;
										fRetVal = brushConfig.size = clampValue(progress, extData);
										update = true;
										break;
									case 1:
										extData = brushConfig.intervalParams();
										strTextFmt = brushConfig.intervalLabel;
										strUnit = brushConfig.intervalUnit;
										fRetVal = clampValue(progress, extData);
										// Spacing outside spacingMin..spacingMax falls back to
										// spacingDefault. The label below still shows the value
										// computed from the slider.
										if (fRetVal >= brushConfig.minInterval && fRetVal <= brushConfig.maxInterval) {
											brushConfig.interval = fRetVal;
										}
										else {
											brushConfig.interval = brushConfig.defaultInterval;
										}
										update = true;
										break;
									case 2:
										extData = brushConfig.shapeRateParams();
										strTextFmtA = brushConfig.shapeRateTexts();
										strTextFmt = strTextFmtA[0];
										strUnit = strTextFmtA[1];
										fRetVal = brushConfig.shapeRate = clampValue(progress, extData);
										update = true;
										break;
									case 3:
										extData = brushConfig.deviationParams();
										strTextFmt = brushConfig.deviationLabel;
										strUnit = brushConfig.deviationUnit;
										fRetVal = brushConfig.deviation = clampValue(progress, extData);
										update = true;
										break;
									case 4:
										extData = brushConfig.rangeTransformParams();
										strTextFmt = brushConfig.rangeTransformLabel;
										strUnit = brushConfig.rangeTransformUnit;
										fRetVal = brushConfig.rangeTransform = clampValue(progress, extData);
										update = true;
										break;
									case 5:
										extData = brushConfig.angleParams();
										strTextFmt = brushConfig.angleLabel;
										strUnit = brushConfig.degreeUnit;
										fRetVal = brushConfig.angle = clampValue(progress, extData);
										update = true;
										break;
									case 6:
										extData = brushConfig.alphaParams();
										strTextFmt = brushConfig.alphaLabel;
										strUnit = brushConfig.alphaUnit;
										fRetVal = brushConfig.alpha = clampValue(progress, extData);
										update = true;
										break;
									case 7:
										extData = brushConfig.shadowParams();
										strTextFmt = brushConfig.shadowLabel;
										strUnit = brushConfig.shadowUnit;
										fRetVal = brushConfig.shadow = clampValue(progress, extData);
										update = true;
										break;
									case 8:
										extData = brushConfig.blurParams();
										strTextFmt = brushConfig.blurLabel;
										strUnit = brushConfig.blurUnit;
										fRetVal = brushConfig.blur = clampValue(progress, extData);
										// A glow change asks the engine for an update only while
										// glow is enabled.
										update = brushConfig.blurEnabled;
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
		    					previewView.setStrokeEngine(brushConfig, update);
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
	    			canvasView.switchLayer(currentLayerId);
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
				startWorker(6, true);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {
		//save the instance
		if(hasState)
		{
			// Pending state is flushed first so that the snapshot below captures it.
			syncToolSettings();
			ArrayHolderViewModel holder = historyManager;
			LayerEditorView view = canvasView;
			// Positions in these arrays are fixed and the reader depends on them, so add new
			// entries at the end rather than reordering. The arrays hold references to the live
			// bitmaps, lists and maps.
			holder.itemsSecondary = new Object[]{view.canvasWidth, view.canvasHeight,
					view.activeLayerBuffer, view.compositeBitmap,
					view.brushBitmap, view.brushMaskBitmap,
					view.rangeState,
					view.shapeState,
					view.textState};
			
			// The order here must match whatever restores activityState. Index 0 is the layer list
			// and the last index is adHeight.
			historyManager.itemsPrimary = new Object[]{layers, canvasWidth, canvasHeight,
					currentLayerId, lastLayerId, backgroundColorIdx,
					backgroundDisplay, historyList, historyIndex,
					brushTuneC, blendModes, pathModes,
					fontAliases, brushTuneD, toolbarPosition,
					brushSelection, colorIndex, fontIndex,
					blendIndex, fontName, gridSwitch,
					gridColumns, gridRows, gridColorIndex,
					cursorSwitch, cursorSize, cursorColorIndex,
					eraseMode, adLoaded, createdDate,
					currentFileName2, paletteColors, fontCache,
					fontNames, rulerSwitch, rulerType,
					rulerColorIndex, colorArrays, adHeight};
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
		String [] a = pathModes.get(a_value.name);
		if(a != null)
		{
			try 
			{
				// A preset needs at least nine entries. Entries 9 and 10 are optional colors.
				a_value.strokeWidth = Float.parseFloat(a[0]);
				a_value.cornerRadius = Float.parseFloat(a[1]);
				a_value.deviation = Float.parseFloat(a[2]);
				a_value.length = Float.parseFloat(a[3]);
				a_value.blur = Float.parseFloat(a[4]);
				a_value.filled = a[5].equals("1");
				a_value.fixAspectRatio = a[6].equals("1") ? 1:0;
				a_value.color = Integer.parseInt(a[7]);

				a_value.blurType = Integer.parseInt(a[8]);
				if(a.length >= 10)
				{
					a_value.joinType = Integer.parseInt(a[9]);
				}
				if(a.length >= 11)
				{
					a_value.capType = Integer.parseInt(a[10]);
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
	public final void onGridSettingChanged(boolean enabled, int columns, int rows, int colorIndex)
	{
		// All four options are stored before applyCanvasOptions runs, so it sees them together.
		gridSwitch = enabled;
		gridColumns = columns;
		gridRows = rows;
		gridColorIndex = colorIndex;
		syncGridSettings();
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
		String [] str = fontAliases.get(a_value.styleName);
		if(str != null)
		{
			try {
				// A preset needs twelve entries, and the last one is the color list read by
				// parseIntArray.
				a_value.textSize = Float.parseFloat(str[0]);
				a_value.angle = Float.parseFloat(str[1]);
				a_value.shadowOpacity = Float.parseFloat(str[2]);
				a_value.yValue = Float.parseFloat(str[3]);
				a_value.blurValue = Float.parseFloat(str[4]);
				a_value.colorCount = Float.parseFloat(str[5]);
				a_value.alignIndex = Integer.parseInt(str[6]);
				a_value.blurType = Integer.parseInt(str[7]);
				a_value.alphaLinkMode = str[8].equals("1")?1:0;
				a_value.gradientType = str[9].equals("1")?1:0;
				a_value.outlineType = str[10].equals("1")?1:0;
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


    public static final int BASE_ID = 0;
    public boolean layoutReady;
    // Current history storage
    public HashMap<String, Object> currentHistoryEntry;
    public int pendingAction;
    // Directory (path or URI) for saving the data file
    public String exportName;
    public boolean gridEnabled2;
    public boolean historyLoaded;
    public Uri exportUri;
    public Bitmap loadedBitmap;
    public int displayWidth;
    public int displayHeight;
    public int previousPanel = 1;
    public boolean toolbarVisible = true;
    public int selectedIndex = 0;
    public int editCount = 0;
    public int savedIndex = 0;
    public int stepSize = 1;
    public int modeIndex = 0;
    public boolean replacePreviousSave = false;

    /**
     * Event (Tool selected)
     * @param position tool, 1-based
     */
    public final void selectTool(int position) {
        // Both flags are cleared first so that they describe only the tool being selected now.
        colorSet = false;
        hasRegion = false;
        if (position == 0) {
            // Positions are 1-based, so 0 is rejected here and throws a NullPointerException.
            throw null;
        }
        // From here on, position is reused to hold the visibility of the common color view. It is
        // INVISIBLE when the tool shows its own colors and VISIBLE when the shared color drives
        // it.
        switch (position - 1) {
            // Brush
            case 0:
                brushColorIndex = 0;
                // Use the same color : Set color
                if (brushPalette.pressureEnabled || !shareToolsColor) {
                    colorPalette.setColorsAndSelection(brushPalette.getColors(), brushColorIndex);
                    colorSet = true;
                    if (brushPalette.colorQuantityParams() != null) {
                        float[] param = brushPalette.colorQuantityParams();
                        // Only elements 0, 1 and 3 of the range array are read. Element 2 is
                        // ignored here.
                        populateColorQuantitySpinner((int)param[0], (int)param[1], (int)param[3]);
                        hasRegion = true;
                    }
                    position = View.INVISIBLE;
                } else {
                    // Color is handled by base (First color of list)
                    brushPalette.setColor(0, AppUtils.composeArgb(Color.alpha(brushPalette.colors[0]), commonColor));
                    position = View.VISIBLE;
                }
                break;
            // Fill
            case 1:
                fillIndex = 0;
                // Use the same color : Set color
                if (fillSettings.extraFlagJ || !shareToolsColor) {
                    colorPalette.setColorsAndSelection(fillSettings.colorArray(), fillIndex);
                    colorSet = true;
                    if (fillSettings.colorCountRange() != null) {
                        float[] param = fillSettings.colorCountRange();
                        populateColorQuantitySpinner((int)param[0], (int)param[1], (int)param[3]);
                        hasRegion = true;
                    }
                    position = View.INVISIBLE;
                } else {
                    // Color is handled by base (First color of list)
                    fillSettings.setColor(0, AppUtils.composeArgb(Color.alpha(fillSettings.colors[0]), commonColor));
                    position = View.VISIBLE;
                }
                break;
            // Shape
            case 2:
                // Use the same color : Set color
                if (!shareToolsColor) {
                    colorPalette.setColorsAndSelection(new int[]{shapeOptions.color}, 0);
                    colorSet = true;
                    position = View.INVISIBLE;
                } else {
                    // Color is handled by base
                    shapeOptions.color = AppUtils.composeArgb(Color.alpha(shapeOptions.color), commonColor);
                    position = View.VISIBLE;
                }
                break;
            // Text
            case 3:
                textIndex = 0;
                // Use the same color : Set color
                if (textSettings.boldEnabled || !shareToolsColor) {
                    colorPalette.setColorsAndSelection(textSettings.getColors(), textIndex);
                    colorSet = true;
                    if (textSettings.getSpacingRange() != null) {
                        float[] param = textSettings.getSpacingRange();
                        populateColorQuantitySpinner((int)param[0], (int)param[1], (int)param[3]);
                        hasRegion = true;
                    }
                    position = View.INVISIBLE;
                } else {
                    // Color is handled by base (First color of list)
                    textSettings.setColor(0, AppUtils.composeArgb(Color.alpha(textSettings.colors[0]), commonColor));
                    position = View.VISIBLE;
                }
                break;
            default:
                position = View.INVISIBLE;
                break;
        }

        findViewById(R.id.view_commonColor).setVisibility(position);

        // This runs after the palette and the visibility are updated, so the opacity matches the
        // newly selected tool.
        updateOpacityFromColor();
    }

    @Override
    public final void onCursorSettingChanged(
            boolean cursorSwitch,
            PaintConstants.CursorSize cursorSize,
            int cursorColorIndex) {
        this.cursorSwitch = cursorSwitch;
        this.cursorColorIndex = cursorColorIndex;
        this.cursorSize = cursorSize;
        // The fields are assigned before the refresh so that it reads the new values.
        syncCursorSettings();
    }

    /* Event (Layer moved) */
    public final boolean moveLayer(int startIndex, int delta, boolean addHistory) {
        int toIndex = startIndex + delta;
        // Only the target index is bounds-checked, so startIndex must already be valid. Removing
        // first and then inserting at toIndex leaves the layer exactly at toIndex. For example,
        // [A,B,C] with start 0 and delta 1 becomes [B,A,C].
        if (toIndex >= 0 && toIndex < layers.size()) {
            HashMap<String, Object> targetMap = layers.get(startIndex);
            layers.remove(startIndex);
            layers.add(toIndex, targetMap);

            // The layers are refreshed only when history is recorded. The entry stores both
            // indexes so the move can be reversed.
            if (addHistory) {
                refreshLayers();
                // Add history
                HashMap<String, Object> history = new HashMap<>();
                history.put("KEY_HISTORY_TYPE", PaintConstants.PaintAction.LAYER_MOVE);
                history.put("KEY_HISTORY_LAYER_ID", targetMap.get("KEY_LAYER_ID"));
                history.put("KEY_HISTORY_PRE_LAYER_INDEX", startIndex);
                history.put("KEY_HISTORY_LAYER_INDEX", toIndex);
                pushHistory(history, false);
            }

            return true;
        }

        return false;
    }

    @SuppressLint("SetTextI18n")
    public final void setFormattedText(TextView target, String label, float value, float max, String unit) {
        // Whole-number formats are used only when value and max are both integral. Otherwise a max
        // below 0.1 gets two decimals and any other max gets one. unit must not be null.
        if((int)max == max && (int)value == value) {
            // value is given on a 0–100 scale, so 50 is passed to the percent format as 0.5.
            if(unit.equals("%"))
                target.setText(label + "  " + PaintConstants.percentFormat.format(value / 100f));
            else if(unit.equals("°"))
                target.setText(label + "  " + PaintConstants.degreeFormat.format(value));
            else
                target.setText(label + "  " + PaintConstants.integerFormat.format(value) + unit);
        }
        else if(max < 0.1)
            target.setText(label + "  " + PaintConstants.twoDecimalFormat.format(value) + unit);
        else
            target.setText(label + "  " + PaintConstants.oneDecimalFormat.format(value) + unit);
    }

    @Override
    public final void run() {
        int i1 = 0;
        // Each case sets isCanvasDirty and then posts its result to a different handler. Values
        // outside 1–7 do nothing.
        switch (ColorMode.ordinalOf(drawType)) {
            case 1: {
                isCanvasDirty = true;
                Handler handler = previewHandler;
                Message msg;
                // The lock is held only while the message is built. It is sent after the lock is
                // released.
                synchronized (this) {
                    msg = canvasView.extractSelectedPixels();
                }
                handler.sendMessage(msg);
                break;
            }
            case 2: {
                isCanvasDirty = true;
                messageHandler.sendMessage(buildHistoryMessage());
                break;
            }
            case 3: {
                isCanvasDirty = true;
                Handler handler = saveDataHandler;
                Message msg;
                // Saving writes the CSV, the preview and one PNG per layer into the work folder,
                // then zips them to exportName. The temporary files are deleted as they are
                // zipped.
                synchronized (this) {
                    msg = new Message();
                    // create image data
                    String imagePath = AppUtils.getWorkFolder(this);
                    // create save file list
                    ArrayList<String> fileList = new ArrayList<>();
                    String zipPath = null;
                    try {
                        // Save work info
                        String csvPath = imagePath + "/data_info.csv";
                        fileList.add(csvPath);
                        CsvWriter csvWriter = new CsvWriter(
                                this,
                                Uri.fromFile(new File(csvPath)),
                                Charset.defaultCharset().name());
                        // Format version
                        csvWriter.writeRow(new String[]{"FormatVersion", Integer.toString(2)});

                        // Save SnapShot
                        String pvPath = imagePath + "/preview.png";
                        OutputStream dos = new DataOutputStream(new FileOutputStream(pvPath));
                        canvasView.getPreviewBitmap()
                                .compress(Bitmap.CompressFormat.PNG, 100, dos);
                        dos.close();
                        // Add file path to save file list
                        fileList.add(pvPath);

                        // Save Layer info
                        for(int i=0; i<layers.size(); i++) {
                            HashMap<String, Object> layer = layers.get(i);
                            // Bitmap data
                            Bitmap bitmap = (Bitmap)layer.get("KEY_LAYER_BITMAP");
                            // The PNG name and the LayerSettings row both use index i. This is
                            // what ties each image to its attributes inside the archive.
                            String layerPath = imagePath + "/layer_" + i + ".png";
                            OutputStream os = new DataOutputStream(new FileOutputStream(layerPath));
                            if(!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os))
                                throw new Exception(
                                        getString(R.string.msg_failed_save_image));
                            os.close();
                            fileList.add(layerPath);
                            // Layer attribute
                            csvWriter.writeRow(new String[] {
                                    "LayerSettings",
                                    Integer.toString(i),
                                    (boolean)layer.get("KEY_LAYER_VISIBILITY") ? "1" : "0",
                                    Integer.toString((int)layer.get("KEY_LAYER_TRANSPARENCY")),
                                    Integer.toString((int)layer.get("KEY_LAYER_SATURATION")),
                                    (String)layer.get("KEY_LAYER_BLEND_MODE"),
                                    (boolean)layer.get("KEY_LAYER_LOCK") ? "1" : "0",
                                    (boolean)layer.get("KEY_LAYER_PROTECT_TRANSPARENCY") ? "1" : "0" });
                        }

                        // Save background info
                        csvWriter.writeRow(new String[]{"CanvasBackground",
                                Integer.toString(backgroundColorIdx), backgroundDisplay ? "1" : "0" });
                        // The CSV must be closed before the zip loop reads it back from disk.
                        csvWriter.output.close();

                        // create zip-stream
                        String zipFileName = AppUtils.createZipFileName();
                        ZipOutputStream zos;
                        // exportName holds either a plain directory path or a tree URI. For a URI,
                        // the file is created through DocumentFile and zipPath keeps its URI
                        // string.
                        if(!AppUtils.isUriString(exportName)) {
                            zipPath = exportName + "/" + zipFileName;
                            zos = new ZipOutputStream(
                                    new BufferedOutputStream(
                                            new FileOutputStream(zipPath)));
                        } else {
                            DocumentFile zipFile = DocumentFile
                                    .fromTreeUri(this, Uri.parse(exportName))
                                    .createFile("application/zip", zipFileName);
                            zipPath = zipFile.getUri().toString();
                            OutputStream out = getContentResolver().openOutputStream(zipFile.getUri());
                            zos = new ZipOutputStream(new BufferedOutputStream(out));
                        }

                        // zip file set
                        byte[] buf = new byte[1024];
                        for(int i=0; i<fileList.size(); i++) {
                            File fi = new File(fileList.get(i));
                            if(fi.exists()) {
                                // Each entry is stored by file name only, for example
                                // "layer_0.png", so the archive has no folders.
                                zos.putNextEntry(new ZipEntry(fi.getName()));
                                InputStream is = new BufferedInputStream(
                                        new FileInputStream(fi));
                                int len;
                                while((len = is.read(buf)) != -1)
                                    zos.write(buf, 0, len);
                                // delete file temporary
                                fi.delete();
                            }
                        }
                        zos.close();

                        // The previous archive is removed only after the new one has been fully
                        // written and closed. A failed save therefore leaves the old one in place.
                        if(replacePreviousSave)
                            AppUtils.deleteFileUri(this, currentFileName2);
                        currentFileName2 = zipPath;

                        msg.what = 0;
                        msg.obj = getString(R.string.msg_save_data_complete);
                    } catch (Exception ex) {
                        msg.what = 1;
                        msg.obj = ex.toString();
                    }

                    // delete created files if error was occurred
                    if(msg.what == 1) {
                        if(zipPath != null)
                            AppUtils.deleteFileUri(this, zipPath);

                        for(; i1<fileList.size(); i1++)
                            AppUtils.deleteFileUri(this, fileList.get(i1));
                    }
                }
                handler.sendMessage(msg);
                break;
            }
            case 4: {
                isCanvasDirty = true;
                shareHandler.sendMessage(importProjectArchive());
                break;
            }
            case 5: {
                isCanvasDirty = true;
                Handler handler = exportHandler;
                Message msg;
                synchronized (this) {
                    msg = AppUtils.saveImage(
                            this, canvasView.getSaveBitmap(),
                            saveTitle, pendingAction, gridEnabled2);
                }
                handler.sendMessage(msg);
                break;
            }
            case 6: {
                isCanvasDirty = true;
                Handler handler = historyLoadHandler;
                Message msg;
                synchronized (this) {
                    msg = new Message();
                    historyLoaded = false;
                    try {
                        // Load history list and layers
                        ArrayList<HashMap<String, Object>> loadedLayers =
                                new ArrayList<>();
                        historyList = new ArrayList<>();
                        // historyIndex is replaced with the stored value, or with -2 when nothing
                        // is stored, before the loading call reads it.
                        int index = historyIndex = prefs.getInt("KEY_HISTORY_INDEX", -2);
                        historyLoaded = AppUtils.loadHistoryAndLayers(
                                this, workDir, historyList,
                                loadedLayers, index);
                        AppUtils.loadPaletteAndSettings(
                                this,
                                brushTuneC, blendModes, pathModes,
                                fontAliases, paletteColors, colorArrays);
                        // Set result list
                        msg.what = 0;
                        // On success, the handler receives the loaded layers. historyLoaded stays
                        // false if the load throws.
                        msg.obj = loadedLayers;
                    } catch (Exception e) {
                        msg.what = 1;
                        msg.obj = e.toString();
                    }
                }
                handler.sendMessage(msg);
                break;
            }
            case 7: {
                isCanvasDirty = true;
                Handler handler = imageLoadHandler;
                Message msg;
                synchronized (this) {
                    msg = new Message();
                    try {
                        // The image is decoded at a size bounded by the screen width and
                        // imageMaxHeight. On success, the result is left in loadedBitmap and
                        // msg.obj stays null.
                        loadedBitmap = AppUtils.decodeSampledBitmap(
                                this, imageUri,
                                (int) screenWidth, (int) imageMaxHeight);
                        msg.what = 0;
                    } catch (Exception e) {
                        msg.what = 1;
                        msg.obj = e.toString();
                    }
                }
                handler.sendMessage(msg);
                break;
            }
            default:
                break;
        }
    }

    public final void startPaintHistory(int id) {
        // Make new history if history lock not enabled
        if (historyLock == 0) {
            // Create history
            currentHistoryEntry = new HashMap<>();
            // Set history type (Paint)
            currentHistoryEntry.put("KEY_HISTORY_TYPE", PaintConstants.PaintAction.PAINT);
            // Set layer ID
            currentHistoryEntry.put("KEY_HISTORY_LAYER_ID", id);
            // The index is recorded at the start of the stroke, together with the layer ID.
            currentHistoryEntry.put("KEY_HISTORY_LAYER_INDEX", findLayerIndex(id));
            fullSizeFlag = true;

            startWorker(3, false);

            eraseMode = true;
        }
    }

    public final void updateTuneColor(int color) {
        // The held color is always forced fully opaque before it is shown or compared.
        currentColor = AppUtils.composeArgb(0xFF, color);
        findViewById(R.id.view_tuneColor).setBackgroundColor(currentColor);
        // Enable [Add color] button when held color isn't contained in palette
        boolean enable = true;
        // The Add color button is enabled only when no palette entry equals the opaque held color.
        for(int i=0; i<paletteColors.size(); i++)
            if(paletteColors.get(i) == currentColor) {
                enable = false;
                break;
            }
        // Update button state
        setButtonEnabled(R.id.btn_addColorPalette, R.id.img_addColorPalette, enable);
    }

    @Override
    public final void t(s1.f result) {
        if (result.a == 0) {
            // Query in-app purchases
            s1.c_2 client = billingClient;
            PurchaseUpdateListener listener = new PurchaseUpdateListener(this);
            if (!client.i()) {
                listener.a(s1.u_2.i, null);
            } else if (client.o(
                    new s1.o_2(client, "inapp", listener),
                    30000L, new b0_2(listener, 0),
                    client.k()) == null) {
                listener.a(client.m(), null);
            }
        }
    }

    public final void checkBarsHidden(float[] coords) {
        for(float n: coords) {
            // Execute tool bar hidden control
            if (!isSnapping)
                // Check: Bottom bar move to graphic view?
                if (toolbarPosition == BarPosition.BOTTOM &&
                        n >= bottomBar.getY() - (30 * density)) {
                    bottomBar.animate().alpha(0f).setDuration(100).setListener(null);
                    isSnapping = true;
                }
                // Check: Upper bar move to graphic view?
                else if (toolbarPosition == BarPosition.TOP &&
                        n <= (bottomBar.getY() + bottomBar.getHeight()) + (30 * density)) {
                    bottomBar.animate().alpha(0f).setDuration(100).setListener(null);
                    isSnapping = true;
                }
            // Execute inner tool bar hidden control
            if (!isInnerHidden)
                // Check: Bottom bar move to graphic view?
                if (toolbarPosition == BarPosition.BOTTOM &&
                        n >= homePanel.getY() - (30 * density)) {
                    homePanel.animate().alpha(0f).setDuration(100).setListener(null);
                    isInnerHidden = true;
                }
                // Check: Upper bar move to graphic view?
                else if (toolbarPosition == BarPosition.TOP &&
                        n <= (homePanel.getY() + homePanel.getHeight()) + (30 * density)) {
                    homePanel.animate().alpha(0f).setDuration(100).setListener(null);
                    isInnerHidden = true;
                }
        }

        // Reload if 30 minutes have elapsed
        if (!adsDisabled && adLoaded) {
            Date curtime = new Date();
            if ((curtime.getTime() - createdDate.getTime()) / 1000 > (30 * 60)) {
                // Reset loaded flag
                adLoaded = false;
                initAds();
            }
        }
    }

    /**
     * Moves the selected color one step and returns its new index. The step is +1 when
     * reverseDirection is set and -1 otherwise, wrapping at both ends. colors must not be empty.
     */
    public final int rotateColors(int[] colors, int colorIndex, boolean clockwise, boolean reverseDirection) {
        int i = colorIndex + (reverseDirection ? 1 : -1);
        if (i < 0)
            i = colors.length - 1;
        else if (i >= colors.length)
            i = 0;

        // When clockwise is set, the whole array rotates one place and the selection moves with
        // it. For example, [a,b,c] with index 2, both flags set, becomes [c,a,b] and the method
        // returns 0.
        if (clockwise)
            if (reverseDirection) {
                int tmp = colors[colors.length - 1];
                System.arraycopy(colors, 0, colors, 1, colors.length - 1);
                colors[0] = tmp;
            } else {
                int tmp = colors[0];
                System.arraycopy(colors, 1, colors, 0, colors.length - 1);
                colors[colors.length - 1] = tmp;
            }
        else {
            // Otherwise the selected color swaps with its neighbour. At a wrap, the array shifts
            // instead, so the color moves to the far end and the others keep their order. For
            // example, [a,b,c] with index 2 and reverseDirection set becomes [c,a,b].
            int tmp = colors[colorIndex];
            if (reverseDirection && i == 0)
                System.arraycopy(colors, 0, colors, 1, colors.length - 1);
            else if (!reverseDirection && i == colors.length - 1)
                System.arraycopy(colors, 1, colors, 0, colors.length - 1);
            else
                colors[colorIndex] = colors[i];
            colors[i] = tmp;
        }

        return i;
    }

    public final void showLockAlertIfNeeded() {
        // Prevent [Alert lock layer edit] display continuously
        Date curtime = new Date();
        // The alert is shown at most once in any period of more than 3 seconds. modifiedDate
        // serves only as the time of the last alert.
        if (modifiedDate == null || (curtime.getTime() - modifiedDate.getTime()) / 1000 > 3) {
            // Display [Alert lock layer edit] message
            AppUtils.showToastResource(this, R.string.msg_lock_layer_edit_alert);
            // Ready next display of alert
            modifiedDate = curtime;
        }
    }

    public final void shiftColors(boolean reverse, boolean includeAlpha) {
        // Swap cycle (rotate) color
        int[] colors;
        int i;
        // Only tools 1, 2 and 4 have color lists to rotate. Any other tool passes a null list and
        // position 0 to the palette.
        switch (currentTool) {
            // Brush
            case 1:
                colors = brushPalette.getColors();
                // The new index is stored before setColors, so the tool and the palette agree on
                // which color is selected.
                i = rotateColors(colors, brushColorIndex, reverse, includeAlpha);
                brushColorIndex = i;
                brushPalette.setColors(colors);
                previewView.setStrokeEngine(brushPalette, brushPalette.smoothStroke);
                break;
            // Fill
            case 2:
                colors = fillSettings.colorArray();
                i = rotateColors(colors, fillIndex, reverse, includeAlpha);
                fillIndex = i;
                fillSettings.setColors(colors);
                previewView.setFill(fillSettings);
                break;
            // Text
            case 4:
                colors = textSettings.getColors();
                i = rotateColors(colors, textIndex, reverse, includeAlpha);
                textIndex = i;
                textSettings.setColors(colors);
                previewView.setText(textSettings);
                canvasView.finishTransform();
                break;
            // Default
            default:
                colors = null;
                i = 0;
                break;
        }

        // Reflect colors / selected position
        colorPalette.setColors(colors);
        colorPalette.setSelectedPosition(i);
    }

    public final void switchTab(int index) {
        // brushSize3 holds the open panel, and 1 means no panel is open. Choosing the panel that
        // is already open collapses it.
        int current = brushSize3;
        if (current == index)
            closeOptionPanel();
        else {
            // Panel 1 has no view to hide, so only a real panel is hidden before switching.
            if (current != 1)
                getPanelForMode(current).setVisibility(View.GONE);

            brushSize3 = index;
            View view = getPanelForMode(index);
            if (index == 2) {
                refreshToolPanel();
            }
            if (index == 3) {
                refreshLayers();
            }
            bottomBar.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            if (index == 2 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                refreshToolbar();
            }
            if (index == 2 && compactScreen) {
                extraPanelBottom.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    public final void showBar() {
        // The running fold animation is cancelled first. Its partial height is then reset to
        // WRAP_CONTENT before unfolding.
        homePanel.animate().cancel();
        // Revert size if animation canceled before rescale animation completed
        RelativeLayout.LayoutParams relParams =
                (RelativeLayout.LayoutParams) homePanel.getLayoutParams();
        relParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        homePanel.setLayoutParams(relParams);
        // Execute unfold animation
        homePanel.animate().scaleY(1f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                findViewById(R.id.btn_moveBar).setVisibility(View.VISIBLE);
                // Refresh buttons
                updateButtonVisibility();
                // Update drawable of button
                ((ImageButton) findViewById(R.id.btn_showHideBar)).setImageDrawable(
                    getResources().getDrawable(R.drawable.ic_unfold_less_black_24));
            }
        });

        // Hide special panel
        if(brushSize3 != 1)
            closeOptionPanel();
    }

    public final void syncBackground() {
        // Reflect display background
        LayerEditorView view = canvasView;
        view.backgroundIndex = backgroundColorIdx;
        view.invalidate();
        // Both the background index and the display flag must be pushed before the switch is
        // synced.
        canvasView.setBackgroundDisplay(backgroundDisplay);

        SwitchCompat vs = findViewById(R.id.sw_backgroundDisplay);
        // The listener is detached while the switch is set from code, so onCheckedChanged does not
        // run again for a value that came from state.
        vs.setOnCheckedChangeListener(null);
        vs.setChecked(backgroundDisplay);
        vs.setOnCheckedChangeListener(this);
    }


    private static final int SELECT_TYPE = 1;

    private static final int SUB_MENU = 2;

    public String currentTextValue;
    public Bitmap layerThumbnail;
    public int lineDrawType = TYPE_SOLID_LINE;


    private static final int TYPE_SOLID_LINE = 1;

    public final void showRangeMenu() {

        View menuView = getLayoutInflater().inflate(R.layout.popup_select_type, null);
        int focusIconId, focusLabelId;
        // Any value not matched below, including 0, shows the rectangle option as focused.
        switch (ColorMode.ordinalOf(currentTool2)) {
            case 2:
                focusIconId = R.id.img_menuRangeCircle;
                focusLabelId = R.id.txt_menuRangeCircle;
                break;
            case 3:
                focusIconId = R.id.img_menuRangeOval;
                focusLabelId = R.id.txt_menuRangeOval;
                break;
            case 4:
                //キャンバス全体を選択
                focusIconId = R.id.img_menuRangeAll;
                focusLabelId = R.id.txt_menuRangeAll;
                break;
            case 5:
                focusIconId = R.id.img_menuRangeAuto;
                focusLabelId = R.id.txt_menuRangeAuto;
                break;
            case 1:
                //フリーハンド選択
                focusIconId = R.id.img_menuRangeFree;
                focusLabelId = R.id.txt_menuRangeFree;
                break;
            default:
                //矩形選択モード
                focusIconId = R.id.img_menuRangeSquare;
                focusLabelId = R.id.txt_menuRangeSquare;
                break;
        }
        // The currently active range type is highlighted in the menu.
        setFocusTint(menuView, focusIconId, focusLabelId);
        // SELECT_TYPE centers the popup, so the gravity argument has no effect here.
        showPopup(menuView, findViewById(R.id.btn_paint), SELECT_TYPE, 0);
    }

    public final void refreshLayers() {
        // The adapter is refreshed before the row is checked, so the check applies to the current
        // row count.
        layerAdapter.notifyDataSetChanged();
        int layerIndex = findLayerIndex(currentLayerId);
        // the list shows the topmost layer first
        layerIndex = layers.size() - layerIndex - 1;
        layerList.setItemChecked(layerIndex, true);
        updateLayerButtons();
        // The canvas is switched last, after the list and buttons reflect the new current layer.
        canvasView.switchLayer(currentLayerId);
    }

    /**
     * Type SUB_MENU drops down under the anchor, and SELECT_TYPE is centered. Any other type is
     * pinned to the toolbar's edge, combined with the given gravity. Gravity is ignored for the
     * first two types.
     */
    public final void showPopup(View view, View anchor, int type, int gravity) {
        // A new PopupWindow is created on each call, and the field is overwritten with it.
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(view);
        Drawable bgDrawable = getResources().getDrawable(R.drawable.bg_window);
        popupWindow.setBackgroundDrawable(bgDrawable);
        // Outside touch plus focus lets a tap outside or Back dismiss the popup. The background
        // drawable set above is what lets the platform detect outside touches.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow.setElevation exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            float elevation = getResources().getDimension(R.dimen.elevation_size);
            popupWindow.setElevation(elevation);
        }
        // panelView always refers to the content of the most recent popup.
        panelView = view;
        if (type == SUB_MENU) {
            popupWindow.showAsDropDown(anchor);
        } else if (type == SELECT_TYPE) {
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } else if (toolbarPosition == BarPosition.TOP) {
            popupWindow.showAtLocation(anchor, Gravity.TOP | gravity, 0, 0);
        } else {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM | gravity, 0, 0);
        }
        // Dismissal is reported to this activity's onDismiss.
        popupWindow.setOnDismissListener(this);
    }

    public final boolean removeLayer(int layerId, boolean recordHistory) {
        int layerIndex = findLayerIndex(layerId);
        // An unknown id leaves layers and currentLayerId untouched and returns false.
        if (layerIndex >= 0) {
            layers.remove(layerIndex);
            if (layerId == currentLayerId) {
                // The layer below the removed one becomes current. When the bottom layer (index 0)
                // was removed, the layer that has moved into slot 0 is used instead. Example with
                // [A, B, C]: removing B picks index 0 (A), and removing A also picks index 0 (B).
                // Callers must leave at least one layer, since a new current id is always read
                // from what remains.
                int newIndex = (layerIndex < layers.size() && layerIndex <= 0) ? layerIndex : layerIndex - 1;
                currentLayerId = (int) layers.get(newIndex).get("KEY_LAYER_ID");
            }
            // With recordHistory false, the list view is not refreshed and no history entry is
            // added. Only the data and currentLayerId change.
            if (recordHistory) {
                refreshLayers();
                HashMap<String, Object> historyRecord = new HashMap<>();
                historyRecord.put("KEY_HISTORY_TYPE", PaintConstants.PaintAction.LAYER_REMOVE);
                historyRecord.put("KEY_HISTORY_LAYER_ID", layerId);
                // This is the position in the bottom-up layers list before removal, not the
                // reversed row position shown in the list.
                historyRecord.put("KEY_HISTORY_LAYER_INDEX", layerIndex);
                pushHistory(historyRecord, false);
            }
            return true;
        }
        return false;
    }

    public final void setToolbarVisibility(boolean showTitle, boolean showFocus) {
        titleText.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        blueLabel.setVisibility(showFocus ? View.VISIBLE : View.GONE);
        // A running fade is cancelled first, otherwise it would overwrite the alpha forced to 1
        // below.
        bottomLayout.animate().cancel();
        bottomLayout.setAlpha(1f);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    public final void resetOptionLayout() {
        adContainer.removeAllViews();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        adContainer.setLayoutParams(params);
        // In compact mode, extraPanelBottom keeps whatever size it already has.
        if (!compactMode) {
            params = (RelativeLayout.LayoutParams) extraPanelBottom.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            extraPanelBottom.setLayoutParams(params);
        }
    }

    public final void showCancelMode() {
        // The canvas is flushed before the buttons are swapped for the cancel button.
        closeOptionPanel();
        // The toolbar is hidden only if it is not already hidden.
        if (!isBarHidden) {
            hideToolbar();
        }
        findViewById(R.id.btn_canvasMenu).setVisibility(View.GONE);
        findViewById(R.id.btn_showHideBar).setVisibility(View.GONE);
        findViewById(R.id.btn_paste).setVisibility(View.GONE);
        findViewById(R.id.btn_collection).setVisibility(View.GONE);
        findViewById(R.id.btn_modeCancel).setVisibility(View.VISIBLE);
    }

    public static void updateVisibilityIcon(PaintArt activity, ImageView iconView, boolean isVisible, byte mask, boolean extra, float amount, char symbol) {
        double value = 42 * 210 + 210;

    }

    public static void updateVisibilityIcon(PaintArt activity, ImageView iconView, boolean isVisible, char symbol, boolean extra, byte mask, float amount) {
        double value = 42 * 210 + 210;

    }

    public static void updateVisibilityIcon(PaintArt activity, ImageView iconView, boolean isVisible, float amount, boolean extra, byte mask, char symbol) {
        double value = 42 * 210 + 210;

    }

    public final class SwatchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paletteColors.size();
        }

        @Override
        public Object getItem(int position) {
            return paletteColors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckableFocusFrame frame;
            View swatch;
            if (convertView == null) {
                frame = new CheckableFocusFrame(PaintArt.this);
                // Each swatch is a square redoCount pixels on a side, and the frame uses the same
                // size.
                frame.setLayoutParams(new AbsListView.LayoutParams(redoCount, redoCount));
                swatch = new View(PaintArt.this);
                swatch.setLayoutParams(new ViewGroup.LayoutParams(redoCount, redoCount));
                frame.addView(swatch);
            } else {
                frame = (CheckableFocusFrame) convertView;
                swatch = frame.getChildAt(0);
            }
            swatch.setBackgroundColor(paletteColors.get(position));
            // The background is reassigned on every bind, for recycled frames too.
            Drawable focusDrawable = getResources().getDrawable(R.drawable.selected_palette);
            frame.setBackground(focusDrawable);
            // setBackground applies the drawable's own padding. Resetting it to 0 lets the swatch
            // fill the frame until CheckableFocusFrame insets it.
            frame.setPadding(0, 0, 0, 0);
            return frame;
        }
    }

    @SuppressLint("SetTextI18n")
    public final void setSaturationLabel(TextView targetView, float value) {
        String labelText = getResources().getString(R.string.label_saturation) + "  " + PaintConstants.percentFormat.format(value / 100.0f);
        targetView.setText(labelText);
    }

    @Override
    public final void onPurchasesUpdated(s1.f ctx, List<Purchase> purchases) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onBillingDisconnected() {

    }

    @Override
    public final void onBillingRestored() {

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }


    @SuppressLint("SetTextI18n")
    public final void setTransparencyLabel(TextView targetView, float value) {
        String labelText = getResources().getString(R.string.label_transparency) + "  "
                + PaintConstants.percentFormat.format(value / 100.0f);
        targetView.setText(labelText);
    }

    public final class FontAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fontNames.size();
        }

        @Override
        public Object getItem(int position) {
            return fontNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FontViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.row_font_name, parent, false);
                holder = new FontViewHolder();
                holder.fontNameView = (TextView) convertView.findViewById(R.id.txt_fontName);
                holder.sampleView = (TextView) convertView.findViewById(R.id.txt_sample);
                convertView.setTag(holder);
            } else {
                holder = (FontViewHolder) convertView.getTag();
            }
            String fontName = fontNames.get(position);
            holder.fontNameView.setText(fontName);
            Typeface typeface = fontCache.get(fontName);
            // Newlines are replaced so the sample shows on one line.
            String sample = getString(R.string.label_sample_text).replace("\n", " ");
            holder.sampleView.setText(sample);
            holder.sampleView.setTypeface(typeface);
            return convertView;
        }
    }

    public final class ColorRowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return colorArrays.size();
        }

        @Override
        public Object getItem(int position) {
            return colorArrays.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(PaintArt.this);
            // A fresh holder is only kept for new rows. Recycled rows use the holder stored in
            // their tag.
            ColorRowViewHolder holder = new ColorRowViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_color_array, parent, false);
                holder.swatchRow = (LinearLayout) convertView.findViewById(R.id.layout_colorArray);
                convertView.setTag(holder);
            } else {
                holder = (ColorRowViewHolder) convertView.getTag();
            }
            Integer[] colors = colorArrays.get(position);
            // A new strip is built on every bind, sized from its colors and redoCount.
            ColorStripView strip = new ColorStripView(PaintArt.this, colors, redoCount);
            // a recycled row still holds the strip of its previous position
            holder.swatchRow.removeAllViews();
            holder.swatchRow.addView(strip);
            // The strip's layout size is taken from its own computed width and height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(strip.getViewWidth(), strip.getViewHeight());
            strip.setLayoutParams(params);
            return convertView;
        }
    }

    public static final class ColorRowViewHolder {
        public LinearLayout swatchRow;
    }

    public static final class LayerViewHolder {
        public TextView layerNumber;
        public ImageView layerView;
        public ImageView layerBackground;
        public ImageView visibleIcon;
        public LinearLayout visibleButton;
        public LinearLayout tuneButton;
        public LinearLayout moreButton;
        public ImageView lockIcon;
    }

    public static final class FontViewHolder {
        public TextView fontNameView;
        public TextView sampleView;
    }

    public final class LayerAdapter extends SimpleAdapter {
        // the activity, for the row listeners
        public final PaintArt paintArt = PaintArt.this;

        public LayerAdapter(Context ctx, List<? extends Map<String, ?>> list) {
            // Null from/to arrays are passed because getView below does all the binding itself.
            super(ctx, list, R.layout.row_layer, null, null);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(PaintArt.this);
            LayerViewHolder holder = new LayerViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_layer, parent, false);
                holder.layerNumber = (TextView) convertView.findViewById(R.id.txt_layerNo);
                holder.layerView = (ImageView) convertView.findViewById(R.id.img_layerView);
                holder.layerBackground = (ImageView) convertView.findViewById(R.id.img_layerViewBackground);
                holder.visibleIcon = (ImageView) convertView.findViewById(R.id.img_layerVisible);
                holder.visibleButton = (LinearLayout) convertView.findViewById(R.id.btn_layerVisible);
                holder.tuneButton = (LinearLayout) convertView.findViewById(R.id.btn_layerTune);
                holder.moreButton = (LinearLayout) convertView.findViewById(R.id.btn_layerMore);
                holder.lockIcon = (ImageView) convertView.findViewById(R.id.img_layerLock);
                convertView.setTag(holder);
            } else {
                holder = (LayerViewHolder) convertView.getTag();
            }
            // rows are listed from the top layer down
            int reversePos = layers.size() - position - 1;
            // Example with 3 layers: row 0 shows layers[2] and is labelled "1", and row 2 shows
            // layers[0] and is labelled "3".
            HashMap<String, Object> layerData = layers.get(reversePos);
            holder.layerNumber.setText(Integer.toString(position + 1));
            Bitmap bitmap = (Bitmap) layerData.get("KEY_LAYER_BITMAP");
            int alpha = (int) layerData.get("KEY_LAYER_TRANSPARENCY");
            int saturation = (int) layerData.get("KEY_LAYER_SATURATION");
            boolean isLocked = (boolean) layerData.get("KEY_LAYER_LOCK");
            holder.layerView.setImageBitmap(bitmap);
            if (saturation != 100) {
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 100 means unchanged and maps to a matrix factor of 1. For example, 50
                // gives 0.5 and 150 gives 1.5.
                matrix.setSaturation((saturation - 100) / 100.0f + 1f);
                holder.layerView.setColorFilter(new ColorMatrixColorFilter(matrix));
            } else {
                // Clearing is needed because a recycled row may still carry the previous layer's
                // filter.
                holder.layerView.clearColorFilter();
            }
            // Only a nonzero transparency changes the view's alpha.
            if (alpha != 0) {
                holder.layerView.setAlpha(AppUtils.alphaFromTransparency(alpha));
            }
            // One checkerboard bitmap is shared by every row. It is rebuilt whenever row 0 is
            // bound or none exists yet.
            if (position == 0 || layerThumbnail == null) {
                int width = (int) getResources().getDimension(R.dimen.layer_view_width);
                int height = (int) getResources().getDimension(R.dimen.layer_view_height);
                layerThumbnail = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(layerThumbnail);
                // FILTER_BITMAP_FLAG smooths the shader's bitmap when it is scaled.
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                paint.setShader(AppUtils.createTransparencyShader(PaintArt.this));
                canvas.drawPaint(paint);
            }
            holder.layerBackground.setImageBitmap(layerThumbnail);
            holder.lockIcon.setVisibility(isLocked ? View.VISIBLE : View.GONE);
            boolean isVisible = (boolean) layerData.get("KEY_LAYER_VISIBILITY");
            updateVisibilityIcon(PaintArt.this, holder.visibleIcon, isVisible);
            ImageView visibleIcon = holder.visibleIcon;
            // The listeners get reversePos, an index into layers, not the list row position.
            holder.visibleButton.setOnClickListener(
                    new LayerVisibilityToggleListener(this, layerData, reversePos, visibleIcon));
            holder.tuneButton.setOnClickListener(new LayerTuneClickListener(this, reversePos));
            int layerId = (int) layerData.get("KEY_LAYER_ID");
            holder.moreButton.setOnClickListener(new LayerMoreMenuListener(this, reversePos, layerId));
            return convertView;
        }


    }
  /**
   * Adapter for the tool catalog grid. It shows one tile per position, with the icon chosen from a
   * fixed table for the current tool: 115 brushes, 75 fills, 40 shapes, 15 text styles and 5
   * eraser shapes. Tiles are CheckableBackgroundFrame instances whose children depend on
   * currentTool. Because of that, the grid's recycled views are only valid while the tool stays
   * the same.
   */
  public final class GridAdapter extends BaseAdapter {
    /**
     * Tools 1 to 5 have fixed item counts. Any other tool yields an empty grid.
     */
        @Override
        public int getCount() {
            int count;
            switch (currentTool) {
                case 1: {
                    count = 115;
                    break;
                }
                case 2: {
                    count = 75;
                    break;
                }
                case 3: {
                    count = 40;
                    break;
                }
                case 4: {
                    count = 15;
                    break;
                }
                case 5: {
                    count = 5;
                    break;
                }
                default: {
                    count = 0;
                    break;
                }
            }
            return count;
        }
    /**
     * Every position reports id 0, so the id passed to click or selection callbacks cannot tell
     * tiles apart. Only the position identifies the chosen entry.
     */
    @Override
    public final long getItemId(int position) {
      return 0L;
    }

    /**
     * No item object backs a tile, so any caller of getItem gets null for every position.
     */
    @Override
    public final Object getItem(int position) {
      return null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      // item is the tile that is returned. previewBackground and label stay null unless the
      // current tool needs them. Each may be dereferenced only in the case of the switch for that
      // tool: the preview in case 5 and the label in case 1.
      PaintArt.CheckableBackgroundFrame item;
      ImageView previewBackground = null;
      ImageView icon;
      TextView label = null;
      // A null convertView means the grid has no view to recycle, so a tile is built from scratch.
      // Otherwise the existing tile is rebound to the new position.
      if (convertView == null) {
        icon = new ImageView(PaintArt.this);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Each icon is a square catalogIconPx pixels on a side, whatever the size of its drawable,
        // so all tiles in the grid line up.
        icon.setLayoutParams(new ViewGroup.LayoutParams(catalogIconPx, catalogIconPx));
        // Padding is taken from inside the fixed square. With catalogIconPx at 96 and itemPadding
        // at 8, the drawable is fitted into 80 by 80 pixels, and FIT_CENTER scales it to fit while
        // keeping its aspect ratio.
        icon.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);

        item = new PaintArt.CheckableBackgroundFrame(PaintArt.this);
        // The frame is the item view handed to the list, so it takes AbsListView.LayoutParams.
        // With WRAP_CONTENT on both sides, the frame takes its size from the icon square. The
        // label is smaller and overlaps the icon instead of adding to that size.
        item.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The layout of a tile depends on currentTool when the tile is created. Only eraser tiles
        // carry a preview image, and only brush tiles carry a text label, so both the number of
        // children and their order differ between tools.
        if (currentTool == 5) {
          // eraser items show the current canvas preview beneath the icon
          previewBackground = new ImageView(PaintArt.this);
          previewBackground.setScaleType(ImageView.ScaleType.FIT_CENTER);

          // The preview uses the same size and padding as the icon, so both are fitted into the
          // same square and the icon sits exactly over the preview.
          previewBackground.setLayoutParams(
              new ViewGroup.LayoutParams(catalogIconPx, catalogIconPx));
          previewBackground.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
         
          // The preview is added before the icon because a FrameLayout draws later children on
          // top, so the eraser shape icon appears over the canvas preview. This order also fixes
          // the layout the reuse branch reads back: preview at index 0, icon at index 1.
          item.addView(previewBackground);
        }
        // The icon is added for every tool, which puts it at index 1 for eraser tiles and at index
        // 0 for all others.
        item.addView(icon);
        // Only brush tiles get a label, because the "P" mark is the only text any tile shows.
        if (currentTool == 1) {
          label = new TextView(PaintArt.this);
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          // getDimension returns the dimension in pixels as a float, and the cast drops the
          // fraction: 2.75 becomes 2. The same value pads all four sides of the label.
          int style = (int) getResources().getDimension(R.dimen.focus_stroke_size);
          label.setLayoutParams(params);
          label.setPadding(style, style, style, style);
          // With no gravity given, FrameLayout places the label at the top-start corner of the
          // tile, over the icon, which is where the "P" mark appears.
          item.addView(label);
        }
      } else {
        // A recycled tile is reused as it stands, so its children must be in the order the
        // creation branch above uses for the current tool. Eraser tiles hold the preview at index
        // 0 and the icon at index 1. Brush tiles hold the icon at 0 and the label at 1. Every
        // other tool holds only the icon at 0. The reads below rely on convertView having been
        // built while currentTool had the value it has now. A tile built for another tool has a
        // different child layout, and the casts here or the calls in the switch below fail on it.
        item = (CheckableBackgroundFrame) convertView;
        if (currentTool == 5) {
          previewBackground = (ImageView) item.getChildAt(0);
          // This matches the creation order, where the preview is added before the icon.
          icon = (ImageView) item.getChildAt(1);
        } else {
          icon = (ImageView) item.getChildAt(0);
          // Only brush tiles have a label. For fill, shape and text tiles, label stays null, which
          // is safe only because the switch touches label in case 1 alone.
          if (currentTool == 1) {
            label = (TextView) item.getChildAt(1);
          }
        }
      }
      // This switch has no default branch. For a currentTool outside 1 to 5, a new tile keeps an
      // empty icon, a recycled tile keeps whatever image it last had, and the tile is still
      // returned.
      switch (currentTool) {
          // Brush tiles are the only ones with a label, so this is the only case that may touch
          // label.
          case 1:
            {
              // The position alone selects the brush icon. Entries 0 to 114 each map to one
              // drawable, 115 in all, and any other position yields 0, which leaves the icon with
              // no image. The order does not follow the numbers in the names: borderrandom3 sits
              // at 3 while borderrandom1 sits at 5, and multiflower6 sits between multiflower1 and
              // multiflower2. Entries must therefore be edited in place and never re-sorted.
              // Inserting or removing one shifts every later icon by one and moves the
              // pressuresize entries out of the 10 to 19 range that the "P" mark below depends on.
              icon.setImageResource(
                  position == 0
                      ? R.drawable.borderbasic1brush
                      : position == 1
                          ? R.drawable.borderbasic2brush
                          : position == 2
                              ? R.drawable.borderbasic3brush
                              : position == 3
                                  ? R.drawable
                                      .borderrandom3brush
                                  : position == 4
                                      ? R.drawable
                                          .borderrandom4brush
                                      : position == 5
                                          ? R.drawable
                                              .borderrandom1brush
                                          : position == 6
                                              ? R.drawable
                                                  .borderrandom2brush
                                              : position == 7
                                                  ? R.drawable
                                                      .borderrandom5brush
                                                  : position == 8
                                                      ? R.drawable
                                                          .borderrandom6brush
                                                      : position == 9
                                                          ? R.drawable
                                                              .borderrandom7brush
                                                          : position == 10
                                                              ? R.drawable
                                                                  .pressuresize1brush
                                                              : position == 11
                                                                  ? R.drawable
                                                                      .pressuresize2brush
                                                                  : position == 12
                                                                      ? R.drawable
                                                                          .pressuresize3brush
                                                                      : position == 13
                                                                          ? R.drawable
                                                                              .pressuresize4brush
                                                                          : position == 14
                                                                              ? R.drawable
                                                                                  .pressuresize5brush
                                                                              : position == 15
                                                                                  ? R.drawable
                                                                                      .pressuresize6brush
                                                                                  : position == 16
                                                                                      ? R.drawable
                                                                                          .pressuresize7brush
                                                                                      : position == 17
                                                                                          ? R.drawable
                                                                                              .pressuresize8brush
                                                                                          : position == 18
                                                                                              ? R.drawable
                                                                                                  .pressuresize9brush
                                                                                              : position == 19
                                                                                                  ? R.drawable
                                                                                                      .pressuresize10brush
                                                                                                  : position == 20
                                                                                                      ? R.drawable
                                                                                                          .alphashape1brush
                                                                                                      : position == 21
                                                                                                          ? R.drawable
                                                                                                              .alphashape2brush
                                                                                                          : position == 22
                                                                                                              ? R.drawable
                                                                                                                  .alphashape3brush
                                                                                                              : position == 23
                                                                                                                  ? R.drawable
                                                                                                                      .alphashape4brush
                                                                                                                  : position == 24
                                                                                                                      ? R.drawable
                                                                                                                          .alphashape5brush
                                                                                                                      : position == 25
                                                                                                                          ? R.drawable
                                                                                                                              .borderdash1brush
                                                                                                                          : position == 26
                                                                                                                              ? R.drawable
                                                                                                                                  .bordersome1brush
                                                                                                                              : position == 27
                                                                                                                                  ? R.drawable
                                                                                                                                      .discfillbrush
                                                                                                                                  : position == 28
                                                                                                                                      ? R.drawable
                                                                                                                                          .bordershape1brush
                                                                                                                                      : position == 29
                                                                                                                                          ? R.drawable
                                                                                                                                              .bordershape2brush
                                                                                                                                          : position == 30
                                                                                                                                              ? R.drawable
                                                                                                                                                  .bordercloud1brush
                                                                                                                                              : position == 31
                                                                                                                                                  ? R.drawable
                                                                                                                                                      .borderwave1brush
                                                                                                                                                  : position == 32
                                                                                                                                                      ? R.drawable
                                                                                                                                                          .borderjagged1brush
                                                                                                                                                      : position == 33
                                                                                                                                                          ? R.drawable
                                                                                                                                                              .discborder1brush
                                                                                                                                                          : position == 34
                                                                                                                                                              ? R.drawable
                                                                                                                                                                  .shaperectbrush
                                                                                                                                                              : position == 35
                                                                                                                                                                  ? R.drawable
                                                                                                                                                                      .shapecirclebrush
                                                                                                                                                                  : position == 36
                                                                                                                                                                      ? R.drawable
                                                                                                                                                                          .shapetsunabrush
                                                                                                                                                                      : position == 37
                                                                                                                                                                          ? R.drawable
                                                                                                                                                                              .shaperingbrush
                                                                                                                                                                          : position == 38
                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                  .shapechain1brush
                                                                                                                                                                              : position == 39
                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                      .shapechain2brush
                                                                                                                                                                                  : position == 40
                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                          .bordersum1brush
                                                                                                                                                                                      : position == 41
                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                              .bordersum2brush
                                                                                                                                                                                          : position == 42
                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                  .borderdash2brush
                                                                                                                                                                                              : position == 43
                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                      .colorscircle1brush
                                                                                                                                                                                                  : position == 44
                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                          .colorsrect1brush
                                                                                                                                                                                                      : position == 45
                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                              .transsize1brush
                                                                                                                                                                                                          : position == 46
                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                  .transsize2brush
                                                                                                                                                                                                              : position == 47
                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                      .transsize3brush
                                                                                                                                                                                                                  : position == 48
                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                          .transsize4brush
                                                                                                                                                                                                                      : position == 49
                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                              .transsize5brush
                                                                                                                                                                                                                          : position == 50
                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                  .transsize6brush
                                                                                                                                                                                                                              : position == 51
                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                      .transsize7brush
                                                                                                                                                                                                                                  : position == 52
                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                          .transsize8brush
                                                                                                                                                                                                                                      : position == 53
                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                              .transsize9brush
                                                                                                                                                                                                                                          : position == 54
                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                  .transsize10brush
                                                                                                                                                                                                                                              : position == 55
                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                      .alphahair1brush
                                                                                                                                                                                                                                                  : position == 56
                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                          .alphahair2brush
                                                                                                                                                                                                                                                      : position == 57
                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                              .alphasmoke1brush
                                                                                                                                                                                                                                                          : position == 58
                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                  .alphasmoke2brush
                                                                                                                                                                                                                                                              : position == 59
                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                      .disccloudbrush
                                                                                                                                                                                                                                                                  : position == 60
                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                          .disccirclebrush
                                                                                                                                                                                                                                                                      : position == 61
                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                              .discrectbrush
                                                                                                                                                                                                                                                                          : position == 62
                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                  .colorsnature1brush
                                                                                                                                                                                                                                                                              : position == 63
                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                      .colorsnature2brush
                                                                                                                                                                                                                                                                                  : position == 64
                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                          .colorsstone1brush
                                                                                                                                                                                                                                                                                      : position == 65
                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                              .colorsstone2brush
                                                                                                                                                                                                                                                                                          : position == 66
                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                  .colorsleaf1brush
                                                                                                                                                                                                                                                                                              : position == 67
                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                      .colorsleaf2brush
                                                                                                                                                                                                                                                                                                  : position == 68
                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                          .colorsleaf3brush
                                                                                                                                                                                                                                                                                                      : position == 69
                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                              .colorsleaf4brush
                                                                                                                                                                                                                                                                                                          : position == 70
                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                  .colorsgrass1brush
                                                                                                                                                                                                                                                                                                              : position == 71
                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                      .colorsgrass2brush
                                                                                                                                                                                                                                                                                                                  : position == 72
                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                          .colorsgrass3brush
                                                                                                                                                                                                                                                                                                                      : position == 73
                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                              .colorsclover1brush
                                                                                                                                                                                                                                                                                                                          : position == 74
                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                  .colorsclover2brush
                                                                                                                                                                                                                                                                                                                              : position == 75
                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                      .leafbasic1brush
                                                                                                                                                                                                                                                                                                                                  : position == 76
                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                          .leafcherry1brush
                                                                                                                                                                                                                                                                                                                                      : position == 77
                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                              .leafbamboo1brush
                                                                                                                                                                                                                                                                                                                                          : position == 78
                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                  .leafpalm1brush
                                                                                                                                                                                                                                                                                                                                              : position == 79
                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                      .leafmaple1brush
                                                                                                                                                                                                                                                                                                                                                  : position == 80
                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                          .leafginkgo1brush
                                                                                                                                                                                                                                                                                                                                                      : position == 81
                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                              .leafpino1brush
                                                                                                                                                                                                                                                                                                                                                          : position == 82
                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                  .multiflower1brush
                                                                                                                                                                                                                                                                                                                                                              : position == 83
                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                      .multiflower6brush
                                                                                                                                                                                                                                                                                                                                                                  : position == 84
                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                          .multiflower2brush
                                                                                                                                                                                                                                                                                                                                                                      : position == 85
                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                              .multiflower3brush
                                                                                                                                                                                                                                                                                                                                                                          : position == 86
                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                  .multiflower4brush
                                                                                                                                                                                                                                                                                                                                                                              : position == 87
                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                      .multiflower5brush
                                                                                                                                                                                                                                                                                                                                                                                  : position == 88
                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                          .multiflower7brush
                                                                                                                                                                                                                                                                                                                                                                                      : position == 89
                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                              .colorsflower3brush
                                                                                                                                                                                                                                                                                                                                                                                          : position == 90
                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                  .colorsflower1brush
                                                                                                                                                                                                                                                                                                                                                                                              : position == 91
                                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                      .colorsflower2brush
                                                                                                                                                                                                                                                                                                                                                                                                  : position == 92
                                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                          .multibasicbrush
                                                                                                                                                                                                                                                                                                                                                                                                      : position == 93
                                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                              .colorsfoam1brush
                                                                                                                                                                                                                                                                                                                                                                                                          : position == 94
                                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                  .colorsshine1brush
                                                                                                                                                                                                                                                                                                                                                                                                              : position == 95
                                                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                      .multistar1brush
                                                                                                                                                                                                                                                                                                                                                                                                                  : position == 96
                                                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                          .multistar2brush
                                                                                                                                                                                                                                                                                                                                                                                                                      : position == 97
                                                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                              .multistar3brush
                                                                                                                                                                                                                                                                                                                                                                                                                          : position == 98
                                                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                  .lightborder1brush
                                                                                                                                                                                                                                                                                                                                                                                                                              : position == 99
                                                                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                      .lightborder2brush
                                                                                                                                                                                                                                                                                                                                                                                                                                  : position == 100
                                                                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                          .rainbowbrush
                                                                                                                                                                                                                                                                                                                                                                                                                                      : position == 101
                                                                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                              .gradienttrans1brush
                                                                                                                                                                                                                                                                                                                                                                                                                                          : position == 102
                                                                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                                  .gradientinterval1brush
                                                                                                                                                                                                                                                                                                                                                                                                                                              : position == 103
                                                                                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                                      .gradienttrans2brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                  : position == 104
                                                                                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                                          .gradientinterval2brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                      : position == 105
                                                                                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                                              .lineargradient1brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                          : position == 106
                                                                                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                                                  .lineargradient2brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                              : position == 107
                                                                                                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable.lineargradient3brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                  : position == 108
                                                                                                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable.lineargradient4brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                      : position == 109
                                                                                                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable.lineargradient5brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                          : position == 110
                                                                                                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable.lineargradient6brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                              : position == 111
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable.lineargradient7brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  : position == 112
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable.lineargradient8brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                      : position == 113
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable.lineargradient9brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                          : position == 114
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable.lineargradient10brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                              : 0);
              // pressure-sensitive brushes are marked with "P" when pressure detection is enabled
              if (prefs.getBoolean("pressure_judgment", false)
                  && position >= 10
                  && position <= 19) {
                // Positions 10 to 19 are exactly the ten pressuresize entries in the table above.
                // The mark appears only when the pressure_judgment preference is true, and a
                // missing key counts as false.
                label.setText("P");
              } else {
                // The text is cleared on every bind, not only when the tile is created. A recycled
                // brush tile may still show "P" from the position it last displayed, and this
                // empty string is what removes it.
                label.setText("");
              }
              break;
            }
          case 2:
            {
              // Fill icons cover positions 0 to 74, 75 in all, and any other position yields 0,
              // leaving the icon empty. As with brushes, the order is by position, not by name:
              // checktartan4 is at 40 and checktartan1 at 42. An entry may only be moved if the
              // meaning of its position changes along with it.
              icon.setImageResource(
                  position == 0
                      ? R.drawable.simplecolorfill
                      : position == 1
                          ? R.drawable.lineargradient1fill
                          : position == 2
                              ? R.drawable.lineargradient2fill
                              : position == 3
                                  ? R.drawable
                                      .lineargradient3fill
                                  : position == 4
                                      ? R.drawable
                                          .lineargradient4fill
                                      : position == 5
                                          ? R.drawable
                                              .radialgradient1fill
                                          : position == 6
                                              ? R.drawable
                                                  .radialgradient2fill
                                              : position == 7
                                                  ? R.drawable
                                                      .radialgradient3fill
                                                  : position == 8
                                                      ? R.drawable
                                                          .radialgradient4fill
                                                      : position == 9
                                                          ? R.drawable
                                                              .sweepgradient1fill
                                                          : position == 10
                                                              ? R.drawable
                                                                  .linestraight1fill
                                                              : position == 11
                                                                  ? R.drawable
                                                                      .linedotted1fill
                                                                  : position == 12
                                                                      ? R.drawable.linemesh1fill :
                                                                      position == 13 ? R.drawable.linemesh2fill :
                                                                      position == 14 ? R.drawable.linemesh3fill :
                                                                      position == 15 ? R.drawable.stripe1fill :
                                                                      position == 16 ? R.drawable.stripe2fill :
                                                                      position == 17 ? R.drawable.stripe3fill :
                                                                      position == 18 ? R.drawable.stripe4fill : position == 19 ? R.drawable.stripechevron1fill :
                                                                      position == 20 ? R.drawable.stripechevron2fill :
                                                                      position == 21 ? R.drawable.patternsquare1v2fill :
                                                                      position == 22 ? R.drawable.patterndiamond1v2fill :
                                                                      position == 23 ? R.drawable.patterntriangle1v2fill :
                                                                              position == 24 ? R.drawable.printcircle1fill :
                                                                                      position == 25 ? R.drawable.printring1fill :
                                                                                              position == 26 ? R.drawable.printdiamond1fill :
                                                                                                      position == 27 ? R.drawable.printcross1fill :
                                                                                                              position == 28 ? R.drawable.printstar1fill :
                                                                                                                      position == 29 ? R.drawable.printheart1fill :
                                                                                                                              position == 30 ? R.drawable.printflower1fill :
                                                                                                                                      position == 31 ? R.drawable.printclover1fill :
                                                                                                                                              position == 32 ? R.drawable.checksimple1fill :
                                                                                                                                                      position == 33 ? R.drawable.checksimple2fill :
                                                                                                                                                              position == 34 ? R.drawable.checksimple3fill :
                                                                                                                                                                      position == 35 ? R.drawable.checksimple4fill :
                                                                                                                                                                              position == 36 ? R.drawable.checksimple5fill :
                                                                                                                                                                                      position == 37 ? R.drawable.checkombre1fill :
                                                                                                                                                                                              position == 38 ? R.drawable.checkshepherd1fill :
                                                                                                                                                                                                      position == 39 ? R.drawable.checkhoundst1fill :
                                                                                                                                                                                                              position == 40 ? R.drawable.checktartan4fill :
                                                                                                                                                                                                                      position == 41 ? R.drawable.checktartan3fill :
                                                                                                                                                                                                                              position == 42 ? R.drawable.checktartan1fill :
                                                                                                                                                                                                                                      position == 43 ? R.drawable.checktartan2fill :
                                                                                                                                                                                                                                              position == 44 ? R.drawable.checkburberry1fill :
                                                                                                                                                                                                                                                      position == 45 ? R.drawable.checkargyle1fill :
                                                                                                                                                                                                                                                              position == 46 ? R.drawable.jpcloisonne1fill :
                                                                                                                                                                                                                                                                      position == 47 ? R.drawable.jpcloisonne2fill :
                                                                                                                                                                                                                                                                              position == 48 ? R.drawable.jpyagasuri1v2fill :
                                                                                                                                                                                                                                                                                      position == 49 ? R.drawable.jpqinghaiwave1fill :
                                                                                                                                                                                                                                                                                              position == 50 ? R.drawable.jpqinghaiwave2fill :
                                                                                                                                                                                                                                                                                                      position == 51 ? R.drawable.jprhombuswave1fill :
                                                                                                                                                                                                                                                                                                              position == 52 ? R.drawable.jphempleaf1fill :
                                                                                                                                                                                                                                                                                                                      position == 53 ? R.drawable.jpsayagata1fill :
                                                                                                                                                                                                                                                                                                                              position == 54 ? R.drawable.jpsayagata2fill :
                                                                                                                                                                                                                                                                                                                                      position == 55 ? R.drawable.jpweightconnect1fill :
                                                                                                                                                                                                                                                                                                                                              position == 56 ? R.drawable.jpbasketcheck1fill :
                                                                                                                                                                                                                                                                                                                                                      position == 57 ? R.drawable.jpbasketcheck2fill :
                                                                                                                                                                                                                                                                                                                                                              position == 58 ? R.drawable.jphigaki1fill :
                                                                                                                                                                                                                                                                                                                                                                      position == 59 ? R.drawable.jpturtleshell1fill :
                                                                                                                                                                                                                                                                                                                                                                              position == 60 ? R.drawable.geometric1fill :
                                                                                                                                                                                                                                                                                                                                                                                      position == 61 ? R.drawable.patterntile1v2fill :
                                                                                                                                                                                                                                                                                                                                                                                              position == 62 ? R.drawable.patternbrick1v2fill :
                                                                                                                                                                                                                                                                                                                                                                                                      position == 63 ? R.drawable.patternrooftile1v2fill :
                                                                                                                                                                                                                                                                                                                                                                                                              position == 64 ? R.drawable.patternrooftile2v2fill :
                                                                                                                                                                                                                                                                                                                                                                                                                      position == 65 ? R.drawable.randomcircle1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                              position == 66 ? R.drawable.randomsnow1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                      position == 67 ? R.drawable.randomstar1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                              position == 68 ? R.drawable.randomstone1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                                      position == 69 ? R.drawable.randomstone2fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                                              position == 70 ? R.drawable.randomcircle2fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                      position == 71 ? R.drawable.randomrect1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                              position == 72 ? R.drawable.randomfoam1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                      position == 73 ? R.drawable.randomflower1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                              position == 74 ? R.drawable.randomflower2fill : 0);
              break;
            }
          case 5:
            {
              // The backdrop color is applied on every eraser bind, so each preview sits on the
              // same color. When the grid drives checked state, setChecked runs after this and may
              // replace the color with the selected drawable. It restores this same color when the
              // tile is unchecked.
              item.setBackgroundColor(getResources().getColor(R.color.erasePreviewBkColor));
              // Eraser icons cover positions 0 to 4, and any other position yields 0, leaving the
              // icon empty over the preview.
              icon.setImageResource(
                  position == 0
                      ? R.drawable.normalerase
                      : position == 1
                          ? R.drawable.shape1erase
                          : position == 2
                              ? R.drawable.shape2erase
                              : position == 3
                                  ? R.drawable.shape3erase
                                  : position == 4
                                      ? R.drawable.shape4erase
                                      : 0);
              // eraserPreview is read here at bind time, so a replaced bitmap appears only in
              // tiles bound after the change. Tiles already on screen keep the old image until the
              // grid rebinds them. previewBackground is non-null here only because tiles for tool
              // 5 are always built or read back with a preview child.
              previewBackground.setImageBitmap(eraserPreview);
              break;
            }
          case 4:
            {
              // Text icons cover positions 0 to 14, and any other position yields 0, leaving the
              // icon empty.
              icon.setImageResource(
                  position == 0
                      ? R.drawable.normal1text
                      : position == 1
                          ? R.drawable.normal2text
                          : position == 2
                              ? R.drawable.normal3text
                              : position == 3
                                  ? R.drawable.normal4text
                                  : position == 4
                                      ? R.drawable.normal5text
                                      : position == 5
                                          ? R.drawable
                                              .gradientclamp1text
                                          : position == 6
                                              ? R.drawable
                                                  .gradientclamp2text
                                              : position == 7
                                                  ? R.drawable
                                                      .gradientclamp3text
                                                  : position == 8
                                                      ? R.drawable
                                                          .gradientclamp4text
                                                      : position == 9
                                                          ? R.drawable
                                                              .gradientclamp5text
                                                          : position == 10
                                                              ? R.drawable
                                                                  .gradientrepeat1text
                                                              : position == 11
                                                                  ? R.drawable
                                                                      .gradientrepeat2text
                                                                  : position == 12
                                                                      ? R.drawable
                                                                          .gradientrepeat3text
                                                                      : position == 13
                                                                          ? R.drawable
                                                                              .gradientrepeat4text
                                                                          : position == 14
                                                                              ? R.drawable
                                                                                  .gradientrepeat5text
                                                                              : 0);
              break;
            }
          case 3:
            {
              // Shape icons cover positions 0 to 39, and any other position yields 0, leaving the
              // icon empty.
              icon.setImageResource(
                  position == 0
                      ? R.drawable.straightshape
                      : position == 1
                          ? R.drawable.rectshape
                          : position == 2
                              ? R.drawable.squareshape
                              : position == 3
                                  ? R.drawable.ovalshape
                                  : position == 4
                                      ? R.drawable.circleshape
                                      : position == 5
                                          ? R.drawable
                                              .righttriangleshape
                                          : position == 6
                                              ? R.drawable
                                                  .triangleshape
                                              : position == 7
                                                  ? R.drawable
                                                      .rhombusshape
                                                  : position == 8
                                                      ? R.drawable
                                                          .pentagonshape
                                                      : position == 9
                                                          ? R.drawable
                                                              .hexagonshape
                                                          : position == 10
                                                              ? R.drawable
                                                                  .octagonshape
                                                              : position == 11
                                                                  ? R.drawable
                                                                      .houseshape
                                                                  : position == 12
                                                                      ? R.drawable
                                                                          .doorshape
                                                                      : position == 13
                                                                          ? R.drawable
                                                                              .semicircleshape
                                                                          : position == 14
                                                                              ? R.drawable
                                                                                  .sectorshape
                                                                              : position == 15
                                                                                  ? R.drawable
                                                                                      .coneshape
                                                                                  : position == 16
                                                                                      ? R.drawable
                                                                                          .trapezoidshape
                                                                                      : position == 17
                                                                                          ? R.drawable
                                                                                              .heartshape
                                                                                          : position == 18
                                                                                              ? R.drawable
                                                                                                  .arrowshape
                                                                                              : position == 19
                                                                                                  ? R.drawable
                                                                                                      .waterdrop1shape
                                                                                                  : position == 20
                                                                                                      ? R.drawable
                                                                                                          .star4shape
                                                                                                      : position == 21
                                                                                                          ? R.drawable
                                                                                                              .star5shape
                                                                                                          : position == 22
                                                                                                              ? R.drawable
                                                                                                                  .star6shape
                                                                                                              : position == 23
                                                                                                                  ? R.drawable
                                                                                                                      .shine1shape
                                                                                                                  : position == 24
                                                                                                                      ? R.drawable
                                                                                                                          .shine2shape
                                                                                                                      : position == 25
                                                                                                                          ? R.drawable
                                                                                                                              .shine3shape
                                                                                                                          : position == 26
                                                                                                                              ? R.drawable
                                                                                                                                  .speechbubble1shape
                                                                                                                              : position == 27
                                                                                                                                  ? R.drawable
                                                                                                                                      .speechbubble2shape
                                                                                                                                  : position == 28
                                                                                                                                      ? R.drawable
                                                                                                                                          .speechbubble3shape
                                                                                                                                      : position == 29
                                                                                                                                          ? R.drawable
                                                                                                                                              .animalface1shape
                                                                                                                                          : position == 30
                                                                                                                                              ? R.drawable
                                                                                                                                                  .animalface2shape
                                                                                                                                              : position == 31
                                                                                                                                                  ? R.drawable
                                                                                                                                                      .flower1shape
                                                                                                                                                  : position == 32
                                                                                                                                                      ? R.drawable
                                                                                                                                                          .flower2shape
                                                                                                                                                      : position == 33
                                                                                                                                                          ? R.drawable
                                                                                                                                                              .flower3shape
                                                                                                                                                          : position == 34
                                                                                                                                                              ? R.drawable
                                                                                                                                                                  .flower4shape
                                                                                                                                                              : position == 35
                                                                                                                                                                  ? R.drawable
                                                                                                                                                                      .flower5shape
                                                                                                                                                                  : position == 36
                                                                                                                                                                      ? R.drawable
                                                                                                                                                                          .clover1shape
                                                                                                                                                                      : position == 37
                                                                                                                                                                          ? R.drawable
                                                                                                                                                                              .clover2shape
                                                                                                                                                                          : position == 38
                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                  .leafmapleshape
                                                                                                                                                                              : position == 39
                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                      .leafginkgoshape
                                                                                                                                                                                  : 0);
              break;
            }
        }
        // The same frame is returned whether it was built or recycled, and the grid keeps it for
        // later positions. That is why the icon, the label text and the preview are set on every
        // call and not only when the tile is created.
        return item;
      }
    }

  /**
   * A tile whose background shows whether it is checked. It implements Checkable so that a list or
   * grid in a choice mode can mark the chosen tile by calling setChecked on it after getView
   * returns. As an inner class it reads currentTool from its PaintArt, so its unchecked look
   * follows the tool in effect when setChecked runs, not the tool in effect when the tile was
   * created.
   */
  public final class CheckableBackgroundFrame extends FrameLayout implements Checkable {
    public CheckableBackgroundFrame(Context context) {
      super(context);
    }

    /**
     * The flag that isChecked reports. It is set before the background changes, so it is already
     * updated when the background is chosen.
     */
    public boolean checked;

    /**
     * A checked tile gets the selected_catalog drawable. An unchecked tile goes back to the look
     * getView gives its tool: the eraser backdrop color for tool 5 and no background for any other
     * tool. The tool 5 branch must stay in step with the color set in the eraser case of getView.
     * Without it, an unchecked eraser tile would lose the backdrop behind its preview until the
     * tile is bound again.
     */
    @Override
    public void setChecked(boolean checked) {
      this.checked = checked;
      if (checked) {
        // The drawable replaces any backdrop color, so a checked eraser tile shows the selected
        // drawable behind its preview instead of the plain color.
        setBackground(getResources().getDrawable(R.drawable.selected_catalog));
      } else {
        if (currentTool == 5) {
          setBackgroundColor(getResources().getColor(R.color.erasePreviewBkColor));
        } else {
          setBackground(null);
        }
      }
    }

    @Override
    public final boolean isChecked() {
      return checked;
    }

    @Override
    public final void toggle() {
      // Toggling goes through setChecked so the background changes together with the flag.
      setChecked(!checked);
    }
  }

    // true while a finger is on the canvas (set by LayerEditorView)
    public boolean touching;

    // Read by the dialog and row listeners; the value is not used.
    public static final int DEFAULT_INDEX = 0;

    /**
     * Rows of the minus and plus buttons beside the seek bars: seek bar id, minus id, plus id, and
     * 0 for a bar in the activity layout or 1 for a bar in the latest popup (panelView). Popup
     * rows come last, so a click in the activity layout never looks into a popup.
     */
    public final int[][] seekButtons = {
            {R.id.seek_transparency, R.id.btn_transparencyMinus, R.id.btn_transparencyPlus, 0},
            {R.id.seek_red, R.id.btn_redMinus, R.id.btn_redPlus, 0},
            {R.id.seek_green, R.id.btn_greenMinus, R.id.btn_greenPlus, 0},
            {R.id.seek_blue, R.id.btn_blueMinus, R.id.btn_bluePlus, 0},
            {R.id.seek_tune0, R.id.btn_tune0Minus, R.id.btn_tune0Plus, 0},
            {R.id.seek_tune1, R.id.btn_tune1Minus, R.id.btn_tune1Plus, 0},
            {R.id.seek_tune2, R.id.btn_tune2Minus, R.id.btn_tune2Plus, 0},
            {R.id.seek_tune3, R.id.btn_tune3Minus, R.id.btn_tune3Plus, 0},
            {R.id.seek_tune4, R.id.btn_tune4Minus, R.id.btn_tune4Plus, 0},
            {R.id.seek_tune5, R.id.btn_tune5Minus, R.id.btn_tune5Plus, 0},
            {R.id.seek_tune6, R.id.btn_tune6Minus, R.id.btn_tune6Plus, 0},
            {R.id.seek_tune7, R.id.btn_tune7Minus, R.id.btn_tune7Plus, 0},
            {R.id.seek_tune8, R.id.btn_tune8Minus, R.id.btn_tune8Plus, 0},
            {R.id.seek_tune9, R.id.btn_tune9Minus, R.id.btn_tune9Plus, 0},
            {R.id.seek_layerTransparency, R.id.btn_layerTransparencyMinus, R.id.btn_layerTransparencyPlus, 1},
            {R.id.seek_layerSaturation, R.id.btn_layerSaturationMinus, R.id.btn_layerSaturationPlus, 1},
            {R.id.seek_rangeTransparency, R.id.btn_rangeTransparencyMinus, R.id.btn_rangeTransparencyPlus, 1},
            {R.id.seek_rangeSaturation, R.id.btn_rangeSaturationMinus, R.id.btn_rangeSaturationPlus, 1}};

    /**
     * Reorders the layers when a row of the layer list is dragged. The list shows the topmost
     * layer first, so list positions count from the end of layers.
     */
    public final DragSortListView.DropListener layerDropListener = new DragSortListView.DropListener() {
        @Override
        public final void drop(int from, int to) {
            int fromIndex = layers.size() - 1 - from;
            int toIndex = layers.size() - 1 - to;
            if (fromIndex != toIndex) {
                moveLayer(fromIndex, toIndex - fromIndex, true);
            }
        }
    };

    /**
     * Drawer menu: the canvas, file and settings items.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
        switch (item.getItemId()) {
            case R.id.nav_newCanvas: {
                // asks to save an edited canvas first, then opens CanvasSettings (request 1)
                confirmSave(1);
                break;
            }
            case R.id.nav_canvasSettings: {
                Intent intent = new Intent(this, CanvasSettings.class);
                intent.putExtra("CANVAS_OPERATION", PaintConstants.ChangeType.CHANGE);
                intent.putExtra("CANVAS_WIDTH", canvasWidth);
                intent.putExtra("CANVAS_HEIGHT", canvasHeight);
                intent.putExtra("BACKGROUND_COLOR_IDX", backgroundColorIdx);
                startActivityForResult(intent, 2);
                break;
            }
            case R.id.nav_gallery: {
                startActivityForResult(new Intent(this, GalleryMain.class), 8);
                break;
            }
            case R.id.nav_openImage: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 5);
                break;
            }
            case R.id.nav_saveData: {
                showSaveDataDialog();
                break;
            }
            case R.id.nav_exportImage: {
                showExportDialog();
                break;
            }
            case R.id.nav_resetTools: {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.msg_confirm_initialize_tool)
                        .setPositiveButton(android.R.string.ok, new ResetToolListener(this))
                        .setNegativeButton(android.R.string.cancel, null).create().show();
                break;
            }
            case R.id.nav_appSettings: {
                startActivityForResult(new Intent(this, AppSettings.class), 4);
                break;
            }
            default:
                return false;
        }
        return true;
    }

    /**
     * Save-project dialog: the folder list and whether the new archive replaces the open one.
     */
    public final void showSaveDataDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.save_data_dialog, null);
        ArrayList<HashMap<String, String>> folders = AppUtils.loadFolderList(this);
        ArrayList<String> labels = new ArrayList<>();
        for (HashMap<String, String> folder : folders) {
            labels.add(folder.get("C_LABEL"));
        }
        Spinner folderSpinner = dialogView.findViewById(R.id.spn_saveFolder);
        folderSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, labels));
        int folderIndex = AppUtils.getDefaultSaveFolder(prefs);
        folderSpinner.setSelection(folderIndex < folders.size() ? folderIndex : 0);
        RadioButton newButton = dialogView.findViewById(R.id.radio_newData);
        RadioButton replaceButton = dialogView.findViewById(R.id.radio_replaceData);
        // only a project that was opened from a file that still exists can be replaced
        boolean canReplace = currentFileName2 != null && AppUtils.fileExists(this, currentFileName2);
        replaceButton.setEnabled(canReplace);
        if (canReplace) {
            replaceButton.setChecked(true);
        } else {
            newButton.setChecked(true);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.label_save_data)
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, new SaveFolderListener(this, replaceButton, folderSpinner, folders))
                .setNegativeButton(android.R.string.cancel, null).create().show();
    }

    /**
     * Export dialog (PNG or JPEG to Pictures, DCIM or a chosen file), as the gallery's viewer has.
     */
    public final void showExportDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.save_image_dialog, null);
        RadioButton imageButton = dialogView.findViewById(R.id.radio_imageFolder);
        imageButton.setText(getString(R.string.label_image_folder) + " (" + Environment.DIRECTORY_PICTURES + ")");
        RadioButton photoButton = dialogView.findViewById(R.id.radio_photoFolder);
        photoButton.setText(getString(R.string.label_photo_folder) + " (" + Environment.DIRECTORY_DCIM + ")");
        RadioButton freeButton = dialogView.findViewById(R.id.radio_freeFolder);
        Spinner formatSpinner = dialogView.findViewById(R.id.spn_fileFormat);
        formatSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, getResources().getStringArray(R.array.file_format_array)));
        String exportFolder = prefs.getString("export_folder", "0");
        if (exportFolder.equals("1")) {
            photoButton.setChecked(true);
        } else if (exportFolder.equals("2")) {
            freeButton.setChecked(true);
        } else {
            imageButton.setChecked(true);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.label_save_image)
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, new ExportFileListener(this, formatSpinner, imageButton, photoButton, freeButton))
                .setNegativeButton(android.R.string.cancel, null).create().show();
    }

    /**
     * Fills fontNames with the families of font_family_names whose typeface is known. Entry 0 is
     * the default typeface; the others are requested one at a time from the font provider, and
     * TypefaceLoadListener stores each result in fontCache and calls this again.
     */
    public final void loadFontFamilies() {
        String[] families = getResources().getStringArray(R.array.font_family_names);
        for (int i = 0; i < families.length; i++) {
            if (fontCache.containsKey(families[i])) {
                continue;
            }
            if (i == 0) {
                fontCache.put(families[i], Typeface.DEFAULT);
                continue;
            }
            FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms",
                    families[i], R.array.com_google_android_gms_fonts_certs);
            FontsContractCompat.requestFont(this, request, new TypefaceLoadListener(this, families[i]),
                    new Handler(Looper.getMainLooper()));
            return;
        }
        fontNames.clear();
        for (String family : families) {
            if (fontCache.get(family) != null) {
                fontNames.add(family);
            }
        }
        if (fontAdapter != null) {
            fontAdapter.notifyDataSetChanged();
        }
        if (emptyFontText != null) {
            emptyFontText.setVisibility(fontNames.size() == 0 ? View.VISIBLE : View.GONE);
        }
        if (fontList != null && fontNames.size() > 0) {
            int checked = Math.max(0, fontNames.indexOf(textSettings.fontName));
            fontList.setItemChecked(checked, true);
            fontList.setSelection(checked);
        }
    }

    /**
     * Shows the common colour view again after share_tools_color was turned on in the settings.
     */
    public final void applySharedColor() {
        View commonColorView = findViewById(R.id.view_commonColor);
        commonColorView.setVisibility(View.VISIBLE);
        commonColorView.setBackgroundColor(commonColor);
    }

    /**
     * Lays the bars out again (old platforms keep the old size after a window opens).
     */
    public final void refreshToolbar() {
        homePanel.requestLayout();
        bottomBar.requestLayout();
        layerBar.requestLayout();
    }

    /**
     * Shows the visibility state of a layer on its row icon.
     */
    public static void updateVisibilityIcon(PaintArt activity, ImageView iconView, boolean isVisible) {
        iconView.setImageResource(isVisible ? R.drawable.ic_visibility_black_24 : R.drawable.ic_visibility_off_black_24);
    }

    /**
     * Puts layers read from a project or from the stored history on the canvas. The canvas takes
     * the size of the first layer and the topmost layer becomes the current one.
     */
    public final void applyLoadedLayers(ArrayList<HashMap<String, Object>> loadedLayers) {
        Bitmap first = (Bitmap) loadedLayers.get(0).get("KEY_LAYER_BITMAP");
        canvasWidth = first.getWidth();
        canvasHeight = first.getHeight();
        lastLayerId = 0;
        for (HashMap<String, Object> layer : loadedLayers) {
            lastLayerId = Math.max(lastLayerId, (Integer) layer.get("KEY_LAYER_ID"));
        }
        currentLayerId = (Integer) loadedLayers.get(loadedLayers.size() - 1).get("KEY_LAYER_ID");
        setLayers(loadedLayers);
        canvasView.initCanvas(canvasWidth, canvasHeight, layers, currentLayerId);
        syncBackground();
    }

    // Results of run()'s background modes, handled on the main thread.

    /** Mode 2: the flood fill found the pixels to fill; they are painted with the fill tool. */
    public final Handler previewHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            progressBar.setVisibility(View.GONE);
            canvasView.colorPicking = false;
            if (msg.what == 0) {
                Bitmap area = canvasView.extractedBitmap;
                Bitmap mask = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
                // A paint colours only an alpha bitmap; a masked fill draws into a mutable source.
                Bitmap source = fillSettings.maskEnabled ? area.copy(Bitmap.Config.ARGB_8888, true) : area.extractAlpha();
                fillSettings.drawMaskedBitmap(new Canvas(findLayerBitmap(currentLayerId)), mask, source, 0.0F, 0.0F);
                canvasView.extractedBitmap = null;
                canvasView.invalidate();
                startPaintHistory(currentLayerId);
            } else {
                AppUtils.showErrorDialog(PaintArt.this, (String) msg.obj);
            }
        }
    };

    /** Mode 3: a history entry was written. */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 0) {
                AppUtils.showErrorDialog(PaintArt.this, (String) msg.obj);
            }
            updateUndoRedoButtons();
        }
    };

    /** Mode 4: the project was saved; an action waiting for the save question runs now. */
    public final Handler saveDataHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            progressBar.setVisibility(View.GONE);
            if (msg.what == 0) {
                eraseMode = false;
                AppUtils.showToastText(PaintArt.this, (String) msg.obj);
                if (saveMode != 0) {
                    performPendingAction();
                }
            } else {
                AppUtils.showErrorDialog(PaintArt.this, (String) msg.obj);
            }
        }
    };

    /** Mode 5: a project archive was read; its layers replace the canvas. */
    public final Handler shareHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            progressBar.setVisibility(View.GONE);
            ArrayList<HashMap<String, Object>> loadedLayers = (ArrayList<HashMap<String, Object>>) msg.obj;
            if (msg.what == 0 && loadedLayers.size() > 0) {
                applyLoadedLayers(loadedLayers);
                clearLayerCache(false);
                AppUtils.saveBsSettings(PaintArt.this, backgroundColorIdx, backgroundDisplay);
                restoreSettings();
                eraseMode = false;
                updateUndoRedoButtons();
            } else if (msg.what != 0) {
                AppUtils.showErrorDialog(PaintArt.this, (String) msg.obj);
            }
        }
    };

    /** Mode 6: the picture was exported. */
    public final Handler exportHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            progressBar.setVisibility(View.GONE);
            if (msg.what == 0) {
                AppUtils.showToastText(PaintArt.this, (String) msg.obj);
            } else {
                AppUtils.showErrorDialog(PaintArt.this, (String) msg.obj);
            }
        }
    };

    /**
     * Mode 7: the stored history, layers, palette and tool settings were read at start. Without
     * stored layers the blank base layer from onCreate stays and the history starts empty.
     */
    public final Handler historyLoadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            progressBar.setVisibility(View.GONE);
            // From now on a configuration change keeps the drawing and tool state.
            hasState = true;
            if (msg.what == 0) {
                ArrayList<HashMap<String, Object>> loadedLayers = (ArrayList<HashMap<String, Object>>) msg.obj;
                if (historyLoaded && loadedLayers.size() > 0) {
                    applyLoadedLayers(loadedLayers);
                } else {
                    clearLayerCache(false);
                    syncBackground();
                }
                restoreSettings();
                colorAdapter.notifyDataSetChanged();
                updateUndoRedoButtons();
                // an image shared to the app (SEND, EXTRA_STREAM) opens as the canvas
                if (importUri != null) confirmSave(3);
            } else {
                AppUtils.showErrorDialog(PaintArt.this, (String) msg.obj);
            }
        }
    };

    /** Mode 8: an image was decoded; it becomes a new canvas. */
    public final Handler imageLoadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            progressBar.setVisibility(View.GONE);
            if (msg.what == 0 && loadedBitmap != null) {
                initBaseLayer((int) screenWidth, (int) imageMaxHeight, loadedBitmap);
                canvasView.initCanvas(canvasWidth, canvasHeight, layers, currentLayerId);
                loadedBitmap = null;
                clearLayerCache(false);
                currentFileName2 = null;
                eraseMode = false;
                updateUndoRedoButtons();
            } else if (msg.what != 0) {
                AppUtils.showErrorDialog(PaintArt.this, (String) msg.obj);
            }
        }
    };
}
