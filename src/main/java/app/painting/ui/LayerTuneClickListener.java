/*
 * Opens the layer tune popup for one layer row. It inflates the panel into `art.panelView`, sizes
 * it, makes the row's layer the selected one, and stores that layer's settings string before
 * showing the popup.
 */
package app.painting.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbedex.art.painting.PaintArt;
import com.zenbedex.art.painting.AppUtils;
import com.zenbedex.art.painting.R;

// OnClickListener for layer tune button in PaintArt
// Opens the layer tune popup for the corresponding layer
public final class LayerTuneClickListener implements View.OnClickListener {
    public final int layerIndex;
    public final PaintArt.LayerAdapter tuneOwner;

    public LayerTuneClickListener(PaintArt.LayerAdapter layerAdapter, int position) {
        tuneOwner = layerAdapter;
        layerIndex = position;
    }

    @Override
    public final void onClick(View view) {
        PaintArt.LayerAdapter adapter = tuneOwner;
        int index = layerIndex;
        PaintArt art = adapter.paintArt;
        LayoutInflater inflater = art.getLayoutInflater();
        // The panel is kept on `art` so code outside this listener can reach the open tune views.
        art.panelView = inflater.inflate(R.layout.popup_layer_tune, null);
        View panel = art.panelView;
        View tuneLayout = panel.findViewById(R.id.layout_layerTune);
        ViewGroup.LayoutParams tuneParams = tuneLayout.getLayoutParams();
        // The tune layout's width is set from `lastCanvasHeight`, not from a width value.
        tuneParams.width = art.lastCanvasHeight;
        // The index must be set before `updateLayerControls` and before the lookup below, because
        // both read `selectedLayerIndex`.
        art.selectedLayerIndex = index;
        art.updateLayerControls();
        String settings = AppUtils.layerSettingsToString(art, art.layers.get(art.selectedLayerIndex));
        // The layer's settings string from `AppUtils` is kept in `currentFileName` while
        // `isTuningLayer` is true.
        art.currentFileName = settings;
        art.isTuningLayer = true;
        View anchor = view;
        int xOffset;
        // `isLayerWindowLeft` picks the last `showPopup` argument: 3 when true, 5 when false.
        if (art.isLayerWindowLeft) {
            xOffset = 3;
        } else {
            xOffset = 5;
        }
        art.showPopup(art.panelView, anchor, 3, xOffset);
    }
}
