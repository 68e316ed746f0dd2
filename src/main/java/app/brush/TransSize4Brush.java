package app.brush;

import android.content.Context;
import android.graphics.Path;

public class TransSize4Brush extends TransSize2Brush {
    public TransSize4Brush(Context context) {
        super(context);
        this.brushName = "TransSize4Brush";
        this.alignToPath = true;
        // Value, target and factor are set together so all three start at 1.
        this.intervalValue = 1;
        this.intervalTarget = this.intervalValue;
        this.intervalFactor = this.intervalValue;
    }

    @Override
    public final void makeCircle(Path path, float brushSize) {
        ShapeUtils.linePath(path, brushSize);
    }
}
