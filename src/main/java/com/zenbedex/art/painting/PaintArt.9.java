package com.zenbedex.art.painting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;

import app.ads.BrushHelper;
import app.ads.ComponentUtils;
import app.brush.BrushBase;
import app.brush.BrushFactory;
import app.fill.BasePattern;
import app.painting.ui.ArrayHolderViewModel;
import app.painting.ui.ClearTextListener2;
import app.painting.ui.PreviewView;
import app.painting.ui.RangePathView;
import app.painting.ui.TextChangeListener;
import app.textfx.StyleFactory;
import app.textfx.TextStyle;
import dslv.DragSortListView;
import eraser.EraseTool;
import shape.BaseShape;
import shape.ShapeFactory;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Main painting screen. It hosts the layered canvas and every tool, color, text and layer panel,
 * and handles the events of all of them itself.
 */
public class PaintArt extends c.f
        implements NavigationView.OnNavigationItemSelectedListener, CompoundButton.OnCheckedChangeListener, ColorPickerView.OnColorChangedListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, LayerEditorView.CanvasHost, PopupWindow.OnDismissListener, IconSelectorView.OnIconSelectListener, Runnable, s1.d_2, s1.i_2, s1.b_2, ToolPanel.ToolListener, LayerPanel.LayerListener, TextPanel.TextListener, ShapePanel.ShapeListener, AdapterView.OnItemSelectedListener, ColorPaletteView.OnColorPickListener {
    public DrawerLayout drawerLayout;
    public ToolListAdapter catalogAdapter;
    public GridView catalogGrid;
    public LinearLayout homePanel;
    public LinearLayout bottomBar;
    public LinearLayout layerWindow;
    public LinearLayout extraPanelBottom;
    public LinearLayout bottomLayout;
    public LinearLayout layerBar;
    public LinearLayout adContainer;
    public IconSelectorView drawingSession;
    public IconSelectorView blurSpinner;
    public IconSelectorView capSpinner;
    public IconSelectorView joinSpinner;
    public ImageButton moveBarButton;
    public SeekBar opacitySeekBar;
    public SeekBar redSeek;
    public SeekBar greenSeek;
    public SeekBar blueSeek;
    public ProgressBar progressBar;
    public EraseTool shapeLayer;
    public TextView titleText;
    public TextView transparencyText;
    public TextView blueLabel;
    public LinearLayout[] barViews;
    public SeekBar[] tuneSeeks;
    public TextView[] controlLabels;
    public ArrayList<HashMap<String, Object>> historyList;
    public PreviewView dbHelper;
    public int lastCanvasHeight;
    public int itemPadding;
    public int redoCount;
    public int catalogIconPx;
    public int colorMode2;
    public LayerEditorView canvasView;
    public DragSortListView layerList;
    public LayerListAdapter layerAdapter;
    public ArrayList<HashMap<String, Object>> layers;
    public RangePathView brushPicker;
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
    public boolean gridEnabled = false;
    public boolean eraseMode = false;
    public boolean shareToolsColor;
    public boolean adLoaded = false;
    public boolean isBlurEnabled = false;
    public boolean intervalSwitch = false;
    public boolean isAntialias = false;
    public PaintConstants.CursorSize cursorSize = PaintConstants.CursorSize.NORMAL;
    public PaintConstants.StrokeCap drawStyle = PaintConstants.StrokeCap.STRAIGHT;
    public int currentTool;
    public int currentTool2;
    public int fillMode;
    public int alignIndex = 0;
    public int defaultTransparency = 2;
    public int brushSize = 2;
    public int fontStyleIndex = 0;
    public int canvasWidth;
    public int canvasHeight;
    public int commonColor;
    public int currentColor = -1;
    public int backgroundColorIdx;
    public int brushSelection = 0;
    public int brushIndex = 0;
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

    /**
     * Not static, because the unchecked look depends on the activity's currentTool. When that is
     * 5, the erasePreviewBkColor color is used instead of no background.
     */
    public final class CheckableBackgroundFrame extends FrameLayout implements Checkable {
        public boolean checked;

        public CheckableBackgroundFrame(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            if (checked) {
                setBackground(getResources().getDrawable(R.drawable.selected_catalog));
            }
            else if (PaintArt.this.currentTool == 5) {
                setBackgroundColor(getResources().getColor(R.color.erasePreviewBkColor));
            }
            else {
                setBackground(null);
            }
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
        if (A() != null) {
            c.u_2 actionBar = (c.u_2) A();
            if (!actionBar.v) {
                actionBar.v = true;
                actionBar.p(false);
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
        this.layerAdapter = new LayerListAdapter(this, this.layers);

        this.layerList = (DragSortListView) findViewById(R.id.list_layer);
        this.layerList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        this.layerList.setOnItemClickListener(this);
        this.layerList.setDropListener(this.dropListener);
        this.layerList.setAdapter(this.layerAdapter);

        androidx.lifecycle.u_2 viewModelStore = p();
        androidx.lifecycle.t.a_2 factory;
        if (this instanceof androidx.lifecycle.d_2) {
            factory = ((androidx.lifecycle.d_2) this).a();
        } else {
            if (androidx.lifecycle.t.c_2.a == null) {
                androidx.lifecycle.t.c_2.a = new androidx.lifecycle.t.c_2();
            }
            factory = androidx.lifecycle.t.c_2.a;
        }
        this.historyManager = new androidx.lifecycle.t(viewModelStore, factory).a(ArrayHolderViewModel.class);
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
            this.isAntialias = (boolean) historyHolderArray[20];
            this.defaultTransparency = (int) historyHolderArray[21];
            this.brushSize = (int) historyHolderArray[22];
            this.fontStyleIndex = (int) historyHolderArray[23];
            this.cursorSwitch = (boolean) historyHolderArray[24];
            this.cursorSize = (PaintConstants.CursorSize) historyHolderArray[25];
            this.alignIndex = (int) historyHolderArray[26];
            this.eraseMode = (boolean) historyHolderArray[27];
            this.adLoaded = (boolean) historyHolderArray[28];
            this.createdDate = (Date) historyHolderArray[29];
            this.currentFileName2 = (String) historyHolderArray[30];
            this.paletteColors = (ArrayList<Integer>) historyHolderArray[31];
            this.fontCache = (HashMap<String, Typeface>) historyHolderArray[32];
            this.fontNames = (ArrayList<String>) historyHolderArray[33];
            this.gridEnabled = (boolean) historyHolderArray[34];
            this.drawStyle = (PaintConstants.StrokeCap) historyHolderArray[35];
            this.brushIndex = (int) historyHolderArray[36];
            this.colorArrays = (ArrayList<Integer[]>) historyHolderArray[37];
            // On a fresh start adHeight stays 0, so the height checks below then allow for no ad
            // space.
            this.adHeight = (float) historyHolderArray[38];
            setLayers(restoredLayers);

            refreshUi();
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
        this.shapeLayer = ComponentUtils.createStyleHelper(this, this.dominantHandModeValue);
        this.fillSettings = BrushHelper.createPattern(this, this.colorIndex);
        this.shapeOptions = ShapeFactory.create(this, this.fontIndex);
        this.textSettings = StyleFactory.createStyle(this, this.blendIndex);
        restoreSettings();

        this.titleText = (TextView) findViewById(R.id.txt_scaleInfo);
        this.blueLabel = (TextView) findViewById(R.id.txt_rotateInfo);
        this.brushPicker = new RangePathView(this);
        LinearLayout rangePathContainer = (LinearLayout) findViewById(R.id.layout_rangePathView);
        rangePathContainer.addView(this.brushPicker);

        // The last argument is null on a fresh start. The dominant hand flag is true when the
        // preference is unset, because the default is "0".
        this.canvasView = new LayerEditorView(this, this, (int) this.screenWidth, (int) this.imageMaxHeight, this.layers, this.currentLayerId, this.backgroundColorIdx, this.canvasRotation, this.prefs.getString("dominant_hand", "0").equals("0"), this.brushPalette, this.shapeLayer, this.titleText, this.blueLabel, this.brushPicker, layerHolderArray);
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
            PaintingUtils.showExceptionDialog(this, e);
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

            this.dbHelper = new PreviewView(this, previewViewWidth, previewViewHeight, this.compactMode);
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

            this.dbHelper = new PreviewView(this, previewViewWidth, previewViewHeight, this.compactMode);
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
        this.catalogAdapter = new ToolListAdapter();
        this.catalogGrid.setAdapter(this.catalogAdapter);
        // Reflects the restored brush selection, or 0 on a fresh start.
        this.catalogGrid.setItemChecked(this.brushSelection, true);
        this.catalogGrid.setSelection(this.brushSelection);

        // An icon-sized tile filled with the transparency shader, kept in eraserPreview.
        Bitmap eraserPreview = Bitmap.createBitmap(catalogIconPx, catalogIconPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(eraserPreview);
        Paint eraserPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        eraserPaint.setShader(PaintingUtils.createTransparencyShader(this));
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
        layoutPreview.addView(this.dbHelper);

        int previewWidth = (int) this.dbHelper.getViewWidth();
        int previewHeight = (int) this.dbHelper.getViewHeight();
        LinearLayout.LayoutParams previewLayoutParams = new LinearLayout.LayoutParams(previewWidth, previewHeight);
        this.dbHelper.setLayoutParams(previewLayoutParams);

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

        this.drawingSession = new IconSelectorView(this, 4, bitmaps4);
        LinearLayout textAlignWithLayout = (LinearLayout) findViewById(R.id.layout_textAlign);
        textAlignWithLayout.addView(this.drawingSession);

        int widthC = this.drawingSession.getViewWidth();
        int heightC = this.drawingSession.getViewHeight();
        LinearLayout.LayoutParams spinnerLayoutParamsC = new LinearLayout.LayoutParams(widthC, heightC);
        this.drawingSession.setLayoutParams(spinnerLayoutParamsC);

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

        this.currentTool2 = 1;
        setCursorMode(this.currentTool2);
        setFillIndex(1);
        setTransformType(1);

        int count3 = 1;
        SwitchCompat[] switches = new SwitchCompat[count3];
        switches[0] = (SwitchCompat) findViewById(R.id.sw_backgroundDisplay);
        for (int i = 0; i < count3; i++) switches[i].setOnCheckedChangeListener(this);

        updateToolbarLayout();

        // A fresh start opens panel 7. After a restore, the saved drawing, display and paint state
        // are applied instead.
        if (layerHolderArray == null) showPanel(7, true);
        else {
            restoreDrawingState();
            restoreDisplayState();
            applyPaintSettings();

            this.hasState = true;
        }

        this.billingClient = new s1.c_2(true, this, this);
        this.billingClient.j(this);
    }
}
