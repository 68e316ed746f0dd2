/*
 * Outlined speech bubble drawn as one closed path of straight edges, with quadratic corners that
 * round off 15 units from each corner. The bottom edge breaks for a tail that runs from x 45 down
 * to (20,100) and back up at x 28. The bounds are already 0–100 on both axes, so finish() records
 * 100 × 100 without moving anything.
 */
package shape;

import android.content.Context;
import android.graphics.Path;

public final class SpeechBubble1Shape extends BaseShape {
    public SpeechBubble1Shape(final Context context) {
        super(context);
        name = "SpeechBubble1Shape";
        filled = false;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        // A rounded box 100 × 70 whose bottom edge breaks for a tail pointing down to (20,100).
        path.moveTo(15f, 0f);
        path.lineTo(85f, 0f);
        path.quadTo(100f, 0f, 100f, 15f);
        path.lineTo(100f, 55f);
        path.quadTo(100f, 70f, 85f, 70f);
        path.lineTo(45f, 70f);
        path.lineTo(20f, 100f);
        path.lineTo(28f, 70f);
        path.lineTo(15f, 70f);
        path.quadTo(0f, 70f, 0f, 55f);
        path.lineTo(0f, 15f);
        path.quadTo(0f, 0f, 15f, 0f);
        path.close();
        finish();
    }
}
