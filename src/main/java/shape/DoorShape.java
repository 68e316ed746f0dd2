/*
 * Draws a door in a 100 by 100 box: a half-circle top from (0,50) to (100,50), with straight sides
 * down to the bottom corners.
 */
package shape;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

public final class DoorShape extends BaseShape {
    public DoorShape(final Context context) {
        super(context);
        name = "DoorShape";
    }

    @Override
    public final void buildPath() {
        path = new Path();
        path.moveTo(0, 50);

        final RectF rect = new RectF(0f, 0f, 100f, 100f);
        // In screen coordinates, starting at -180 and sweeping +180 runs clockwise over the top of
        // the circle from its left point to its right point.
        path.arcTo(rect, -180f, 180f);

        path.lineTo(100f, 100f);
        path.lineTo(0f, 100f);
        path.close();

        shapeWidth = 100f;
        shapeHeight = 100f;
    }
}
