/*
 * Traces a heart in a 100 by 100 box as six quadratic curves. It starts at the bottom point
 * (50,100), climbs the left lobe to the dip at (50,25), and comes down the right lobe back to the
 * start.
 */
package shape;

import android.content.Context;
import android.graphics.Path;

public final class HeartShape extends BaseShape {
    public HeartShape(final Context context) {
        super(context);
        name = "HeartShape";
        stretchX = 1;
        stretchY = 1;
        filled = false;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        path.moveTo(50, 100f);
        path.quadTo(5, 80f, 0, 35f);
        path.quadTo(0, 0, 25f, 0);
        path.quadTo(40, 0f, 50f, 25f);

        path.quadTo(60, 0, 75f, 0f);
        path.quadTo(100, 0, 100, 35f);
        path.quadTo(95, 80f, 50, 100);
        path.close();
    }
}
