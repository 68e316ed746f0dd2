/*
 * Builds an outline of four identical leaves around the origin by tracing one leaf and turning the
 * shared matrix a quarter turn before drawing the next copy. Each leaf is its own subpath. It
 * starts just above the origin at (0, -1.5), rises to two rounded lobes that reach y -50 and meet
 * in a notch at (0, -37.5), and returns to its start.
 */
package shape;

import android.content.Context;
import android.graphics.Path;

public final class Clover2Shape extends BaseShape {
    public Clover2Shape(final Context context) {
        super(context);
        name = "Clover2Shape";

        stretchX = 1;
        stretchY = 1;
        tileX = 1;
        tileY = 1;
        filled = false;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        // The reset must come before the loop because the rotations build up from one pass to the
        // next; without it the leaves would be offset by whatever rotation the matrix already
        // held.
        matrix.reset();
        for (int i = 0; i < 4; i++) {    //4 leaves, rotated by 90 degrees each.
            float[] points = new float[] {0, -1.5f};
            // mapPoints rewrites the array in place, which is why each segment builds a new array
            // from the unrotated leaf coordinates.
            matrix.mapPoints(points);
            path.moveTo(points[0], points[1]);

            points = new float[] {-12.5f, -15.000001f};
            matrix.mapPoints(points);
            path.lineTo(points[0], points[1]);

            points = new float[] {-25f, -30.000002f, -25f, -35f};
            matrix.mapPoints(points);
            path.quadTo(points[0], points[1], points[2], points[3]);

            points = new float[] {-27.5f, -50f, -12.5f, -50f};
            matrix.mapPoints(points);
            path.quadTo(points[0], points[1], points[2], points[3]);

            points = new float[] {0, -50f, 0, -37.5f};
            matrix.mapPoints(points);
            path.quadTo(points[0], points[1], points[2], points[3]);

            points = new float[] {0, -50f, 12.5f, -50f};
            matrix.mapPoints(points);
            path.quadTo(points[0], points[1], points[2], points[3]);

            points = new float[] {27.5f, -50f, 25f, -35f};
            matrix.mapPoints(points);
            path.quadTo(points[0], points[1], points[2], points[3]);

            points = new float[] {25f, -30.000002f, 12.5f, -15.000001f};
            matrix.mapPoints(points);
            path.quadTo(points[0], points[1], points[2], points[3]);

            points = new float[] {0, -1.5f};
            matrix.mapPoints(points);
            path.lineTo(points[0], points[1]);

            // postRotate adds to the current rotation, so leaf i is drawn at i * 90 degrees. After
            // the fourth pass the matrix is left at a full turn.
            matrix.postRotate(90f, 0, 0);
        }
        finish();
    }
}
