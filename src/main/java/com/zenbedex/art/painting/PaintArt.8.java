package com.zenbedex.art.painting;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import app.painting.ui.PreviewView;
import app.painting.ui.ResetRotationListener;

import app.brush.BrushBase;
import app.fill.BasePattern;
import shape.ShapeSettings;
import app.textfx.TextStyle;
import java.io.DataOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Main painting screen. It receives every menu, tab and seek-button click and the callbacks of the
 * editor view, the worker and the setting dialogs, and holds the per-tool settings those handlers
 * read and change.
 */
public class PaintArt extends c.f implements NavigationView.OnNavigationItemSelectedListener, CompoundButton.OnCheckedChangeListener,
        ColorPickDialogFragment.OnColorChangedListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener,
        LayerEditorView.Listener, PopupWindow.OnDismissListener, PaintWorker.Callback, Runnable, s1.d_2, s1.i_2, s1.b_2,
        CursorSettingFragment.Listener, GridSettingFragment.Listener, RulerSettingDialog.Listener,
        IntervalSettingDialog.Listener, AdapterView.OnItemSelectedListener, ColorPaletteView.OnColorSelectedListener {
    public DrawerLayout drawerLayout;
    public PopupWindow popupWindow;
    public int selectedColorPosition;
    public View popupView;
    public LayerEditorView canvasView;
    public TextStyle textSettings;
    public LinearLayout homePanel;
    public LinearLayout brushTunePanel;
    public LinearLayout colorPalettePanel;
    public LinearLayout colorTunePanel;
    public LinearLayout textEditPanel;
    public LinearLayout layerPanel;
    public LinearLayout menuPanel;
    public boolean canCanvasRotation;
    public int layerPosition;
    public int layerIndex;
    public SeekBar sizeSeekBar;
    public ListItemAdapter listItemAdapter;
    public SeekBar alphaSeekBar;
    public TextView sizeText;
    public TextView alphaText;
    public float density;
    public boolean restored;
    public String currentFileName;
    public int toolType;
    public PreviewView preview;
    public String currentFilePath;
    public ColorPaletteView colorPaletteView;
    public PaintWorker worker;
    public BrushBase brushSettings;
    public int canvasWidth;
    public int canvasHeight;
    public int saveCount;
    public int canvasColor;
    public ShapeSettings shapeSettings;
    public GridView colorGrid;
    public BasePattern fillSettings;
    public CustomColorAdapter customColorAdapter;
    public ArrayList<Integer> customColors;
    /**
     * SRC_ATOP paints the filter color only where the drawable already has pixels, so the icon's
     * shape and transparency are kept.
     */
    public final PorterDuffColorFilter orangeFilter = new PorterDuffColorFilter(-32688, PorterDuff.Mode.SRC_ATOP);
    public final PorterDuffColorFilter blueFilter = new PorterDuffColorFilter(-14059009, PorterDuff.Mode.SRC_ATOP);
    public final PorterDuffColorFilter tealFilter = new PorterDuffColorFilter(-16739862, PorterDuff.Mode.SRC_ATOP);
    /**
     * Starts in panel mode 1 and tab 1; tab 1 is the one btn_paintHome selects.
     */
    public int panelMode = 1;
    public int selectedTab = 1;
    public boolean showTips = true;
    public boolean modified = false;
    public boolean cursorEnabled = false;
    public boolean gridEnabled = false;
    public boolean rulerEnabled = false;
    public boolean drawerOpen = false;
    public boolean popupShown = false;
    public boolean saveRequested = false;
    public boolean intervalEnabled = false;
    public CanvasGuides.CursorType cursorType = CanvasGuides.CursorType.NORMAL;
    public CanvasGuides.RulerType rulerType = CanvasGuides.RulerType.STRAIGHT;
    /**
     * Each color index is a position in the colors array of its tool or guide; 0 is the first
     * entry.
     */
    public int cursorColorIndex = 0;
    public int gridWidth = 2;
    public int gridHeight = 2;
    public int gridColorIndex = 0;
    public int rulerColorIndex = 0;
    public int xyInterval = 0;
    public int brushColorIndex = 0;
    public int shapeColorIndex = 0;
    public int fillColorIndex = 0;
    public boolean autoSave = false;
    public int textColorIndex = 0;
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
                        PaintingUtils.showError(this, e);
                    }
                    if (i != 0) {
                        updateButtonVisibility();
                        ImageButton button = (ImageButton) findViewById(com.zenbedex.art.painting.R.id.btn_collection);
                        button.animate().rotation(360.0F).setStartDelay(500L).setDuration(500L)
                                .setListener(new ResetRotationListener(button));
                        PaintingUtils.showToast(this, com.zenbedex.art.painting.R.string.msg_add_collection);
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
                setToolType(1);
                setPanelMode(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_canvasRotation:
                {
                    // Flips the stored flag and passes on the new value.
                    boolean enabled = canCanvasRotation ^= true;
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
                    int toolType = this.toolType;
                    if (toolType == 1) {
                        BrushBase brush = this.brushSettings;
                        int common = !brush.isCommonTransparency() ? 1 : 0;
                        int colorIndex = this.brushColorIndex;
                        brush.commonTransparency = common;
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
                        this.colorPaletteView.setColors(this.brushSettings.getColors());
                        PreviewView preview = this.preview;
                        BrushBase currentBrush = this.brushSettings;
                        preview.setBrush(currentBrush, currentBrush.brushType);
                        break;
                    }
                    if (toolType == 2) {
                        BasePattern fill = this.fillSettings;
                        int common = !fill.isCommonTransparency() ? 1 : 0;
                        int colorIndex = fillColorIndex;
                        fill.commonTransparency = common;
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
                        this.colorPaletteView.setColors(this.fillSettings.getColors());
                        this.preview.setFill(this.fillSettings);
                        break;
                    }
                    if (toolType == 4) {
                        TextStyle style = textSettings;
                        int common = !style.isCommonTransparency() ? 1 : 0;
                        int colorIndex = textColorIndex;
                        style.commonTransparency = common;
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
                        this.colorPaletteView.setColors(textSettings.getColors());
                        this.preview.setText(textSettings);
                        canvasView.refreshText();
                    }
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_cursor:
                {
                    boolean enabled = cursorEnabled;
                    CanvasGuides.CursorType type = cursorType;
                    int colorIndex = cursorColorIndex;
                    float density = this.density;
                    CursorSettingFragment dialog = new CursorSettingFragment();
                    Bundle bundle = new Bundle();
                    // The dialog receives the current settings under these keys, so the key
                    // strings must match the ones it reads.
                    bundle.putBoolean("KEY_SW", enabled);
                    bundle.putSerializable("KEY_CURSOR_TYPE", type);
                    bundle.putInt("KEY_COLOR_IDX", colorIndex);
                    bundle.putFloat("KEY_DENSITY", density);
                    dialog.U(bundle);
                    dialog.a0(w(), "TAG_CURSOR_SETTING_DIALOG");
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
                    PaintingUtils.showToast(this, com.zenbedex.art.painting.R.string.msg_delete_clipboard);
                    updateButtonVisibility();
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_deleteColor:
                {
                    // On ArrayList<Integer>, remove(int) removes by position, not by color value.
                    // selectedColorPosition must be a valid index.
                    customColors.remove(selectedColorPosition);
                    customColorAdapter.notifyDataSetChanged();
                    colorGrid.clearChoices();
                    colorGrid.clearFocus();
                    PaintingUtils.showToast(this, com.zenbedex.art.painting.R.string.msg_color_removed);
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_drawCircle:
                setDrawMode(4);
                break;
            case com.zenbedex.art.painting.R.id.menu_drawFree:
                setDrawMode(1);
                break;
            case com.zenbedex.art.painting.R.id.menu_drawLine:
                setDrawMode(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_drawOval:
                setDrawMode(5);
                break;
            case com.zenbedex.art.painting.R.id.menu_drawRect:
                setDrawMode(3);
                break;
            case com.zenbedex.art.painting.R.id.menu_fill:
                setToolType(2);
                setPanelMode(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_fillCircle:
                setFillMode(3);
                break;
            case com.zenbedex.art.painting.R.id.menu_fillNormal:
                setFillMode(1);
                break;
            case com.zenbedex.art.painting.R.id.menu_fillOval:
                setFillMode(4);
                break;
            case com.zenbedex.art.painting.R.id.menu_fillRect:
                setFillMode(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_fitScreen:
                {
                    LayerEditorView editor = canvasView;
                    editor.fitToScreen();
                    editor.invalidate();
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_flipHorizontally:
                {
                    LayerEditorView editor = canvasView;
                    // In select mode with no lifted bitmap, the selection is extracted first. If
                    // that fails, nothing is flipped or redrawn.
                    if (editor.toolMode == 6 && editor.targetBitmap == null && !editor.extractSelection(2)) {
                        break;
                    }
                    // A rotated selection is rotated before the flip and rotated back afterwards,
                    // so the mirror is applied between the two rotations.
                    if (editor.toolMode == 6 && editor.rangeRotated) {
                        editor.targetMatrix.postRotate(editor.rangeRotation);
                    }
                    if (editor.toolMode == 3 && editor.shape.isLine) {
                        // A line is flipped by swapping the y of its two end points
                        float[][] points = editor.linePoints;
                        float y = points[0][1];
                        points[0][1] = points[1][1];
                        points[1][1] = y;
                        editor.linePath.reset();
                        Path path = editor.linePath;
                        float[][] startPoints = editor.linePoints;
                        path.moveTo(startPoints[0][0], startPoints[0][1]);
                        Path linePath = editor.linePath;
                        float[][] endPoints = editor.linePoints;
                        linePath.lineTo(endPoints[1][0], endPoints[1][1]);
                    } else {
                        float[] before = new float[9];
                        editor.targetMatrix.getValues(before);
                        // targetScale keeps the signed scale, so after each flip it records which
                        // way the target faces.
                        editor.targetScale[0] *= -1.0F;
                        editor.targetMatrix.postScale(-1.0F, 1.0F);
                        float[] after = new float[9];
                        editor.targetMatrix.getValues(after);
                        // postScale(-1, 1) also negates the x translation. This moves the target
                        // back so it covers the same span. For example, with tx 100, scale 2 and
                        // width 50, after the flip tx is -100 and scale is -2. The shift is 100 +
                        // 100 + 100 = 300, so tx becomes 200 and the image runs from 200 back to
                        // 100.
                        editor.targetMatrix.postTranslate(-after[2] + before[2]
                                - (editor.toolMode == 3 ? editor.shape.width : editor.targetBitmap.getWidth()) * editor.targetScale[0], 0.0F);
                        if (editor.toolMode == 6 && editor.rangeRotated) {
                            editor.targetMatrix.postRotate(-editor.rangeRotation);
                        }
                    }
                    editor.invalidate();
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_flipVertically:
                {
                    LayerEditorView editor = canvasView;
                    // Same rules as the horizontal flip, applied to the y axis.
                    if (editor.toolMode == 6 && editor.targetBitmap == null && !editor.extractSelection(2)) {
                        break;
                    }
                    if (editor.toolMode == 6 && editor.rangeRotated) {
                        editor.targetMatrix.postRotate(editor.rangeRotation);
                    }
                    if (editor.toolMode == 3 && editor.shape.isLine) {
                        // A line is flipped by swapping the x of its two end points
                        float[][] points = editor.linePoints;
                        float x = points[0][0];
                        points[0][0] = points[1][0];
                        points[1][0] = x;
                        editor.linePath.reset();
                        Path path = editor.linePath;
                        float[][] startPoints = editor.linePoints;
                        path.moveTo(startPoints[0][0], startPoints[0][1]);
                        Path linePath = editor.linePath;
                        float[][] endPoints = editor.linePoints;
                        linePath.lineTo(endPoints[1][0], endPoints[1][1]);
                    } else {
                        float[] before = new float[9];
                        editor.targetMatrix.getValues(before);
                        editor.targetScale[1] *= -1.0F;
                        editor.targetMatrix.postScale(1.0F, -1.0F);
                        float[] after = new float[9];
                        editor.targetMatrix.getValues(after);
                        // Same correction as the horizontal flip, using the y translation and the
                        // height. For example, with ty 40, scale 1 and height 30, ty becomes -40
                        // and the shift is 40 + 40 + 30 = 110, giving ty 70.
                        editor.targetMatrix.postTranslate(0.0F, -after[5] + before[5]
                                - (editor.toolMode == 3 ? editor.shape.height : editor.targetBitmap.getHeight()) * editor.targetScale[1]);
                        if (editor.toolMode == 6 && editor.rangeRotated) {
                            editor.targetMatrix.postRotate(-editor.rangeRotation);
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
                    editor.targetMatrix = new Matrix();
                    float width = editor.targetBitmap.getWidth();
                    float scaleX = editor.viewWidth / width;
                    float height = editor.targetBitmap.getHeight();
                    float min = Math.min(scaleX, editor.viewHeight / height);
                    editor.targetMatrix.postScale(min, min);
                    editor.targetScale = new float[]{min, min};
                    editor.canvasRotation = 0.0F;
                    editor.startPoint = null;
                    editor.pivotPoint = null;
                    editor.invalidate();
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_grid:
                {
                    boolean enabled = gridEnabled;
                    int width = gridWidth;
                    int height = this.gridHeight;
                    int colorIndex = this.gridColorIndex;
                    float density = this.density;
                    GridSettingFragment dialog = new GridSettingFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("KEY_SW", enabled);
                    bundle.putInt("KEY_GRID_W", width);
                    bundle.putInt("KEY_GRID_H", height);
                    bundle.putInt("KEY_COLOR_IDX", colorIndex);
                    bundle.putFloat("KEY_DENSITY", density);
                    dialog.U(bundle);
                    dialog.a0(w(), "TAG_GRID_SETTING_DIALOG");
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_intervalXY:
                {
                    boolean enabled = intervalEnabled;
                    int interval = this.xyInterval;
                    IntervalSettingDialog dialog = new IntervalSettingDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("KEY_SW", enabled);
                    bundle.putInt("KEY_XY_INTERVAL", interval);
                    dialog.U(bundle);
                    dialog.a0(w(), "TAG_XY_INTERVAL_SETTING_DIALOG");
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_layerClear:
                {
                    LayerEditorView editor = canvasView;
                    int index = layerIndex;
                    // If the active layer is locked, the user is told and no bitmap is cleared.
                    if ((Boolean) editor.layers.get(editor.indexOfLayer(editor.activeLayerId)).get("KEY_LAYER_LOCK")) {
                        ((PaintArt) editor.activity).notifyLayerLocked();
                        break;
                    }
                    Bitmap bitmap = (Bitmap) editor.layers.get(editor.indexOfLayer(index)).get("KEY_LAYER_BITMAP");
                    // clearPaint is drawn over the whole bitmap of the layer at layerIndex.
                    new Canvas(bitmap).drawPaint(editor.clearPaint);
                    editor.commitChange(true);
                    editor.invalidate();
                    ((PaintArt) editor.activity).onLayerCleared(index);
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_layerMoveDown:
                {
                    // The second argument is the direction: -1 moves down and 1 moves up.
                    moveLayer(layerPosition, -1, true);
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_layerMoveUp:
                {
                    moveLayer(layerPosition, 1, true);
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_moveCanvas:
                // The move is prepared before move mode is switched on, so the editor never sees
                // move mode without that preparation.
                prepareCanvasMove();
                canvasView.canvasMoveMode = true;
                break;
            case com.zenbedex.art.painting.R.id.menu_rangeAll:
                setRangeMode(5);
                break;
            case com.zenbedex.art.painting.R.id.menu_rangeAuto:
                setRangeMode(6);
                break;
            case com.zenbedex.art.painting.R.id.menu_rangeCircle:
                setRangeMode(3);
                break;
            case com.zenbedex.art.painting.R.id.menu_rangeFree:
                setRangeMode(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_rangeOval:
                setRangeMode(4);
                break;
            case com.zenbedex.art.painting.R.id.menu_rangeSquare:
                setRangeMode(1);
                break;
            case com.zenbedex.art.painting.R.id.menu_ruler:
                {
                    boolean enabled = rulerEnabled;
                    CanvasGuides.RulerType type = rulerType;
                    int colorIndex = this.rulerColorIndex;
                    float density = this.density;
                    RulerSettingDialog dialog = new RulerSettingDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("KEY_SW", enabled);
                    bundle.putSerializable("KEY_RULER_TYPE", type);
                    bundle.putInt("KEY_COLOR_IDX", colorIndex);
                    bundle.putFloat("KEY_DENSITY", density);
                    dialog.U(bundle);
                    dialog.a0(w(), "TAG_RULER_SETTING_DIALOG");
                    break;
                }
            case com.zenbedex.art.painting.R.id.menu_select:
                setToolType(6);
                showSelectionTools();
                break;
            case com.zenbedex.art.painting.R.id.menu_shape:
                setToolType(3);
                setPanelMode(2);
                break;
            case com.zenbedex.art.painting.R.id.menu_shapeFill:
                setShapeFill(true);
                break;
            case com.zenbedex.art.painting.R.id.menu_shapeLine:
                setShapeFill(false);
                break;
            case com.zenbedex.art.painting.R.id.menu_text:
                setToolType(4);
                setPanelMode(2);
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
            ProgressBar bar = (SeekBar) (row[3] == 0 ? findViewById(row[0]) : popupView.findViewById(row[0]));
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
                selectedTab = 3;
                break;
            case com.zenbedex.art.painting.R.id.btn_colorTune:
                selectedTab = 4;
                break;
            case com.zenbedex.art.painting.R.id.btn_editText:
                selectedTab = 5;
                break;
            case com.zenbedex.art.painting.R.id.btn_paintHome:
                selectedTab = 1;
                break;
            case com.zenbedex.art.painting.R.id.btn_paintTune:
                selectedTab = 2;
                break;
            default:
                break;
        }
        // Runs even for an unknown id, which shows the tab that was already selected again.
        showSelectedTab();
    }
}
