package shape;

import android.content.Context;

/**
 * Outlines a trapezoid 80 high, with a top edge from x 25 to 75 and a bottom edge spanning the
 * full width at y 80.
 */
public final class TrapezoidShape extends BaseShape {
    public TrapezoidShape(final Context context) {
        super(context);
        name = "TrapezoidShape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        addPolygon(new float[][]{{25f, 0f},
                {0f, 80f},
                {100f, 80f},
                {75f, 0f}});
    }
}
