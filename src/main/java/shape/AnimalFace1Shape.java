package shape;

import android.content.Context;
import android.graphics.Path;

/**
 * A cat's face: a round head with two pointed ears.
 */
public final class AnimalFace1Shape extends BaseShape {
    public AnimalFace1Shape(final Context context) {
        super(context);
        name = "AnimalFace1Shape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        path.moveTo(10f, 45f);
        // Left ear up to its tip at (12,0), then the crown between the ears.
        path.lineTo(12f, 0f);
        path.lineTo(38f, 22f);
        path.quadTo(50f, 19f, 62f, 22f);
        path.lineTo(88f, 0f);
        path.lineTo(90f, 45f);
        // The cheeks round down to the chin at (50,100).
        path.cubicTo(100f, 75f, 80f, 100f, 50f, 100f);
        path.cubicTo(20f, 100f, 0f, 75f, 10f, 45f);
        path.close();
        finish();
    }
}
