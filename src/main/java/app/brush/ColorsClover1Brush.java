/*
 * Reuses the ColorsCircle1Brush stamping with a three-leaf clover stamp and no mirror. It turns on
 * base angle and a 30 percent random rotation range, and uses size 40, a green palette and a
 * two-color cycle.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public class ColorsClover1Brush extends ColorsCircle1Brush
{
    public ColorsClover1Brush(Context context)
    {
        super(context);
        brushName = "ColorsClover1Brush";
        hasMirror = false;
        angleEnabled = true;
        rangeTransformEnabled = true;

        size = 40;
        defaultSize = size;
        // In drawStamps this gives a rotation of nextInt(108) - 54 degrees around the base angle.
        rangeTransform = 30;
        defaultRangeTransform = rangeTransform;
        // Only the first two of the nine colors cycle until deviation is raised.
        deviation = 2;
        defaultDeviation = deviation;

        defaultColors = new int[] {0xFF2E7D32, 0xFF43A047, 0xFF66BB6A, 0xFF558B2F, 0xFF7CB342, 0xFF9CCC65, 0xFF9E9D24, 0xFFC0CA33, 0xFFD4E157};
        colors = new int[] {0xFF2E7D32, 0xFF43A047, 0xFF66BB6A, 0xFF558B2F, 0xFF7CB342, 0xFF9CCC65, 0xFF9E9D24, 0xFFC0CA33, 0xFFD4E157};
        sampleSize = 20;
    }

    @Override
    public void buildStampPaths(Path stampPath, Path mirrorPath, RenderMode renderMode)
    {
        // Build stamp in view px: three leaves rotated by 120 degrees.
        final float sizePx = (renderMode == RenderMode.SAMPLE) ? sampleSize * screenDensity : size * screenDensity;
        final float radius = sizePx * 0.5f;

        stampPath.reset();
        stampPath.moveTo(0, 0);
        // stampMatrix is the shared static that drawStamps overwrites with each stamp's rotation,
        // so it must be reset before the first leaf.
        stampMatrix.reset();

        for (int i = 0; i < 3; i++)
        {
            float[] pointsXY = {-0.35f * radius, -0.25f * radius, -0.5f * radius, -0.6f * radius};
            stampMatrix.mapPoints(pointsXY);
            stampPath.quadTo(pointsXY[0], pointsXY[1], pointsXY[2], pointsXY[3]);
            pointsXY = new float[] {-0.6f * radius, -0.95f * radius, -0.25f * radius, -1f * radius};
            stampMatrix.mapPoints(pointsXY);
            stampPath.quadTo(pointsXY[0], pointsXY[1], pointsXY[2], pointsXY[3]);
            pointsXY = new float[] {0F, -1f * radius, 0, -0.75f * radius};
            stampMatrix.mapPoints(pointsXY);
            stampPath.quadTo(pointsXY[0], pointsXY[1], pointsXY[2], pointsXY[3]);
            pointsXY = new float[] {0F, -1f * radius, 0.25f * radius, -1f * radius};
            stampMatrix.mapPoints(pointsXY);
            stampPath.quadTo(pointsXY[0], pointsXY[1], pointsXY[2], pointsXY[3]);
            pointsXY = new float[] {0.6f * radius, -0.95f * radius, 0.5f * radius, -0.6f * radius};
            stampMatrix.mapPoints(pointsXY);
            stampPath.quadTo(pointsXY[0], pointsXY[1], pointsXY[2], pointsXY[3]);
            pointsXY = new float[] {0.35f * radius, -0.25f * radius, 0, 0};
            stampMatrix.mapPoints(pointsXY);
            stampPath.quadTo(pointsXY[0], pointsXY[1], pointsXY[2], pointsXY[3]);
            stampMatrix.postRotate(360f/3f, 0, 0);
        }
        // An empty mirror path means nothing extra is drawn even if hasMirror is turned on.
        mirrorPath.reset();
    }
}
