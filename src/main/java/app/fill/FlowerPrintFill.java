/*
 * Builds a flower tile in the shared path from six rounded petals around a small centre circle,
 * with a single pink default colour.
 */
package app.fill;

import android.content.Context;
import android.graphics.Path;

public final class FlowerPrintFill extends CirclePrintPattern {

    public FlowerPrintFill(Context context) {
        super(context);
        this.patternName = "PrintFlower1Fill";
        this.colorsReset = new int[] { 0xFFFF7FBF };
        this.colors = new int[] { 0xFFFF7FBF };
    }

    @Override
    public final void drawTile(float radius) {
        path.reset();

        // 六片花瓣，每画完一片旋转 60 度
        matrix.setRotate(-60.f, 0, 0);
        // The p0 and p1 points sit at 0.4 and 0.7 of radius along the 60-degree direction; for
        // example, radius 10 gives p0x 2 and p0y about -3.46.
        float p0x = (float) (Math.cos(Math.toRadians(60)) * radius * 0.4f);
        float p0y = (float) (-Math.sin(Math.toRadians(60)) * radius * 0.4f);
        float p1x = (float) (Math.cos(Math.toRadians(60)) * radius * 0.7f);
        float p1y = (float) (-Math.sin(Math.toRadians(60)) * radius * 0.7f);

        path.moveTo(-p0x, p0y);
        for (int i = 0; i < 6; i++) {
            path.quadTo(-p1x, p0y, -p1x, p1y);
            path.quadTo(-p1x, -radius, 0, -radius);
            path.quadTo(p1x, -radius, p1x, p1y);
            path.quadTo(p1x, p0y, p0x, p0y);
            // Rotating the whole path by -60 degrees after each petal also turns the earlier
            // petals, so six passes leave six petals spaced 60 degrees apart.
            path.transform(matrix);
        }
        path.addCircle(0, 0, radius * 0.3f, Path.Direction.CCW);
    }

}
