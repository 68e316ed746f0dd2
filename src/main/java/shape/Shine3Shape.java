/*
 * Sets only the name and three fields that the inherited Star4Shape builder reads: 90, 30 and 30.
 */
package shape;

import android.content.Context;

/**
 * A twelve-ray burst, 30 degrees apart.
 */
public final class Shine3Shape extends Star4Shape {
    public Shine3Shape(final Context context) {
        super(context);
        name = "Shine3Shape";
        startAngle = 90;
        angleStep = 30;
        innerRadius = 30;
    }
}
