package shape;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Places 360 / angleStep corners evenly on a circle of radius 50 centered at (50,50) and passes
 * them to addPolygon. Subclasses such as the hexagon change only startAngle and angleStep.
 */
public class TriangleShape extends BaseShape {
    public int startAngle = 90, angleStep = 120;

    public TriangleShape(final Context context) {
        super(context);
        name = "TriangleShape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        int angle = startAngle;
        final List<float[]> points = new ArrayList<>();
        while (points.size() < 360 / angleStep) {
            final double r = 50;
            // y is negated so the angles turn counterclockwise on screen. With the defaults the
            // corners fall at (50,0), (6.70,75) and (93.30,75).
            points.add(new float[] {(float) (r * Math.cos(Math.toRadians(angle)) + r), (float) (r * -Math.sin(Math.toRadians(angle)) + r)});
            angle += angleStep;
        }
        addPolygon(points.toArray(new float[0][]));
    }
}
