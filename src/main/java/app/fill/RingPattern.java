/*
 * Ring print pattern: drawTile writes a ring shape into the shared path.
 */
package app.fill;

import android.content.Context;
import android.graphics.Path;

public final class RingPattern extends CirclePrintPattern {

    public RingPattern(Context context) {
        super(context);
        this.patternName = "PrintRing1Fill";
    }

    @Override
    public final void drawTile(float rx) {
        // 同心円
        path.reset();
        // The inner circle, at 45% of the radius, is wound opposite to the outer one, so it is a
        // hole under either fill rule. For example, rx 10 gives radii 10 and 4.5.
        path.addCircle(0F, 0F, rx, Path.Direction.CW);
        path.addCircle(0F, 0F, rx * .45F, Path.Direction.CCW);
    }

}
