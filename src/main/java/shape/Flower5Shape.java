/*
 * Petals span 14 to 19 degrees and reach 46 to 49 from a base radius of 30, around a center circle
 * of radius 25.
 */
package shape;

import android.content.Context;

public final class Flower5Shape extends Flower1Shape {
    public Flower5Shape(final Context context) {
        super(context);
        name = "Flower5Shape";
        petalStyle = 2;
        petalSpan = 20;
        petalLength = 50;
        petalRadius = 30;
        centerRadius = 25;
        petalWidth = 0.8f;
        tipScale = 0.5f;
        angleJitter = 0.3f;
        lengthJitter = 0.2f;
    }
}
