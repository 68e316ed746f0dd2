package app.brush;

import android.content.Context;

import com.zenbedex.art.painting.R;

public class TransSize2Brush extends TransSize1Brush
{
    public TransSize2Brush(Context context)
    {
        super(context);
        brushName = "TransSize2Brush";
        reversed = true;
        sizeLabel = context.getString(R.string.label_size);
        deviationLabel = context.getString(R.string.label_both_edges_size);

        interval = 10;
        defaultInterval = interval;
        defaultShapeRate = 25;
        shapeRate = defaultShapeRate;
        // The sample uses interval factor 5 and shape-rate factor 25, while the canvas starts at
        // interval 10 and shape rate 25.
        sampleInterval = 5;
        sampleShapeRate = 25;
    }
}
