/*
 * Sets up four 90 degree petals, each drawn with four curves, around a center circle of radius 14,
 * with no random variation.
 */
package shape;

import android.content.Context;

public final class Flower2Shape extends Flower1Shape {
    public Flower2Shape(final Context context) {
        super(context);
        name = "Flower2Shape";
        petalStyle = 2;
        petalSpan = 90;
        petalLength = 50;
        petalRadius = 18;
        centerRadius = 14;
        petalWidth = 0.9f;
        tipScale = 0.9f;
        angleJitter = 0f;
        lengthJitter = 0f;
    }
}
