package shape;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

public final class SectorShape extends BaseShape {
    public SectorShape(final Context context) {
        super(context);
        name = "SectorShape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        // A quarter circle of radius 100 around the bottom-left corner: up the left edge, along
        // the arc to (100,100), and back to the centre.
        path.moveTo(0f, 100f);
        path.lineTo(0f, 0f);
        path.arcTo(new RectF(-100f, 0f, 100f, 200f), -90f, 90f);
        path.close();
        finish();
    }
}
