/*
 * Builds a flower shape of five rounded petals in paths[0], each drawn directly into the path and
 * then turned together with the rest by 72 degrees. paths[1] gets the outline that buildJaggedPath
 * makes from a small circle at the centre.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class MultiFlower6Brush extends MultiFlower1Brush {
    public MultiFlower6Brush(Context context) {
        super(context);
        this.brushName = "MultiFlower6Brush";
    }

    @Override
    public final void buildShapePaths(Path[] paths, RenderMode renderMode) {
        float size = renderMode == RenderMode.SAMPLE ? sampleSize : this.size;
        float baseSize = screenDensity * size;
        float petalLength = baseSize;
        float petalWidth = (float) (((petalLength * Math.PI)) / 5);

        float petalSpacingHalf = petalLength * 0.5f;

        // The two values passed to buildJaggedPath, each 0.5% of the petal length.
        float innerSpacingX = petalLength * 0.005f;
        float innerSpacingY = petalLength * 0.005f;

        // Five petals, each rotated by 72 degrees
        paths[0].reset();
        // Set once before the loop; every pass turns all petals drawn so far, which spaces the
        // five petals 72 degrees apart.
        rotateMatrix.setRotate(72, 0, 0);
        for (int i = 0; i < 5; i++) {
            float scaledWidth = petalWidth * 0.52f;

            // Single petal
            paths[0].moveTo(0, 0);
            // The petal is symmetric about the y axis, half the length tall and 0.52 of petalWidth
            // wide; e.g. length 60 gives about 19.6 by 30 px.
            paths[0].quadTo(scaledWidth * -0.5f, petalSpacingHalf * -0.4f, scaledWidth * -0.5f, petalSpacingHalf * -0.7f);
            paths[0].quadTo(scaledWidth * -0.5f, petalSpacingHalf * -1.0f, 0, petalSpacingHalf * -1.0f);
            paths[0].quadTo(scaledWidth * 0.5f, petalSpacingHalf * -1.0f, scaledWidth * 0.5f, petalSpacingHalf * -0.7f);
            paths[0].quadTo(scaledWidth * 0.5f, petalSpacingHalf * -0.4f, 0, 0);

            paths[0].transform(rotateMatrix);
        }

        Path scatterArea = new Path();
        // The centre circle radius is 12% of the pixel size, e.g. 7.2 px when size times density
        // is 60.
        scatterArea.addCircle(0, 0, size * screenDensity * 0.12f, Path.Direction.CW);

        buildJaggedPath(paths[1], scatterArea, innerSpacingX, innerSpacingY);
    }
}
