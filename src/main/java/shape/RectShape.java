/*
 * Filled four-point polygon built with addPolygon; its bounds start at the origin, so finish()
 * only records 100 × 70 as its size.
 */
package shape;

import android.content.Context;

/**
 * A rectangle 100 wide and 70 high.
 */
public final class RectShape extends BaseShape {
    public RectShape(final Context context) {
        super(context);
        name = "RectShape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        addPolygon(new float[][]{{0f, 0f},
                {100f, 0f},
                {100f, 70f},
                {0f, 70f}});
    }
}
