package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class ColorsStoneBrush extends ColorsStone1Brush {

    public ColorsStoneBrush(Context context) {
        super(context);
        brushName = "ColorsStone2Brush";
        fillEnabled = true;
        strokeEnabled = false;
        angleEnabled = false;
        transformEnabled = false;
        randomAngleEnabled = false;
    }

    @Override
    public final void buildStampPaths(
            Path cachePath, Path trailPath,
            RenderMode mode) {
        float size =
                mode == RenderMode.SAMPLE ? sampleSize : sizeValue;
        Path sourcePath = new Path();
        float radius = size * screenDensity * 0.5F;
        // Values 0–5 give a circle (60%), 6–8 a square (30%) and 9 a triangle (10%).
        int pathType = JitterBrush.jitterRandom.nextInt(10);
        float step = radius * 0.3F;
        float trailLen = radius * 1F;
        if (pathType <= 5) {
            sourcePath.addCircle(0, 0, radius, Path.Direction.CW);
        }
        else if (pathType <= 8) {
            sourcePath.addRect(-radius * 0.9F, -radius * 0.9F,
                    radius * 0.9F, radius * 0.9F,
                    Path.Direction.CW);
            // setRotate replaces the whole shared matrix, so earlier use of it has no effect here.
            // The angle is 0–89 degrees about the origin.
            JitterBrush.stampMatrix.setRotate(JitterBrush.jitterRandom.nextInt(90));
            sourcePath.transform(JitterBrush.stampMatrix);
        }
        else {
            sourcePath.moveTo(0, -radius * 0.9F);
            sourcePath.lineTo(1F * radius, 0.9F * radius);
            sourcePath.lineTo(-1F * radius, 0.9F * radius);
            sourcePath.lineTo(0, -radius * 0.9F);
            JitterBrush.stampMatrix.setRotate(JitterBrush.jitterRandom.nextInt(90));
            sourcePath.transform(JitterBrush.stampMatrix);
            // Triangles are scattered with a finer step than the 0.3-radius step of the other
            // shapes.
            step = radius * 0.1F;
        }
        scatterAlongPath(cachePath, sourcePath, step,
                trailLen);
    }
}
