package shape;

import android.content.Context;

/**
 * Makes a five-point star with 72 degree steps from the top and notches at radius 25 inside tips
 * at radius 50.
 */
public final class Star5Shape extends Star4Shape {
    public Star5Shape(final Context context) {
        super(context);
        name = "Star5Shape";
        startAngle = 90;
        angleStep = 72;
        innerRadius = 25;
    }
}
