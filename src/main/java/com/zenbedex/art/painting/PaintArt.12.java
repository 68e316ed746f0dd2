package com.zenbedex.art.painting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.documentfile.provider.DocumentFile;
import com.google.android.material.navigation.NavigationView;
import app.painting.ui.ArrayHolderViewModel;
import app.painting.ui.CsvWriter;
import app.painting.ui.PreviewView;
import app.painting.ui.PurchaseUpdateListener;
import app.painting.ui.RangePathView;

import brush.BrushBase;
import eraser.EraseTool;
import app.fill.BasePattern;
import shape.BaseShape;
import app.textfx.TextStyle;
import util.EnumUtil;

import s1.b0_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Activity that owns the paint screen state and acts as the listener for its views, dialogs and
 * billing callbacks; run() does the file and load work chosen by drawType and reports each result
 * through a Handler.
 */
public class PaintArt extends c.f implements
    NavigationView.OnNavigationItemSelectedListener,
    CompoundButton.OnCheckedChangeListener,
    ColorPickerView.OnColorChangedListener,
    AdapterView.OnItemClickListener,
    SeekBar.OnSeekBarChangeListener,
    LayerEditorView.CanvasHost,
    PopupWindow.OnDismissListener,
    IconSelectorView.OnIconSelectListener,
    Runnable,
    s1.d_2,
    s1.i_2,
    s1.b_2,
    CursorSettingFragment.CursorSettingListener,
    GridSettingFragment.GridSettingListener,
    RulerSettingDialog.OnRulerSettingListener,
    IntervalSettingDialog.OnIntervalSettingListener,
    AdapterView.OnItemSelectedListener,
    ColorPaletteView.OnColorPickListener {

    public static final int BASE_ID;
    // Preference
    public SharedPreferences prefs;
    public HashMap<String, String[]> blendModes;
    public ArrayList<Integer[]> colorArrays;
    public View rootView;
    public BaseShape shapeOptions;
    public ArrayHolderViewModel arrayHolder;
    public HashMap<String, String[]> brushTuneB;
    public LayerEditorView canvasView;
    public RangePathView rangePathView;
    public TextStyle textSettings;
    public LinearLayout homePanel;
    public LinearLayout bottomBar;
    public LinearLayout panelLayout;
    public HashMap<String, String[]> fontAliases;
    public s1.c_2 billingClient;
    public LinearLayout bottomLayout;
    public ArrayList<HashMap<String, Object>> layers;
    public LinearLayout extraPanelBottom;
    public LinearLayout optionPanel;
    public boolean layoutReady;
    public SeekBar seekBar;
    // Use the same colors flag between tools
    public boolean shareToolsColor;
    public ArrayList<HashMap<String, Object>> historyList;
    public TextView valueText;
    // Current history storage
    public HashMap<String, Object> currentHistoryEntry;
    public int backgroundColorIdx;
    public TextView[] labelViews;
    public String workDir;
    public float density;
    public float screenWidth;
    public int pendingAction;
    public float imageMaxHeight;
    public String saveTitle;
    // Directory (path or URI) for saving the data file
    public String exportName;
    public Date createdDate;
    public Date modifiedDate;
    public boolean gridEnabled2;
    public String lastSavePath;
    public int currentTool;
    public PreviewView dbHelper;
    public String currentFileName;
    public int previousTool;
    // Color palette view
    public ColorPaletteView colorPalette;
    public boolean historyLoaded;
    public IconSelectorView capSpinner;
    public Uri imageUri;
    public PaintConstants.Preset[] presets;
    public Uri exportUri;
    public int commonColor;
    public Bitmap loadedBitmap;
    public BrushBase brushPalette;
    public int displayWidth;
    public int displayHeight;
    public HashMap<String, String[]> brushTuneC;
    public int selectedItem;
    public int canvasWidth;
    public int canvasHeight;
    public EraseTool shapeLayer;
    public BasePattern fillSettings;
    public ArrayList<Integer> paletteColors;
    public int brushSize3 = 1;
    public int previousPanel = 1;
    // Tool bar position
    public BarPosition toolbarPosition = BarPosition.BOTTOM;
    public boolean isInnerHidden = false;
    public boolean isSnapping = false;
    // Display background color flag
    public boolean backgroundDisplay = true;
    // Compact screen flag
    public boolean compactScreen = false;
    public boolean cursorSwitch = false;
    public boolean eraseMode = false;
    public boolean adLoaded = false;
    public boolean isCanvasDirty = false;
    public boolean colorSet = false;
    public boolean hasRegion = false;
    public boolean toolbarVisible = true;
    public PaintConstants.CursorSize blendMode = PaintConstants.CursorSize.NORMAL;
    public int alignIndex = 0;
    public int selectedIndex = 0;
    public int currentColor = Color.WHITE;
    public int editCount = 0;
    public int savedIndex = 0;
    public int brushColorIndex = 0;
    public int stepSize = 1;
    public int modeIndex = 0;
    public int fillIndex = 0;
    public int textIndex = 0;
    public boolean fullSizeFlag = false;
    public int historyIndex = -1;
    // Lock action history flag
    public int historyLock = 0;
    public int drawType = 1;
    public boolean replacePreviousSave = false;
    public boolean adsDisabled = false;

    /**
     * Frame whose checked state is shown only by padding, so the highlight has the thickness of
     * focus_stroke_size on every side.
     */
    public static final class CheckableFocusFrame extends FrameLayout implements Checkable {
        public boolean checked;
        public CheckableFocusFrame(Context context) {
            super(context);
        }
        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            // Apply padding to distinguish highlighted target
            int padding = (int)(getResources().getDimension(R.dimen.focus_stroke_size));
            if(checked)
                setPadding(padding, padding, padding, padding);
            else
                setPadding(0, 0, 0, 0);
        }
        @Override
        public final boolean isChecked() {
            return checked;
        }
        @Override
        public final void toggle() {
            setChecked(!checked);
        }
    }

    // Tool bar position (top or bottom)
    public enum BarPosition { TOP, BOTTOM }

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
                    if (brushPalette.deviationParams() != null) {
                        float[] param = brushPalette.deviationParams();
                        // Only elements 0, 1 and 3 of the range array are read. Element 2 is
                        // ignored here.
                        populateColorQuantitySpinner((int)param[0], (int)param[1], (int)param[3]);
                        hasRegion = true;
                    }
                    position = View.INVISIBLE;
                } else {
                    // Color is handled by base (First color of list)
                    brushPalette.setColorAt(0, AppUtils.composeArgb(Color.alpha(brushPalette.colors[0]), commonColor));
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
                    if (fillSettings.countRange() != null) {
                        float[] param = fillSettings.countRange();
                        populateColorQuantitySpinner((int)param[0], (int)param[1], (int)param[3]);
                        hasRegion = true;
                    }
                    position = View.INVISIBLE;
                } else {
                    // Color is handled by base (First color of list)
                    fillSettings.setColorAt(0, AppUtils.composeArgb(Color.alpha(fillSettings.colors[0]), commonColor));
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
                    if (textSettings.getYRange() != null) {
                        float[] param = textSettings.getYRange();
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
            PaintConstants.CursorSize blendModeId,
            int alignIndex) {
        this.cursorSwitch = cursorSwitch;
        this.alignIndex = alignIndex;
        this.blendMode = blendModeId;
        // The fields are assigned before the refresh so that it reads the new values.
        refreshSettings();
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
                addHistoryEntry(history, false);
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
        switch (EnumUtil.ordinal(drawType)) {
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
                messageHandler.sendMessage(createPaintMessage());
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
                        csvWriter.writer.close();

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
                            AppUtils.deleteFileUri(this, lastSavePath);
                        lastSavePath = zipPath;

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
                    msg = AppUtils.saveImageToFile(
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
                        AppUtils.loadPaletteSettings(
                                this,
                                brushTuneC, blendModes, brushTuneB,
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

            switchPanel(3, false);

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
        setButtonState(R.id.btn_addColorPalette, R.id.img_addColorPalette, enable);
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
                dbHelper.setStrokeEngine(brushPalette, brushPalette.smoothStroke);
                break;
            // Fill
            case 2:
                colors = fillSettings.colorArray();
                i = rotateColors(colors, fillIndex, reverse, includeAlpha);
                fillIndex = i;
                fillSettings.setColors(colors);
                dbHelper.setFill(fillSettings);
                break;
            // Text
            case 4:
                colors = textSettings.getColors();
                i = rotateColors(colors, textIndex, reverse, includeAlpha);
                textIndex = i;
                textSettings.setColors(colors);
                dbHelper.setText(textSettings);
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
            collapsePanel();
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
                prepareHistory();
            }
            bottomBar.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            if (index == 2 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                refreshToolbar();
            }
            if (index == 2 && compactScreen) {
                extraPanelBottom.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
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
            collapsePanel();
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
}
