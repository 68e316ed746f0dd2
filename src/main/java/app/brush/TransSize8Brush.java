package app.brush;

import android.content.Context;

import com.zenbedex.art.painting.R;

public final class TransSize8Brush extends TransSize7Brush {

    public TransSize8Brush(Context context) {
        super(context);
        brushName        = "TransSize8Brush";
        // Keeps TransSize7's colour blending. It only turns on reversed and sets the shape rate,
        // target and factor to 25.
        reversed         = true;  sizeLabel = context.getString(R.string.label_size);
        deviationLabel       = context.getString(R.string.label_both_edges_size);
        defaultShapeRate      = 25f;
        shapeRate       = 25f;
        sampleShapeRate      = 25f;
    }

}
