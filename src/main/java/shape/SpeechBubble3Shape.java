package shape;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

public final class SpeechBubble3Shape extends BaseShape {
    public SpeechBubble3Shape(final Context context) {
        super(context);
        name = "SpeechBubble3Shape";
        filled = false;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        // A thought bubble: a cloud of eight bumps around an ellipse 90 × 60, then two small
        // circles trailing to the bottom left.
        final RectF oval = new RectF(5f, 5f, 95f, 65f);
        path.addOval(oval, Path.Direction.CW);
        final Path bumps = new Path();
        for (int i = 0; i < 8; i++) {
            double a = Math.toRadians(i * 45 + 22.5);
            float x = (float) (oval.centerX() + Math.cos(a) * oval.width() * 0.5);
            float y = (float) (oval.centerY() + Math.sin(a) * oval.height() * 0.5);
            bumps.addCircle(x, y, 14f, Path.Direction.CW);
        }
        // The union keeps only the cloud's outer edge.
        path.op(bumps, Path.Op.UNION);
        path.addCircle(22f, 83f, 7f, Path.Direction.CW);
        path.addCircle(10f, 95f, 5f, Path.Direction.CW);
        finish();
    }
}
