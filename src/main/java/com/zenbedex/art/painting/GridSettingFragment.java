/*
 * Builds a dialog for grid settings: a switch, width and height pickers limited to 1 to 20, and a
 * row of color swatches, all set from the values passed in the arguments. onAttach requires the
 * host activity to implement GridSettingListener and keeps it in listener. onCreate reads the
 * arguments before onCreateDialog applies them. The OK button gets a FilterSettingsListener built
 * on this fragment, and Cancel gets a shared no-op instance.
 */
package com.zenbedex.art.painting;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import app.painting.ui.NoOpClickListener;
import app.painting.ui.FilterSettingsListener;

public final class GridSettingFragment extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public GridSettingListener listener;
    public boolean swVal;
    public int gridWidth;
    public int gridHeight;
    public int colorIndex;
    public SwitchCompat gridSwitch;
    public NumberPicker gridWidthPicker;
    public NumberPicker gridHeightPicker;
    public IconSelectorView colorPalette;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Fails fast with a ClassCastException naming the activity when it does not implement
            // GridSettingListener.
            listener = (GridSettingListener)activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity + " must implement EventListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained across configuration changes, so the values read here survive
        // while the dialog is recreated.
        setRetainInstance(true);

        // Read the settings passed in the arguments.
        Bundle bundle = this.getArguments();

        // Without arguments the fields keep their defaults: false for the switch and 0 for the
        // width, height and color index.
        if(bundle != null) {
            swVal = bundle.getBoolean("KEY_SW");
            gridWidth = bundle.getInt("KEY_GRID_W");
            gridHeight = bundle.getInt("KEY_GRID_H");
            colorIndex = bundle.getInt("KEY_COLOR_IDX");
            // the density is read but not used
            bundle.getFloat("KEY_DENSITY");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = LayoutInflater.from(requireActivity()) ;

        View view = inflater.inflate(R.layout.grid_setting_form, null) ;

        gridSwitch = view.findViewById(R.id.sw_gridDisplay);
        gridWidthPicker = view.findViewById(R.id.num_gridW);
        gridHeightPicker = view.findViewById(R.id.num_gridH);

        gridSwitch.setChecked(true);

        // The range is set before the value, so the stored width is checked against 1 to 20. A 0
        // from missing arguments lies below that range.
        gridWidthPicker.setMinValue(1);
        gridWidthPicker.setMaxValue(20);
        gridWidthPicker.setValue(gridWidth);

        gridHeightPicker.setMinValue(1);
        gridHeightPicker.setMaxValue(20);
        gridHeightPicker.setValue(gridHeight);

        int colorSize = (int) getResources().getDimension(R.dimen.small_button_size);

        // Create an array of bitmaps of pre-defined colors for drawing on the custom view
        Bitmap[] bitmaps = new Bitmap[PaintConstants.shadeColors.length];
        // Each swatch is a square bitmap filled with one shadeColors entry, so the palette
        // selection indexes shadeColors.
        for(int i = 0; i < PaintConstants.shadeColors.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(colorSize, colorSize, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(PaintConstants.shadeColors[i]);

            bitmaps[i] = bitmap;
        }

        colorPalette = new IconSelectorView(requireActivity(), 0, bitmaps);

        LinearLayout lineLayout = view.findViewById(R.id.layout_lineColor);
        lineLayout.addView(colorPalette);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(colorPalette.getViewWidth(), colorPalette.getViewHeight());
        colorPalette.setLayoutParams(params);
        colorPalette.setSelection(this.colorIndex);

        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, new FilterSettingsListener(this));
        builder.setNegativeButton(android.R.string.cancel, NoOpClickListener.instance);

        return builder.create();
    }

    /**
     * Receives the switch state, the two picker values and the palette index.
     */
    public interface GridSettingListener {
        void onGridSettingChanged(boolean swVal, int gridWidth, int gridHeight, int colorIdx);
    }
}
