package shape;

import android.content.Context;

/**
 * A four-point sparkle: Star4Shape with very thin rays.
 */
public final class Shine1Shape extends Star4Shape {
    public Shine1Shape(final Context context) {
        super(context);
        name = "Shine1Shape";
        startAngle = 90;
        angleStep = 90;
        innerRadius = 8;
    }
}
