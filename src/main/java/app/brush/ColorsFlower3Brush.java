/*
 * Supplies petal stamps to ColorsCircle1Brush's stamping. buildStampPaths fills two outlines
 * centred on the origin: a randomly bumped one in path and a scalloped one in filterPath. Both run
 * from x = -0.9 to 0.9 × radius above a rounded base at y = radius, and fresh Random generators
 * make each rebuild differ.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

import java.util.Random;

/**
 * Stamps a petal shape with a randomized bumpy upper edge.
 */
public final class ColorsFlower3Brush extends ColorsCircle1Brush {

    public ColorsFlower3Brush(Context context) {
        super(context);
        brushName        = "ColorsFlower3Brush";
        rebuildEachStamp = true;
        hasMirror        = true;
        mirrorColorScale = 0.8f;
        angleEnabled     = true;
        rangeTransformEnabled = true;

        // Curve / petal params
        deviation  = 3f;  defaultDeviation = 3f;  minDeviation  = 1f;
        shapeRate  = 10f; defaultShapeRate = 10f;

        // Colors
        defaultColors = new int[] { 0xFFED1C24, 0xFFA349A4, 0xFFFFF200,
                0xFFFF7FBF, 0xFFFFFFFF, 0xFFFF7F27,0xFFFFC1E0,0xFFC8BFE7, 0xFFEFE4B0  };
        colors = new int[] { 0xFFED1C24, 0xFFA349A4, 0xFFFFF200,
                0xFFFF7FBF, 0xFFFFFFFF, 0xFFFF7F27,0xFFFFC1E0,0xFFC8BFE7, 0xFFEFE4B0  };

        // Sample mode
        sampleSize       = 20f;
        sampleDeviation = 2f;
        sampleRangeTransform  = 10f;
        stampColors      = new int[] { 0xFF808080, 0xFFB0B0B0 };
    }

    /**
     * Builds two petal outlines:
     *   path       — rounded sides with random bumps along the upper edge
     *   filterPath — rounded sides with a simpler scalloped upper edge
     */
    @Override
    public final void buildStampPaths(Path path, Path filterPath, RenderMode mode) {
        float size  = (mode == RenderMode.SAMPLE) ? sampleSize : this.size;
        // The radius is half the density-scaled size, so sampleSize 20 at density 2 gives a radius
        // of 20.
        float radius = screenDensity * size * 0.5f;
        Random rand = new Random();

        // --- Outline with random bumps ---
        path.reset();
        float bottomY = radius * 1.0f;
        path.moveTo(0.0f, bottomY);
        float edgeX = radius * -0.9f;
        float baseY = radius * -0.5f;
        path.quadTo(edgeX, bottomY, edgeX, baseY);

        float lastY = baseY;
        float rightX = radius * 0.9f;
        while (edgeX < rightX) {
            // Random bump height, end height and width
            float peakY = (-1.0f * radius - lastY) * ((rand.nextInt(3) + 2) / 5f) + lastY;
            float nextY = (-0.3f * radius - lastY) * ((rand.nextInt(3) + 2) / 5f) + lastY;
            float step  = (rand.nextInt(7) + 2) * 0.1f * radius;

            // Finish the edge at the right side
            if (edgeX + step > radius * 0.8f) {
                step = rightX - edgeX;
                nextY = baseY;
            }

            // An end lower than the peak draws a hump of two curves; otherwise a single curve
            // bends from lastY to the end.
            if (nextY > peakY) {
                // Rise to the peak, then come back down
                path.quadTo(0.2f * step + edgeX, peakY, step * 0.5f + edgeX, peakY);
                path.quadTo(0.8f * step + edgeX, peakY, step * 1.0f + edgeX, nextY);
            } else {
                float endX = edgeX + step;
                path.quadTo(endX, lastY, endX, nextY);
            }
            edgeX += step;
            lastY = nextY;
        }
        path.quadTo(rightX, bottomY, 0.0f, bottomY);

        // --- Scalloped outline ---
        filterPath.reset();
        radius = size * screenDensity * 0.5f;
        rand = new Random();

        bottomY = 1.0f * radius;
        filterPath.moveTo(0.0f, bottomY);
        edgeX = radius * -0.9f;
        baseY = radius * -0.5f;
        filterPath.quadTo(edgeX, bottomY, edgeX, baseY);

        // limitX doubles as the scallop end height, so middle scallops end at y = 0.5 × radius
        // with controls on the base line; only the last one returns to baseY.
        float limitX = radius * 0.5f;
        float endY = limitX;
        rightX = radius * 0.9f;
        while (edgeX < rightX) {
            float step = (rand.nextInt(5) + 2) * 0.1f * radius;
            if (edgeX + step > limitX) {
                step = rightX - edgeX;
                endY = baseY;
            }
            edgeX += step;
            filterPath.quadTo(edgeX * 0.8f, bottomY, edgeX, endY);
        }
        filterPath.quadTo(rightX, bottomY, 0.0f, bottomY);
    }
}
