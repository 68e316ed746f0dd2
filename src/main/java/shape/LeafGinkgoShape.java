package shape;

import android.content.Context;
import android.graphics.Path;

/**
 * Builds a fan-shaped leaf on a stalk, laid along the x axis with the blade to the right and the
 * stalk reaching left to about x -30. Coordinates scale with size, the diagonal of a 100 by 100
 * square, so the blade reaches about x 141.
 */
public final class LeafGinkgoShape extends BaseShape {
    public LeafGinkgoShape(final Context context) {
        super(context);
        name = "LeafGinkgoShape";
        stretchX = 1;
        stretchY = 1;
        filled = false;
    }

    @Override
    public final void buildPath() {
        path = new Path();

        float size = (float) (Math.sqrt(2) * 100f);

        path.moveTo(0.2f * size, -1.5f);
        path.quadTo(0.4f * size, -1.5f, 0.5f * size, -0.4f * size);
        path.quadTo(0.5f * size, -0.5f * size, 0.6f * size, -0.5f * size);

        // The upper outer arc is built in the separate path p1 and passed to appendPath with two
        // offsets of 0.05 * size. The same p1 is reset and reused for the lower arc after
        // appendPath returns.
        Path p1 = new Path();
        p1.moveTo(0.6f * size, -0.5f * size);
        p1.quadTo(size, -0.4f * size, size, -0.1f * size);
        appendPath(path, p1, 0.05f * size, 0.05f * size);
        path.quadTo(size, -0.05f * size, 0.95f * size, -0.05f * size);
        // A narrow notch cuts into the right edge of the blade, reaching back to x 0.735 * size
        // around the axis.
        path.lineTo(0.75f * size, -0.015f * size);
        path.quadTo(0.735f * size, -0.015f * size, 0.735f * size, 0f);
        path.quadTo(0.735f * size, 0.015f * size, 0.75f * size, 0.015f * size);
        path.lineTo(0.95f * size, 0.05f * size);
        path.quadTo(size, 0.05f * size, size, 0.1f * size);

        p1.reset();
        p1.moveTo(size, 0.1f * size);
        p1.quadTo(size, 0.4f * size, 0.6f * size, 0.5f * size);
        appendPath(path, p1, 0.05f * size, 0.05f * size);
        path.quadTo(0.5f * size, 0.5f * size, 0.5f * size, 0.4f * size);
        path.quadTo(0.4f * size, 1.5f, 0.2f * size, 1.5f);
        // The stalk is a strip about 3 units thick that runs from the blade base at x 0.2 * size
        // out to x -30 and back.
        path.quadTo(-15.000001f, -1.5f, -30.000002f, 1.5f);
        path.lineTo(-30.000002f, -1.5f);
        path.quadTo(-15.000001f, -4.5f, 0.2f * size, -1.5f);

        path.close();
        finish();
    }
}
