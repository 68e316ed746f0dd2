/*
 * Opens the per-layer "more" popup menu for the layer at the position captured when the row was
 * bound.
 */
package app.painting.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.zenbedex.art.painting.PaintArt;
import com.zenbedex.art.painting.R;

// OnClickListener for layer more menu button in PaintArt
// Opens the layer more menu for the corresponding layer
public final class LayerMoreMenuListener implements View.OnClickListener {
    /**
     * The third constructor argument is stored here and copied into `art.layerIndex` on click.
     */
    public final int layerCount;
    public final int layerIndex;
    public final PaintArt.LayerAdapter tuneOwner;

    public LayerMoreMenuListener(PaintArt.LayerAdapter layerAdapter, int position, int index) {
        tuneOwner = layerAdapter;
        layerIndex = position;
        layerCount = index;
    }

    @Override
    public final void onClick(View view) {
        PaintArt.LayerAdapter adapter = tuneOwner;
        int selectedPosition = layerIndex;
        int totalCount = layerCount;
        PaintArt art = adapter.paintArt;
        LayoutInflater inflater = art.getLayoutInflater();
        View menu = inflater.inflate(R.layout.popup_layer_more_menu, null);
        // Visibility 8 is `View.GONE`. Position 0 hides "move down", and the last position hides
        // "move up". With three layers, position 2 hides move-up; with one layer both entries are
        // hidden.
        if (selectedPosition == 0) {
            int moveDownId = R.id.menu_layerMoveDown;
            menu.findViewById(moveDownId).setVisibility(8);
        }
        if (selectedPosition == art.layers.size() - 1) {
            int moveUpId = R.id.menu_layerMoveUp;
            menu.findViewById(moveUpId).setVisibility(8);
        }
        // The selection is recorded before the popup appears, so the menu actions act on this
        // row's layer.
        art.selectedLayerIndex = selectedPosition;
        art.layerIndex = totalCount;
        art.showPopup(menu, view, 2, 0);
    }
}
