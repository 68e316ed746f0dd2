/*
 * Reuses the circle-print tiling with a plus-sign motif; only drawTile differs.
 */
package app.fill;

import android.content.Context;

public final class CrossPrintPattern extends CirclePrintPattern {
    public CrossPrintPattern(Context context) {
        super(context);
        patternName = "PrintCross1Fill";
    }

    @Override
    public final void drawTile(float r) {
        path.reset();
        // One closed 12-corner outline: each arm reaches r from the centre and is 2r/3 wide.
        path.moveTo(-r / 3.0f, -r);
        path.lineTo(r / 3.0f, -r);
        path.lineTo(r / 3.0f, -r / 3.0f);
        path.lineTo(r, -r / 3.0f);
        path.lineTo(r, r / 3.0f);
        path.lineTo(r / 3.0f, r / 3.0f);
        path.lineTo(r / 3.0f, r);
        path.lineTo(-r / 3.0f, r);
        path.lineTo(-r / 3.0f, r / 3.0f);
        path.lineTo(-r, r / 3.0f);
        path.lineTo(-r, -r / 3.0f);
        path.lineTo(-r / 3.0f, -r / 3.0f);
        path.lineTo(-r / 3.0f, -r);
    }
}
