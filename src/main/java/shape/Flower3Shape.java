/*
 * Sets up five 72 degree petals drawn with four curves each, with unscaled tips and a center
 * circle of radius 14.
 */
package shape;

import android.content.Context;

public final class Flower3Shape extends Flower1Shape {
    public Flower3Shape(final Context context) {
        super(context);
        name = "Flower3Shape";
        petalStyle = 2;
        petalSpan = 72;
        petalLength = 50;
        petalRadius = 18;
        centerRadius = 14;
        petalWidth = 0.9f;
        tipScale = 1.0f;
        angleJitter = 0f;
        lengthJitter = 0f;
    }
}
