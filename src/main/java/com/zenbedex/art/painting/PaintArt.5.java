package com.zenbedex.art.painting;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Message;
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

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import app.ads.CsvReader;
import ui.ActivityDialogListener;
import ui.EmptyDialogListener;
import ui.ToolDialog;
import ui.ToolPreview;

import brush.BrushSettings;
import fill.FillSettings;
import shape.ShapeSettings;
import stroke.StrokeSettings;
import text.TextSettings;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PaintArt
        extends c.f
        implements
        NavigationView.OnNavigationItemSelectedListener,
        CompoundButton.OnCheckedChangeListener,
        com.zenbedex.art.painting.ColorPalette.Listener,
        AdapterView.OnItemClickListener,
        SeekBar.OnSeekBarChangeListener,
        com.zenbedex.art.painting.CanvasView.Listener,
        PopupWindow.OnDismissListener,
        OptionSpinner.Listener,
        Runnable,
        s1.d_2,
        s1.i_2,
        s1.b_2,
        BrushPicker.Listener,
        OptionPicker.Listener,
        ColorPickerDialog.Listener,
        LayerSettingsDialog.Listener,
        AdapterView.OnItemSelectedListener,
        CanvasSizePicker.Listener
{
    // User settings
    public SharedPreferences prefs;
    public DrawerLayout drawerLayout;
    public HashMap<String, String[]> strokeStyles;
    public ShapeSettings shapeSettings;
    public HashMap<String, String[]> shapeStyles;
    public CanvasView canvasView;
    public ToolDialog toolDialog;
    public TextSettings textSettings;
    public HashMap<String, String[]> textStyles;
    
    // Layer settings
    public ArrayList<HashMap<String, Object>> layers;
    public LinearLayout optionLayout;
    public int currentLayerId;
    public ImageButton moveBarButton;
    public int selectedLayerIndex;
    public SeekBar firstSeekBar;
    public SeekBar secondSeekBar;
    public LayerListAdapter layerAdapter;
    public boolean shareToolsColor;
    public LinearLayout[] barViews;
    public int backgroundColorIdx;
    public SeekBar[] tuneSeeks;
    public TextView[] controlLabels;
    public float screenWidth;
    public float imageMaxHeight;
    public String selectedFilePath;
    
    // Canvas and canvas-related
    public int canvasWidth;
    public int canvasHeight;
    public int optionMode;
    public String currentFileName;
    public int currentTool;
    public ToolPreview toolPreview;
    public String editFilePath;
    public OptionSpinner blurTypeSpinner;
    public int previousTool;
    public OptionSpinner toolFormSpinner;
    public PaintConstants.BrushControl[] brushControls;
    public OptionSpinner joinTypeSpinner;
    public Uri importUri;
    public OptionSpinner textAlignSpinner;
    public PaintConstants.ShapeControl[] shapeControls;
    public BrushSettings brushSettings;
    public PaintConstants.ControlKind[] controlKinds;
    public int documentType;
    public HashMap<String, String[]> brushStyles;
    public int selectedPosition;
    public int toolType;
    public int transformType;
    public FillSettings fillSettings;
    public ToolListAdapter catalogAdapter;
    public HashMap<String, String[]> fillStyles;
    public StrokeSettings strokeSettings;
    public int editorMode = 1;
    public boolean transientStatus = false;
    public boolean backgroundDisplay = true;
    public boolean isAntialias = true;
    public int colorIndex = 0;
    public int paletteIndex = 0;
    public int brushColorIndex = 0;
    public int strokeColorIndex = 0;
    public int textColorIndex = 0;
    public boolean adsDisabled = false;

	
	/*** METHODS ***/

    public final void populateColorQuantitySpinner(int the_num_min, int the_num_max, int the_num_idx)
    {
        // 从起始颜色数量到结束颜色数量生成数字格式的数组
        int digit = the_num_max - the_num_min + 1;
        // One entry per count from min to max inclusive; min 2 and max 16 give 15 entries. A max
        // below min - 1 makes a negative size and throws NegativeArraySizeException.
        String[] prt_array = new String[digit];
        for(int i = 0; i < digit; ++i)
            prt_array[i] = PaintConstants.NUMBER_FORMAT.format(the_num_min + i);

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
        String storeDir = PaintUtils.getTempDirectory(this);
        deleteQueue = new ArrayList<>();
        try
        {
            if(PaintUtils.isContentUri(currentFileName))
            {
                is = getContentResolver().openInputStream(Uri.parse(currentFileName));
                zipIn = new ZipInputStream(is);
            }
            else
                zipIn = new ZipInputStream(new FileInputStream(currentFileName));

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
            brushStyles.clear();
            strokeStyles.clear();
            shapeStyles.clear();
            textStyles.clear();
            while((record = dataCSV.readRow()) != null)
            {
                // Rows of any other kind are ignored.
                if (record[0].equals("LayerSettings"))
                {
                    layerObject = new HashMap<>();
    
                    // Get image data; fall back to the formatted file name
                    int layer_code = Integer.parseInt(record[1]);
                    storedBitmap = PaintUtils.loadBitmap(this, storeDir, "layer_" + layer_code + ".png");
                    if(storedBitmap == null)
                        storedBitmap = PaintUtils.loadBitmap(this, storeDir, String.format("layer_%d.png", layer_code));
                    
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
                PaintUtils.deleteFile(this, deleteQueue.get(k));
        }
        return msg;
    }
    
    public final void updateTextControls()
    {
        LinearLayout aeh;
        SwitchCompat widget;
        
        hideOptionControls();
        
        final TextSettings settings = textSettings;
        // Blur type
        aeh = (LinearLayout)findViewById(R.id.layout_blurType);
        // When blur type is disabled this method does not touch that row's visibility.
        if(settings.blurTypeEnabled)
        {
            aeh.setVisibility(View.VISIBLE);
            blurTypeSpinner.setSelection(settings.blurType);
        }
        // Align text (始终显示)
        aeh = (LinearLayout)findViewById(R.id.layout_textAlign);
        aeh.setVisibility(View.VISIBLE);
        textAlignSpinner.setSelection(settings.textAlign);
        // Underline & Strike-through
        widget = (SwitchCompat)findViewById(R.id.sw_drawUnderline);
        widget.setOnCheckedChangeListener(null);  // 防止触发状态更改
        widget.setVisibility(View.VISIBLE);
        widget.setChecked(settings.isUnderline());
        widget.setOnCheckedChangeListener(this);
        widget = (SwitchCompat)findViewById(R.id.sw_strikeThrough);
        widget.setOnCheckedChangeListener(null);
        widget.setVisibility(View.VISIBLE);
        widget.setChecked(settings.isStrikeThrough());
        widget.setOnCheckedChangeListener(this);
        
        // Setup controls
        final ArrayList<PaintConstants.ControlKind> ctrlKinds2 = new ArrayList<>();
        setupSlider(settings.getTextSizeRange(),
                     new String[] {settings.textSizeLabel, settings.textSizeUnit},
                     tuneSeeks[0],
                     controlLabels[0]);
        ctrlKinds2.add(PaintConstants.ControlKind.TEXT_SIZE);
        isAntialias = true;    // 始终抗锯齿文本
        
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
            ctrlKinds2.add(PaintConstants.ControlKind.ANGLE);
            ++index;    // 2
        }
    
        // Bold size
        setupSlider(settings.getBoldSizeRange(),
                     new String[] {settings.boldSizeLabel, settings.boldSizeUnit},
                     tuneSeeks[index],
                     controlLabels[index]);
        ctrlKinds2.add(PaintConstants.ControlKind.BOLD_SIZE);

        // Line interval
        setupSlider(settings.getLineIntervalRange(),
                     new String[]{settings.lineIntervalLabel, settings.lineIntervalUnit},
                     tuneSeeks[++index],
                     controlLabels[index]);
        ctrlKinds2.add(PaintConstants.ControlKind.LINE_INTERVAL);
    
        // Blur radius (optional)
        if(settings.getBlurRadiusRange() != null)
        {
            // Java evaluates arguments left to right, so ++index picks the seek bar and
            // controlLabels[index] then reads the same incremented slot, as in the line-interval
            // call above.
            setupSlider(settings.getBlurRadiusRange(),
                         new String[]{settings.blurRadiusLabel, settings.blurRadiusUnit},
                         tuneSeeks[++index],
                         controlLabels[index]);
            ctrlKinds2.add(PaintConstants.ControlKind.BLUR_RADIUS);
        }
        
        // Update controlKinds
        controlKinds = ctrlKinds2.toArray(new PaintConstants.ControlKind[0]);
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
                        brushSettings.blurType = value;
                        // The blur change keeps the brush's textured flag, while the tool-form
                        // change below passes false.
                        toolPreview.setBrush(brushSettings, brushSettings.textured);
                        break;
                    
                    case 2:
                        strokeSettings.blurType = value;
                        toolPreview.refresh();
                        break;
                    
                    case 3:
                        shapeSettings.blurType = value;
                        toolPreview.refresh();
                        // Shape and text settings also shape the object being placed on the
                        // canvas, so it is refreshed too.
                        canvasView.refreshObject();
                        break;
                        
                    case 4:
                        textSettings.blurType = value;
                        toolPreview.refresh();
                        canvasView.refreshObject();
                        break;

                    case 5:
                        fillSettings.blurType = value;
                        toolPreview.setFill(fillSettings, false);
                        break;
                    
                    default: break;
                }
                break;
                
            case 2: // 第二个选择框更改
                switch(currentTool)
                {
                    case 1:
                        brushSettings.toolForm = value;
                        toolPreview.setBrush(brushSettings, false);
                        break;
                        
                    case 3:
                        shapeSettings.toolForm = value;
                        toolPreview.setShape(shapeSettings);
                        canvasView.refreshObject();
                        break;
                    
                    default: break;
                }
                break;
                
            case 3: // 第三个选择框更改
                if(currentTool == 3)
                {
                    shapeSettings.joinType = value;
                    toolPreview.refresh();
                    canvasView.refreshObject();
                }
                break;
                
            case 4: // 第四个选择框更改
                if(currentTool == 4)
                {
                    textSettings.textAlign = value;
                    toolPreview.refresh();
                    canvasView.refreshObject();
                }
                break;
                
            default: break;
        }
    }

    public final void restoreFillStyle(FillSettings settings)
    {
        if(settings == null) return;
        
        String[] fill_styles;
        // Styles are keyed by settings name; an unknown name leaves settings untouched.
        fill_styles = fillStyles.get(settings.name);

        if(fill_styles != null)
        {
            try
            {
                // Layout: 0 tolerance, 1 spread, 2 blur type. A short array or a bad number falls
                // through to reset() instead of leaving a partial update.
                settings.tolerance = Float.parseFloat(fill_styles[0]);
                settings.spread = Float.parseFloat(fill_styles[1]);
                settings.blurType = Integer.parseInt(fill_styles[2]);
            }
            catch(Exception e) { settings.reset(); }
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
        CanvasView view = canvasView;
        // The view keeps its own copy of the type, so both are set before invalidating.
        view.transformType = type;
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
                applyToolColor();
                break;
                
            case 2:
                strokeColorIndex = colorIdx;
                applyToolColor();
                break;
                
            case 4:
                textColorIndex = colorIdx;
                applyToolColor();
                break;
            
            default:
                break;
        }
    }
    
    public final void restoreStrokeStyle(StrokeSettings settings)
    {
        if(settings == null) return;
        
        String[] style_parmas;
        style_parmas = strokeStyles.get(settings.name);

        if(style_parmas != null)
        {
            try
            {
                // Fields 0 to 8 and 10 to 11 are required, so the array needs at least 12 entries;
                // index 9 is not read here. A short array or a bad number ends in reset().
                settings.size = Float.parseFloat(style_parmas[0]);
                settings.opacity = Float.parseFloat(style_parmas[1]);
                settings.hardness = Float.parseFloat(style_parmas[2]);
                settings.spacing = Float.parseFloat(style_parmas[3]);
                settings.scatter = Float.parseFloat(style_parmas[4]);
                settings.angle = Float.parseFloat(style_parmas[5]);
                settings.roundness = Float.parseFloat(style_parmas[6]);
                settings.flow = Float.parseFloat(style_parmas[7]);
                
                settings.blurType = Integer.parseInt(style_parmas[8]);
                
                // Only "1" gives color mode 1; any other text gives 0.
                settings.colorMode = (style_parmas[10].equals("1") ? 1 : 0);
                settings.setColors(parseIntArray(style_parmas[11]));

                // Optional trailing fields
                if(style_parmas.length >= 13)
                    settings.tilt = Float.parseFloat(style_parmas[12]);

                if(style_parmas.length >= 14)
                    settings.jitter = Float.parseFloat(style_parmas[13]);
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
                    
                    canvasView.resizeCanvas(mWidth2, mHeight2, layers, currentLayerId);
                    clearLayerCache(true);
                }
                
                if(newBackgroundIdx != backgroundColorIdx)
                {
                    backgroundColorIdx = newBackgroundIdx;
                    CanvasView view = canvasView;
                    view.backgroundColorIdx = newBackgroundIdx;
                    view.invalidate();
                    // Background settings are saved only when the index actually changed.
                    PaintUtils.saveBackgroundSettings(this, backgroundColorIdx, backgroundDisplay);
                }
                break;
                
            case 3:
                if (resultCode != RESULT_OK) break;
                
                Uri aid = data.getData();
                if(aid == null) break;
                
                try
                {
                    Bitmap pastedImage = PaintUtils.decodeBitmap(this, aid, (int)screenWidth, (int)imageMaxHeight);
                    if(pastedImage != null)
                    {
                        previousTool = currentTool;   // To restore after cancelled
                        currentTool = 7;

                        canvasView.setMode(7);
                        updateButtonVisibility();
                        canvasView.setPasteBitmap(pastedImage, false);
                        // This break skips the failure message below, which is reached only when
                        // decodeBitmap returns null.
                        break;
                    }
                    PaintUtils.showMessage(this, getString(R.string.msg_failed_load_image));
                }
                catch(Exception importError)
                { PaintUtils.showError(this, importError); }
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
                    startMode(3);
                break;
                
            case 6:
            case 7:
                
                if (resultCode == RESULT_OK)
                {
                    // Cleared first, so a pick that yields no path never reopens the previous
                    // file.
                    selectedFilePath = null;
                    if (requestCode == 6)
                    {
                        Uri fileActionUri = data.getData();
                        if(fileActionUri != null)
                            selectedFilePath = fileActionUri.toString();
                    }
                    else if (requestCode == 7)
                        selectedFilePath = data.getStringExtra("SELECTED_FILE_PATH");
                    
                    if(selectedFilePath != null)
                        openFile(6, true);
                }
                break;
                
            case 8:
                if (resultCode == RESULT_OK
                        && (PaintConstants.EditMode)data.getSerializableExtra("REQUEST_ACTION") == PaintConstants.EditMode.EDIT)
                {
                    editFilePath = data.getStringExtra("DATA_FILE_PATH");
                    startMode(4);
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
                { PaintUtils.showError(this, photoError); }
                
                if(photo == null) break;
                
                canDraw = false;
                // For document type 2 the photo is pasted only when the canvas has unsaved
                // changes, which are saved first. On an unmodified canvas the photo is dropped.
                if(documentType == 2)
                {
                    if(canvasView.isModified())
                    {
                        saveDocument();
                        canDraw = true;
                    }
                }
                else
                    canDraw = true;
                
                if(canDraw)
                {
                    // Pasting is done with tool type 1.
                    if(toolType != 1)
                        setToolType(1);
                    
                    canvasView.setPasteBitmap(photo, true);
                }
                break;
                
            default: break;
        }
    }
    
    @Override
    public final void onBackPressed()
    {
        // While transientStatus is set, back is ignored entirely.
        if(transientStatus) return;

        DrawerLayout layout = drawerLayout;
        View drawer = layout.e(8388611);    // Gravity.START
        
        // Back closes the first open thing in this order: drawer, selection mode, overlay mode, an
        // editor other than mode 1. Only after that does it save (document type 2) or ask to exit.
        if(drawer != null ? layout.isDrawerOpen(drawer) : false)
            drawerLayout.closeDrawers();
        else
        {
            CanvasView view = canvasView;
            if(view.selectionMode)
            {
                view.selectionMode = false;
                view.invalidate();
                hideOptionPanel();
                switchTab(2);
            }
            else if(view.overlayMode)
            {
                view.overlayMode = false;
                hideOptionPanel();
            }
            else if(editorMode != 1)
                closeEditor();
            else if(documentType == 2)
            {
                // Document type 2 never shows the exit dialog; back saves only when the canvas is
                // modified.
                if(view.isModified())
                    saveDocument();
            }
            else
            {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setIcon(R.drawable.ic_paintart_round)
                        .setMessage(R.string.msg_confirm_exit_app)
                        .setPositiveButton(android.R.string.ok, new ActivityDialogListener(this, 1))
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

                textSettings.underline = (isChecked ? 1 : 0);
                toolPreview.refresh();
                canvasView.refreshObject();
                break;
                
            case R.id.sw_strikeThrough:
                if(currentTool != 4) break;
                textSettings.strikeThrough = (isChecked ? 1 : 0);
                toolPreview.refresh();
                canvasView.refreshObject();
                break;
                
            case R.id.sw_fixAspectRatio:
                if(currentTool != 3) break;
                shapeSettings.fixAspectRatio = (isChecked ? 1 : 0);
                canvasView.refreshObject();
                break;
                
            case R.id.sw_backgroundDisplay:
                backgroundDisplay = isChecked;
                canvasView.setBackgroundDisplay(isChecked);
                // The background pair is saved on every toggle.
                PaintUtils.saveBackgroundSettings(this, backgroundColorIdx, backgroundDisplay);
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
}
