/*
 * Reuses the circle-print tiling with a four-leaf clover motif and a green default color, changing
 * only drawTile.
 */
package app.fill;

import android.content.Context;

public final class CloverPrintPattern extends CirclePrintPattern {
    public CloverPrintPattern(Context context) {
        super(context);
        patternName = "PrintClover1Fill";
        colorsReset = new int[] {0xFF22B14C};
        colors = new int[] {0xFF22B14C};
    }

    @Override
    public final void drawTile(float r) {
        path.reset();
        // The pivot at the origin keeps the motif centred; every earlier leaf turns along with the
        // path, so after four quarter turns the path is back to its starting orientation.
        matrix.setRotate(90, 0, 0);
        // four heart-shaped leaves, rotating the path a quarter turn after each
        for (int i = 0; i < 4; ++i) {
            // Each leaf runs from just off the centre out to y = −r, stays within ±0.5r
            // horizontally and has a notch at (0, −0.75r).
            path.moveTo(0, -0.03f * r);
            path.quadTo(-0.3f * r, -0.25f * r, -0.5f * r, -0.7f * r);
            path.quadTo(-0.5f * r, -1.0f * r, -0.25f * r, -1.0f * r);
            path.quadTo(0, -1.0f * r, 0, -0.75f * r);
            path.quadTo(0, -1.0f * r, 0.25f * r, -1.0f * r);
            path.quadTo(0.5f * r, -1.0f * r, 0.5f * r, -0.7f * r);
            path.quadTo(0.3f * r, -0.25f * r, 0, -0.03f * r);
            path.transform(matrix);
        }
    }
}
