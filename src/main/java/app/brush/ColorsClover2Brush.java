/*
 * Builds a four-leaf clover outline into the first path and leaves the second path empty. One leaf
 * is traced above the origin through stampMatrix, and the matrix is then turned 90 degrees for the
 * next leaf. Coordinates scale with half the sample or live size times screen density, so the leaf
 * tips reach that distance from the centre.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class ColorsClover2Brush extends ColorsClover1Brush {
    public ColorsClover2Brush(Context context) {
        super(context);
        this.brushName = "ColorsClover2Brush";
    }

    @Override
    public final void buildStampPaths(Path paint1Path, Path paint2Path, RenderMode renderMode) {
        // Halving makes currentSize the leaf reach from the centre; e.g. size 40 at density 2
        // gives 40 px, so the clover spans about 80 px.
        float currentSize = (renderMode == RenderMode.SAMPLE ? sampleSize : size) * 0.5f * screenDensity;

        paint1Path.reset();
        // The matrix has to start at identity so the first leaf points straight up; each later
        // leaf gets the accumulated rotation.
        stampMatrix.reset();
        // Four entries hold a control point and an end point, so one mapPoints call transforms
        // both for quadTo; steps that need one point read only the first two entries.
        float[] point = new float[4];

        for (int i=0; i<4; i++) {
            // Start at top-middle (Moving to center)
            point[0] = 0;
            // Each leaf starts and ends just above the centre, at 3% of the half size.
            point[1] = -currentSize * 0.03f;
            stampMatrix.mapPoints(point);
            paint1Path.moveTo(point[0], point[1]);

            // Line to left middle
            point[0] = -currentSize * 0.25f;
            point[1] = -currentSize * 0.3f;
            stampMatrix.mapPoints(point);
            paint1Path.lineTo(point[0], point[1]);

            // Close the left loop
            point[0] = -currentSize * 0.5f;
            point[1] = -currentSize * 0.6f;
            point[2] = -currentSize * 0.5f;
            point[3] = -currentSize * 0.7f;
            stampMatrix.mapPoints(point);
            paint1Path.quadTo(point[0], point[1], point[2], point[3]);

            // Curve to top-left corner
            point[0] = -currentSize * 0.55f;
            point[1] = -currentSize * 1f;
            point[2] = -currentSize * 0.25f;
            point[3] = -currentSize * 1f;
            stampMatrix.mapPoints(point);
            paint1Path.quadTo(point[0], point[1], point[2], point[3]);

            // Top middle peak
            point[0] = 0;
            point[1] = -currentSize * 1f;
            point[2] = 0;
            point[3] = -currentSize * 0.75f;
            stampMatrix.mapPoints(point);
            paint1Path.quadTo(point[0], point[1], point[2], point[3]);

            // Top-right outer curve
            point[0] = 0;
            point[1] = -currentSize * 1f;
            point[2] = currentSize * 0.25f;
            point[3] = -currentSize * 1f;
            stampMatrix.mapPoints(point);
            paint1Path.quadTo(point[0], point[1], point[2], point[3]);

            // Curve to right-middle
            point[0] = currentSize * 0.55f;
            point[1] = -currentSize * 1f;
            point[2] = currentSize * 0.5f;
            point[3] = -currentSize * 0.7f;
            stampMatrix.mapPoints(point);
            paint1Path.quadTo(point[0], point[1], point[2], point[3]);

            // Final curve, return to center
            point[0] = currentSize * 0.5f;
            point[1] = -currentSize * 0.6f;
            point[2] = currentSize * 0.25f;
            point[3] = -currentSize * 0.3f;
            stampMatrix.mapPoints(point);
            paint1Path.quadTo(point[0], point[1], point[2], point[3]);

            // Line back to the start point
            point[0] = 0;
            point[1] = -currentSize * 0.03f;
            stampMatrix.mapPoints(point);
            paint1Path.lineTo(point[0], point[1]);

            // Rotations accumulate, so the four leaves end up at 0, 90, 180 and 270 degrees about
            // the origin.
            stampMatrix.postRotate(90, 0, 0);
        }

        // The second path is cleared and given no shape.
        paint2Path.reset();
    }
}
