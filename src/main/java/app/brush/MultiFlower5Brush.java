/*
 * Builds two shapes for a flower brush around the origin. paths[0] receives five petals, each with
 * a notch at its tip. paths[1] receives the outline produced by buildJaggedPath from five points
 * on a circle joined by curves pulled toward the centre. The constructor sets pink default colors
 * and gray colors2.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class MultiFlower5Brush extends MultiFlower1Brush {
    public MultiFlower5Brush(Context context) {
        super(context);
        this.brushName = "MultiFlower5Brush";

        this.defaultColors = new int[] {0xfffce4ec, 0xffec407a};
        this.colors = new int[] {0xfffce4ec, 0xffec407a};
        this.colors2 = new int[] {0xffc0c0c0, 0xff505050};
    }

    @Override
    public final void buildShapePaths(Path[] paths, RenderMode renderMode) {
        float size = renderMode == RenderMode.SAMPLE ? sampleSize : this.size;
        float baseSize = screenDensity * size;
        float petalLength = baseSize;
        // Petal width is π times the length over five, e.g. length 60 gives about 37.7 px.
        float petalWidth = (float) (((petalLength * Math.PI)) / 5);

        float petalSpacingHalf = petalLength * 0.5f;

        // The two values handed to buildJaggedPath, 1% and 5% of the petal length.
        float innerSpacingX = petalLength * 0.01f;
        float innerSpacingY = petalLength * 0.05f;

        // Five petals, each rotated by 72 degrees
        paths[0].reset();
        Path petal = new Path();
        for (int i = 0; i < 5; i++) {
            float petalHalfWidth = petalWidth * 0.5f;

            // Single petal
            petal.reset();
            petal.moveTo(0, 0);
            // The petal rises from the origin to half the length on each side, and the middle
            // curve dips back to 0.7 of that to form the notch.
            petal.quadTo(petalHalfWidth * -1.0f, petalSpacingHalf * -0.6f, petalHalfWidth * -0.2f, petalSpacingHalf * -1.0f);
            petal.quadTo(petalHalfWidth * 0.0f, petalSpacingHalf * -1.0f, petalHalfWidth * 0.0f, petalSpacingHalf * -0.7f);
            petal.quadTo(petalHalfWidth * 0.0f, petalSpacingHalf * -1.0f, petalHalfWidth * 0.2f, petalSpacingHalf * -1.0f);
            petal.quadTo(petalHalfWidth * 1.0f, petalSpacingHalf * -0.6f, 0, 0);

            paths[0].addPath(petal);
            // Each pass turns every petal added so far; after five passes the petals sit 72
            // degrees apart and the first is back upright.
            rotateMatrix.setRotate(72, 0, 0);
            paths[0].transform(rotateMatrix);
        }

        // Inner points lie on a circle a quarter of the pixel size, e.g. 15 px for size 30 at
        // density 2.
        float innerSize = size * screenDensity * 0.25f;
        float[][] coordinates = new float[5][2];
        int coordinateStep = 0;
        for (int i = 0; i < coordinates.length; i++) {
            // Angles are 126, 198, 270, 342 and 414 degrees; the sine is negated because y grows
            // downward, so the 270-degree point lands straight below the centre.
            coordinates[i][0] = (float) (innerSize * Math.cos(Math.toRadians(126 + coordinateStep)));
            coordinates[i][1] = (float) (innerSize * -Math.sin(Math.toRadians(126 + coordinateStep)));
            coordinateStep += 72;
        }

        // Inner scatter path
        petal.reset();
        petal.moveTo(coordinates[0][0], coordinates[0][1]);
        // Each control point at the origin bends the edge inward, giving a concave five-pointed
        // outline.
        petal.quadTo(0, 0, coordinates[1][0], coordinates[1][1]);
        petal.quadTo(0, 0, coordinates[2][0], coordinates[2][1]);
        petal.quadTo(0, 0, coordinates[3][0], coordinates[3][1]);
        petal.quadTo(0, 0, coordinates[4][0], coordinates[4][1]);
        // Close path
        petal.quadTo(0, 0, coordinates[0][0], coordinates[0][1]);

        buildJaggedPath(paths[1], petal, innerSpacingX, innerSpacingY);
    }
}
