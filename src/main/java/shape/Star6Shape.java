package shape;

import android.content.Context;

/**
 * Makes a six-point star with 60 degree steps from the top and notches at radius 30 inside tips at
 * radius 50.
 */
public final class Star6Shape extends Star4Shape {
    public Star6Shape(final Context context) {
        super(context);
        name = "Star6Shape";
        startAngle = 90;
        angleStep = 60;
        innerRadius = 30;
    }
}
