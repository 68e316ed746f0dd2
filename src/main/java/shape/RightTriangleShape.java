/*
 * Filled triangle at (0,0), (0,100) and (100,100), built with addPolygon, whose long side runs
 * from top left to bottom right; finish() records 100 × 100.
 */
package shape;

import android.content.Context;

/**
 * The right angle sits at the bottom left.
 */
public final class RightTriangleShape extends BaseShape {
    public RightTriangleShape(final Context context) {
        super(context);
        name = "RightTriangleShape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        addPolygon(new float[][]{{0f, 0f},
                {0f, 100f},
                {100f, 100f}});
    }
}
