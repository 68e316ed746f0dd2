package shape;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

public final class SpeechBubble2Shape extends BaseShape {
    public SpeechBubble2Shape(final Context context) {
        super(context);
        name = "SpeechBubble2Shape";
        filled = false;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        // An ellipse 100 × 70, open between 100 and 130 degrees (clockwise from +x), where a tail
        // runs down to (15,100).
        path.arcTo(new RectF(0f, 0f, 100f, 70f), 130f, 330f);
        path.lineTo(15f, 100f);
        path.close();
        finish();
    }
}
