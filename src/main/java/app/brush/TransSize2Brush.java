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

        intervalValue = 10;
        intervalTarget = intervalValue;
        alphaTarget = 25;
        alphaValue = alphaTarget;
        // The sample uses interval factor 5 and alpha factor 25, while the canvas starts at
        // interval 10 and alpha 25.
        intervalFactor = 5;
        alphaFactor = 25;
    }
}
