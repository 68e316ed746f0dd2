package app.painting.ui;

import android.view.View;
import android.widget.ImageView;

import com.zenbedex.art.painting.PaintArt;

import java.util.HashMap;

// OnClickListener for layer visibility toggle button in PaintArt
// Toggles layer visibility and updates the icon and canvas
public final class LayerVisibilityToggleListener implements View.OnClickListener {
    public final HashMap layerMap;
    public final ImageView layerIcon;
    public final int layerIndex;
    public final PaintArt.LayerAdapter tuneOwner;

    public LayerVisibilityToggleListener(PaintArt.LayerAdapter adapter, HashMap layer,
                                         int index, ImageView icon) {
        tuneOwner = adapter;
        layerMap = layer;
        layerIndex = index;
        layerIcon = icon;
    }

    @Override
    public final void onClick(View view) {
        PaintArt.LayerAdapter adapter = tuneOwner;
        HashMap layer = layerMap;
        int index = layerIndex;
        ImageView icon = layerIcon;
        // Toggle the visibility flag
        Boolean isVisible = (Boolean) layer.get("KEY_LAYER_VISIBILITY");
        Boolean newVisibility = !isVisible;
        layer.put("KEY_LAYER_VISIBILITY", newVisibility);
        adapter.paintArt.layers.set(index, layer);
        // Update the visibility icon
        PaintArt.updateVisibilityIcon(adapter.paintArt, icon, newVisibility);
        // Refresh the canvas
        adapter.paintArt.canvasView.invalidate();
    }
}
