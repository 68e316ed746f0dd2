package shape;

import android.content.Context;

/**
 * Five vertices 72 degrees apart, starting at the top, built by TriangleShape.
 */
public final class PentagonShape extends TriangleShape {
    public PentagonShape(final Context context) {
        super(context);
        name = "PentagonShape";
        startAngle = 90;
        angleStep = 72;
    }
}
