package shape;

import android.content.Context;

/**
 * Outlines a 100 by 100 square as a four-corner polygon listed clockwise on screen, starting from
 * the top-left corner at (0,0).
 */
public final class SquareShape extends BaseShape {
    public SquareShape(final Context context) {
        super(context);
        name = "SquareShape";

        tileX = 1;
        tileY = 1;
        filled = true;
    }

    @Override
    public final void buildPath() {
        addPolygon(new float[][]{{0f, 0f},
                {100, 0f},
                {100f, 100f},
                {0f, 100f}});
    }
}
