/*
 * Builds a dialog for cursor settings: a switch, normal and full size radio buttons, and a row of
 * color swatches, all set from the values passed in the arguments. onAttach requires the host
 * activity to implement CursorSettingListener and keeps it in listener. onCreate reads the
 * arguments before onCreateDialog uses them. The OK button gets a SaveTaskListener built on this
 * fragment, and Cancel gets a shared listener.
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
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.zenbedex.art.painting.PaintConstants.CursorSize;

import app.painting.ui.ConstantClickListener;
import app.painting.ui.SaveTaskListener;

public final class CursorSettingFragment extends DialogFragment {
    public SwitchCompat cursorSwitch;
    public RadioButton normalSizeButton;
    public RadioButton fullSizeButton;
    public IconSelectorView colorPalette;
    public CursorSettingListener listener;
    public int colorIndex;
    public CursorSize cursorType;
    public boolean swVal;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Fails fast with a ClassCastException naming the activity when it does not implement
            // CursorSettingListener.
            listener = (CursorSettingListener)activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity + " must implement EventListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained across configuration changes, so the fields read here stay in
        // place while the dialog is recreated.
        setRetainInstance(true);

        // Read the settings passed in the arguments.
        Bundle bundle = this.getArguments();

        // Without arguments the fields keep their defaults: false, null and 0.
        if(bundle != null) {
            swVal = bundle.getBoolean("KEY_SW");
            cursorType = (CursorSize)bundle.getSerializable("KEY_CURSOR_TYPE");
            colorIndex = bundle.getInt("KEY_COLOR_IDX");
        }
    }

    /**
     * Receives the switch state, the cursor size and the palette index.
     */
    public interface CursorSettingListener {
        void onCursorSettingChanged(boolean swVal, CursorSize cursorSize, int colorIdx);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = LayoutInflater.from(requireActivity()) ;

        View view = inflater.inflate(R.layout.cursor_setting_form, null) ;

        cursorSwitch = view.findViewById(R.id.sw_cursorDrawing);
        normalSizeButton = view.findViewById(R.id.rdo_normalSize);
        fullSizeButton = view.findViewById(R.id.rdo_fullSize);

        cursorSwitch.setChecked(true);

        // A null cursorType, as happens when there are no arguments, selects the full size button.
        if (cursorType == CursorSize.NORMAL)
        {
            normalSizeButton.setChecked(true);
        }
        else
        {
            fullSizeButton.setChecked(true);
        }

        // Each swatch is a square bitmap of this size filled with one sweepColors entry, so a
        // swatch index equals a sweepColors index, and colorIndex refers to that same position.
        int colorSize = (int) getResources().getDimension(R.dimen.small_button_size);

        // Create an array of bitmaps of pre-defined colors for drawing on the custom view
        Bitmap[] bitmaps = new Bitmap[PaintConstants.sweepColors.length];
        for(int i = 0; i < PaintConstants.sweepColors.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(colorSize, colorSize, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(PaintConstants.sweepColors[i]);

            bitmaps[i] = bitmap;
        }

        colorPalette = new IconSelectorView(requireActivity(), 0, bitmaps);

        LinearLayout lineLayout = view.findViewById(R.id.layout_lineColor);
        lineLayout.addView(colorPalette);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(colorPalette.getViewWidth(), colorPalette.getViewHeight());
        colorPalette.setLayoutParams(params);
        colorPalette.setSelection(this.colorIndex);

        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, new SaveTaskListener(this, 0));
        builder.setNegativeButton(android.R.string.cancel, ConstantClickListener.ZERO);

        return builder.create();
    }
}
