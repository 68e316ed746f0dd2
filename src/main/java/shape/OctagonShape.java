package shape;

import android.content.Context;

/**
 * Eight vertices 45 degrees apart, starting at the top, built by TriangleShape.
 */
public final class OctagonShape extends TriangleShape {
    public OctagonShape(final Context context) {
        super(context);
        name = "OctagonShape";
        startAngle = 90;
        angleStep = 45;
    }
}
