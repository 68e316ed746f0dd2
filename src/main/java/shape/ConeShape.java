package shape;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

public final class ConeShape extends BaseShape {
    public ConeShape(final Context context) {
        super(context);
        name = "ConeShape";

        filled = true;
        cornerEnabled = true;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        path.moveTo(0, 80);
        // At cornerRadius 0 the apex is sharp. Otherwise cornerRadius, in percent, rounds it: at 100 a
        // curve runs from (25,40) to (75,40) with its control point at (50,0).
        if (cornerRadius == 0f)
            path.lineTo(50, 0f);
        else {
            path.lineTo(50f - 25f * cornerRadius / 100f, 40f * cornerRadius / 100f);
            path.quadTo(50, 0, 50f + 25f * cornerRadius / 100f, 40f * cornerRadius / 100f);
        }
        path.lineTo(100f, 80f);

        final RectF rect = new RectF(0f, 60f, 100f, 100f);
        // The lower half of the ellipse, from (100,80) through (50,100) back to (0,80), forms the
        // curved base.
        path.arcTo(rect, 0f, 180f);
        path.close();
        finish();

    }
}
