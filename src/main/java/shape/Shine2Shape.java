/*
 * Sets only the name and three fields that the inherited Star4Shape builder reads: 90, 45 and 12.
 */
package shape;

import android.content.Context;

/**
 * An eight-point sparkle, 45 degrees apart.
 */
public final class Shine2Shape extends Star4Shape {
    public Shine2Shape(final Context context) {
        super(context);
        name = "Shine2Shape";
        startAngle = 90;
        angleStep = 45;
        innerRadius = 12;
    }
}
