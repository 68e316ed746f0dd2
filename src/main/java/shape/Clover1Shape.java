package shape;

import android.content.Context;
import android.graphics.Path;

/**
 * Three heart-shaped leaves around the origin, 120 degrees apart, and a curved stem.
 */
public final class Clover1Shape extends BaseShape {
    public Clover1Shape(final Context context) {
        super(context);
        name = "Clover1Shape";
        filled = false;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        // One leaf pointing up: its tip at the origin and the notch at (0,-38).
        final Path leaf = new Path();
        leaf.moveTo(0f, 0f);
        leaf.cubicTo(-30f, -10f, -38f, -48f, -16f, -48f);
        leaf.quadTo(-5f, -48f, 0f, -38f);
        leaf.quadTo(5f, -48f, 16f, -48f);
        leaf.cubicTo(38f, -48f, 30f, -10f, 0f, 0f);
        leaf.close();
        matrix.reset();
        for (int i = 0; i < 3; i++) {
            path.addPath(leaf, matrix);
            matrix.postRotate(120f, 0, 0);
        }
        // The stem is a thin curved strip from the centre down between the lower leaves.
        path.moveTo(-1.5f, 0f);
        path.quadTo(2f, 25f, 8f, 50f);
        path.lineTo(11f, 49f);
        path.quadTo(5f, 25f, 1.5f, 0f);
        path.close();
        finish();
    }
}
