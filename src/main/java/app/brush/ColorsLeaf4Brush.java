/*
 * Draws three rounded petals from the origin, with no mirror half. Each loop pass appends one
 * petal, rotates everything drawn so far by 120 degrees, and then narrows the next petal by 0.15
 * and shortens it by 0.05.
 */
package app.brush;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;

public final class ColorsLeaf4Brush extends ColorsLeaf1Brush {

    public ColorsLeaf4Brush(Context context) {
        super(context);
        brushName = "ColorsLeaf4Brush";

        // Only stampPath carries the shape, so the mirror half is switched off.
        hasMirror = false;
    }

    @Override
    public final void buildStampPaths(Path stampPath, Path mirrorPath, RenderMode mode) {
        float size = mode == RenderMode.SAMPLE ? sampleSize : this.size;
        final float num = 0.5f;
        final float din = 120.0f;
        // Example: size 30 at density 2 gives size1 ≈ 42.43 px for petal length and size2 ≈ 29.70
        // px for petal width.
        float size1 = size * num * screenDensity * (float) Math.sqrt(2.0);
        float size2 = size * (num - 0.15f) * screenDensity * (float) Math.sqrt(2.0);

        stampPath.reset();
        float fc1 = 1.0f;
        float fc2 = 1.0f;
        for (int k = 0; k < 3; k++) {
            stampPath.moveTo(0.0f, 0.0f);
            // Four quadratic segments trace a closed teardrop. It runs from the origin out to the
            // tip at (0, -size1·fc2) and back again.
            stampPath.quadTo(-0.4f * size2 * fc1, -0.15f * size1 * fc2,
                -0.5f * size2 * fc1, -0.6f * size1 * fc2);
            stampPath.quadTo(-0.5f * size2 * fc1, -0.9f * size1 * fc2,
                0.0f, -1.0f * size1 * fc2);
            stampPath.quadTo(0.5f * size2 * fc1, -0.9f * size1 * fc2,
                0.5f * size2 * fc1, -0.6f * size1 * fc2);
            stampPath.quadTo(0.4f * size2 * fc1, -0.15f * size1 * fc2,
                0.0f, 0.0f);
            Matrix m = new Matrix();
            m.postRotate(din, 0, 0);
            // This rotates all petals added so far, so after three passes they end up 120 degrees
            // apart.
            stampPath.transform(m);

            fc2 = fc2 - 0.05f;
            // The width and length factors go 1, 0.85, 0.70 and 1, 0.95, 0.90 for the three
            // petals.
            fc1 = fc1 - 0.15f;
        }

        mirrorPath.reset();
    }
}
