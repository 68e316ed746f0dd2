/*
 * Jitter makes each petal span 18 to 24 degrees and reach 43 to 49, so the number of petals can
 * change from one build to the next.
 */
package shape;

import android.content.Context;

public final class Flower4Shape extends Flower1Shape {
    public Flower4Shape(final Context context) {
        super(context);
        name = "Flower4Shape";
        petalStyle = 2;
        petalSpan = 25;
        petalLength = 50;
        petalRadius = 14;
        centerRadius = 10;
        petalWidth = 0.85f;
        tipScale = 0.7f;
        angleJitter = 0.3f;
        lengthJitter = 0.2f;
    }
}
