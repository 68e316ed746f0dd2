/*
 * Filled diamond through the edge midpoints of a 70 × 100 box, built with addPolygon; finish()
 * leaves it in place and records 70 × 100.
 */
package shape;

import android.content.Context;

/**
 * A diamond 70 wide and 100 high.
 */
public final class RhombusShape extends BaseShape {
    public RhombusShape(final Context context) {
        super(context);
        name = "RhombusShape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        addPolygon(new float[][]{{35f, 0f},
                {70f, 50f},
                {35f, 100f},
                {0f, 50f}});
    }
}
