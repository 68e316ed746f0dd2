/*
 * Supplies a diamond tile for the circle print pattern by tracing the four points that lie radius
 * away from the origin into the shared path.
 */
package app.fill;

import android.content.Context;

public final class DiamondPrintFill extends CirclePrintPattern {

    public DiamondPrintFill(Context context) {
        super(context);
        this.patternName = "PrintDiamond1Fill";
    }

    @Override
    public final void drawTile(float radius) {
        path.reset(); // 绘制菱形作为拼接图块
        path.moveTo(0, -radius);
        path.lineTo(radius, 0);
        path.lineTo(0, radius);
        path.lineTo(-radius, 0);
        path.lineTo(0, -radius);
    }

}
