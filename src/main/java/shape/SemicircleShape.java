package shape;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

public final class SemicircleShape extends BaseShape {
    public SemicircleShape(final Context context) {
        super(context);
        name = "SemicircleShape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        path.moveTo(0f, 50f);
        // The upper half of the circle, from (0,50) over the top to (100,50); close() draws the
        // straight base.
        path.arcTo(new RectF(0f, 0f, 100f, 100f), -180f, 180f);
        path.close();
        finish();
    }
}
