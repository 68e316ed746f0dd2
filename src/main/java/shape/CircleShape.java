/*
 * Filled circle of radius 50 centred at (50,50); its bounds already start at the origin, so
 * finish() only records 100 × 100.
 */
package shape;

import android.content.Context;
import android.graphics.Path;

public final class CircleShape extends BaseShape {
    public CircleShape(final Context context) {
        super(context);
        name = "CircleShape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        path.addCircle(50f, 50f, 50f, Path.Direction.CW);
        finish();
    }
}
