package shape;

import android.content.Context;

/**
 * An arrow pointing right: a shaft 40 high and a head over the right 40 units.
 */
public final class ArrowShape extends BaseShape {
    public ArrowShape(final Context context) {
        super(context);
        name = "ArrowShape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        addPolygon(new float[][]{{0f, 30f},
                {60f, 30f},
                {60f, 0f},
                {100f, 50f},
                {60f, 100f},
                {60f, 70f},
                {0f, 70f}});
    }
}
