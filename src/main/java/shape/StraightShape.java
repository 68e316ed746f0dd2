package shape;

import android.content.Context;
import android.graphics.Path;

/**
 * Builds an open path made of one straight segment from the origin to (100,70). The path is never
 * closed, and shapeHeight is set to 70 so it matches the segment's end.
 */
public final class StraightShape extends BaseShape {
    public StraightShape(final Context context) {
        super(context);
        name = "StraightShape";
        lineOnly = true;
        keepRatio = true;
        columns = 1;
        rows = 1;
        flipX = false;
        flipY = false;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        path.lineTo(100f, 70f);
        shapeHeight = 70;
    }
}
