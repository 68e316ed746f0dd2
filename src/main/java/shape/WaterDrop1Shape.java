package shape;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Draws a drop shape. Its base is the lower half of an 80 by 70 oval, and two pairs of curves rise
 * from the oval's left end to a point at (40,0) and come back down to its right end.
 */
public final class WaterDrop1Shape extends BaseShape {
    public WaterDrop1Shape(final Context context) {
        super(context);
        name = "WaterDrop1Shape";
    }

    @Override
    public final void buildPath() {
        path = new Path();
        final RectF circle = new RectF(0, 30f, 80f, 100f);
        // Starting at 0 degrees and sweeping 180 clockwise traces the lower half of the oval from
        // (80,65) to (0,65), which is where the curves begin.
        path.arcTo(circle, 0f, 180f);

        path.quadTo(0, 50f, 20f, 33f);
        path.quadTo(35f, 20f, 40f, 0f);

        path.quadTo(45f, 20f, 60f, 33f);
        path.quadTo(80, 50, 80, 65f);

        path.close();
        finish();
    }
}
