package com.zenbedex.art.painting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import base.ActivityHost;
import app.fill.BasePattern;
import mode.ColorMode;
import app.painting.ui.ArrayHolderViewModel;
import app.painting.ui.ColorStripView;
import app.painting.ui.LayerMoreMenuListener;
import app.painting.ui.LayerTuneClickListener;
import app.painting.ui.LayerVisibilityToggleListener;
import app.painting.ui.PreviewView;

import dslv.DragSortListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaintArt extends ActivityHost
        implements
        NavigationView.OnNavigationItemSelectedListener,
        CompoundButton.OnCheckedChangeListener,
        ColorPickerView.OnColorChangedListener,
        AdapterView.OnItemClickListener,
        SeekBar.OnSeekBarChangeListener,
        LayerEditorView.CanvasHost,
        PopupWindow.OnDismissListener ,
        IconSelectorView.OnIconSelectListener,
        Runnable,
        billing.BillingStateListener,
        billing.BillingConnectionListener,
        billing.BillingResponseListener,
        CursorSettingFragment.CursorSettingListener,
        GridSettingFragment.GridSettingListener,
        RulerSettingDialog.OnRulerSettingListener,
        IntervalSettingDialog.OnIntervalSettingListener,
        AdapterView.OnItemSelectedListener,
        ColorPaletteView.OnColorPickListener{

    private static final int SELECT_TYPE = 1;

    private static final int SUB_MENU = 2;

    public enum BarPosition {
        TOP, BOTTOM;
    }
    public ColorPickerView colorPicker;

    public PreviewView previewView;

    /**
     * SRC_ATOP tints only the opaque pixels of the source and keeps its alpha shape.
     */
    public final PorterDuffColorFilter highlightFilter =
            new PorterDuffColorFilter(0xFFFF8050, PorterDuff.Mode.SRC_ATOP);

    public String currentTextValue;
    public Bitmap layerThumbnail;
    public PopupWindow popupWindow;
    public ArrayHolderViewModel historyManager;
    public ArrayList<String> fontNames;
    public HashMap<String, Typeface> fontCache;
    public LayerAdapter layerAdapter;


    public View panelView;

    public LayerEditorView canvasView;
    public DragSortListView layerList;

    public LinearLayout adContainer;
    public LinearLayout extraPanelBottom;
    public LinearLayout bottomLayout;

    public TextView titleText;
    public TextView blueLabel;
    public SeekBar seekBar;

    public BasePattern fillSettings;

    public boolean compactMode;
    /**
     * This decides whether toolbar popups open at the top or bottom edge.
     */
    public BarPosition toolbarPosition = BarPosition.BOTTOM;
    public boolean hasChanges = false;
    public boolean isBarHidden = false;

    /**
     * Layers are kept bottom-up: index 0 is the lowest layer. The list view shows them reversed.
     * Each map holds the KEY_LAYER_* entries read by LayerAdapter.
     */
    public ArrayList<HashMap<String, Object>> layers;

    public int currentTool;
    public int currentLayerId;
    public int backgroundColorIdx;
    public int currentTool2;
    public int colorMode2;
    public int redoCount;

    public int brushIndex = 0;
    public int lineDrawType = TYPE_SOLID_LINE;
    public int lastStyleIndex = 1;
    public int commonColor;
    public ArrayList<Integer> paletteColors;

    public int colorIndex = 0;
    public ArrayList<Integer[]> colorArrays;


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
                recordHistory(historyRecord, false);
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
        flushCanvas();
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

    /**
     * When unchecked, the background depends on currentTool. Tool 5 gets the erase preview color,
     * and any other tool gets no background.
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
                Drawable selected = getResources().getDrawable(R.drawable.selected_catalog);
                setBackground(selected);
            } else if (currentTool == 5) {
                setBackgroundColor(getResources().getColor(R.color.erasePreviewBkColor));
            } else {
                setBackground(null);
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }

    /**
     * Tools 1 to 5 have fixed item counts. Any other tool yields an empty grid.
     */
    public final class GridAdapter extends BaseAdapter {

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
    }

    @SuppressLint("SetTextI18n")
    public final void setSaturationLabel(TextView targetView, float value) {
        String labelText = getResources().getString(R.string.label_saturation) + "  " + PaintConstants.percentFormat.format(value / 100.0f);
        targetView.setText(labelText);
    }

    @Override
    public final void onPurchasesUpdated(billing.PurchaseResult ctx, List<Purchase> purchases) {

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

    /**
     * A checked frame insets its child by focus_stroke_size on all sides. This exposes the frame's
     * background as a ring around the swatch.
     */
    public static final class CheckableFocusFrame extends FrameLayout implements Checkable {
        public boolean checked;

        public CheckableFocusFrame(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            int padding = (int) getResources().getDimension(R.dimen.focus_stroke_size);
            if (checked) {
                setPadding(padding, padding, padding, padding);
            } else {
                setPadding(0, 0, 0, 0);
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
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
                holder.layerView.setAlpha(PaintingUtils.alphaFromTransparency(alpha));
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
                paint.setShader(PaintingUtils.createTransparencyShader(PaintArt.this));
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
}
