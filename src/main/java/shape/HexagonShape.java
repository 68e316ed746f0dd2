package shape;

import android.content.Context;

/**
 * Reuses the triangle builder with 60 degree steps, which gives six corners starting from the top.
 */
public final class HexagonShape extends TriangleShape {
    public HexagonShape(final Context context) {
        super(context);
        name = "HexagonShape";
        startAngle = 90;
        angleStep = 60;
    }
}
