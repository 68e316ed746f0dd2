/*
 * Filled ellipse whose bounds already start at (0,0), so finish() moves nothing and records the
 * size as 100 × 70.
 */
package shape;

import android.content.Context;
import android.graphics.Path;

public final class OvalShape extends BaseShape {
    public OvalShape(final Context context) {
        super(context);
        name = "OvalShape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        // An ellipse 100 wide and 70 high.
        path.addOval(0f, 0f, 100f, 70f, Path.Direction.CW);
        finish();
    }
}
