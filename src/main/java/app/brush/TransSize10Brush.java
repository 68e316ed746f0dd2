package app.brush;

import android.content.Context;

import com.zenbedex.art.painting.R;

/**
 * 真ん中が太い
 */
public final class TransSize10Brush extends TransSizeBrush {
    public TransSize10Brush(Context c) {
        super(c);
        this.brushName = "TransSize10Brush";
        // The parent swaps the two sizes and mirrors the ramp, so size applies mid-stroke and
        // the second size at both ends.
        this.reversed = true;

        this.sizeLabel = c.getString(R.string.label_size);
        this.deviationLabel = c.getString(R.string.label_both_edges_size);
        this.defaultShapeRate = 25.0f;
        this.shapeRate = 25.0f;
        this.sampleShapeRate = 25.0f;
    }
}
