/*
 * Builds a new stamp outline on each call from one randomly chosen shape: a circle six times in
 * ten, a square three in ten, or otherwise a triangle. It then passes the shape to buildJaggedPath
 * with a step and trail length proportional to the radius. Squares and triangles get a random turn
 * of 0 to 89 degrees, using the random source and matrix that ColorsCircle1Brush holds statically.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class ColorsStoneBrush extends ColorsStone1Brush {

    public ColorsStoneBrush(Context context) {
        super(context);
        brushName = "ColorsStone2Brush";
        rebuildEachStamp = true;
        hasMirror = false;
        angleEnabled = false;
        rangeTransformEnabled = false;
        randomAngleEnabled = false;
    }

    @Override
    public final void buildStampPaths(
            Path cachePath, Path trailPath,
            RenderMode mode) {
        float size =
                mode == RenderMode.SAMPLE ? sampleSize : this.size;
        Path sourcePath = new Path();
        float radius = size * screenDensity * 0.5F;
        int pathType = ColorsCircle1Brush.jitterRandom.nextInt(10);
        // For example, size 20 at density 2 gives radius 20, step 6 and trail length 20; the
        // triangle branch lowers the step to 2.
        float step = radius * 0.3F;
        float trailLen = radius * 1F;
        if (pathType <= 5) {
            sourcePath.addCircle(0, 0, radius, Path.Direction.CW);
        }
        else if (pathType <= 8) {
            sourcePath.addRect(-radius * 0.9F, -radius * 0.9F,
                    radius * 0.9F, radius * 0.9F,
                    Path.Direction.CW);
            // setRotate replaces the whole shared matrix, so no earlier rotation carries over.
            ColorsCircle1Brush.stampMatrix.setRotate(ColorsCircle1Brush.jitterRandom.nextInt(90));
            sourcePath.transform(ColorsCircle1Brush.stampMatrix);
        }
        else {
            sourcePath.moveTo(0, -radius * 0.9F);
            sourcePath.lineTo(1F * radius, 0.9F * radius);
            sourcePath.lineTo(-1F * radius, 0.9F * radius);
            sourcePath.lineTo(0, -radius * 0.9F);
            ColorsCircle1Brush.stampMatrix.setRotate(ColorsCircle1Brush.jitterRandom.nextInt(90));
            sourcePath.transform(ColorsCircle1Brush.stampMatrix);
            step = radius * 0.1F;
        }
        buildJaggedPath(cachePath, sourcePath, step,
                trailLen);
    }
}
