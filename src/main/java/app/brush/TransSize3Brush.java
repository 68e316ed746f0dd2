/*
 * Keeps the parent's stroke drawing but aligns each stamp to the path and builds its shape with
 * BrushFactory.linePath instead of a circle.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public class TransSize3Brush extends TransSize1Brush {

    public TransSize3Brush(Context context) {
        super(context);
        this.brushName = "TransSize3Brush";
        this.alignToPath = true;
    }

    @Override
    public final void makeCircle(Path path, float brushSize) {
        BrushFactory.linePath(path, brushSize);
    }

}
