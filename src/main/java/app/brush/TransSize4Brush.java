/*
 * Keeps TransSize2Brush's drawing but aligns stamps to the path, builds each stamp with
 * BrushFactory.linePath, and fixes interval at 1 for the live, default and sample values.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public class TransSize4Brush extends TransSize2Brush {
    public TransSize4Brush(Context context) {
        super(context);
        this.brushName = "TransSize4Brush";
        this.alignToPath = true;
        this.interval = 1;
        this.defaultInterval = this.interval;
        this.sampleInterval = this.interval;
    }

    @Override
    public final void makeCircle(Path path, float brushSize) {
        BrushFactory.linePath(path, brushSize);
    }
}
