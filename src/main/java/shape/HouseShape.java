/*
 * Outlines a house as a five-corner polygon in a 100 by 100 box, with the roof peak at (50,0) and
 * walls running from y 30 down to 100.
 */
package shape;

import android.content.Context;

public final class HouseShape extends BaseShape {
    public HouseShape(final Context context) {
        super(context);
        name = "HouseShape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        addPolygon(new float[][]{{50f, 0f},
                {0f, 30f},
                {0f, 100f},
                {100f, 100f},
                {100f, 30f}});
    }
}
