package shape;

import android.content.Context;
import android.graphics.Path;

/**
 * A bear's face: a round head with two round ears, joined into one outline.
 */
public final class AnimalFace2Shape extends BaseShape {
    public AnimalFace2Shape(final Context context) {
        super(context);
        name = "AnimalFace2Shape";
        filled = true;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        path.addCircle(50f, 58f, 42f, Path.Direction.CW);
        final Path ears = new Path();
        ears.addCircle(18f, 18f, 16f, Path.Direction.CW);
        ears.addCircle(82f, 18f, 16f, Path.Direction.CW);
        // The union drops the ear arcs inside the head, so the outline is drawn once.
        path.op(ears, Path.Op.UNION);
        finish();
    }
}
