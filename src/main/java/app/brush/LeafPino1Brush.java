/*
 * Builds a stamp of three slender pointed contours fanning out to the right from rounded bases
 * near the origin, and returns the stamp's width and height. The constructor sets angle,
 * rangeTransform and alpha, together with their SAMPLE-mode counterparts, to 30, and sets variant
 * to 1. size and sampleSize are not set here and keep the LeafBasic1Brush values.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class LeafPino1Brush extends LeafBasic1Brush {

    public LeafPino1Brush(Context context) {
        super(context);
        brushName = "LeafPino1Brush";

        angle  = 30.0f;
        defaultAngle = angle;

        rangeTransform  = 30.0f;
        defaultRangeTransform = rangeTransform;

        alpha  = 30.0f;
        defaultAlpha = alpha;

        variant  = 1;
        defaultVariant = variant;

        sampleAngle = 30.0f;
        sampleRangeTransform = 30.0f;
        sampleAlpha = 30.0f;
    }

    @Override
    public final float[] buildBasePath(Path basePath, RenderMode renderMode) {
        //====================================================================
        float szVal = ((renderMode == RenderMode.SAMPLE) ? sampleSize : size);
        // stampSize s is the density-scaled size times √2. For example, size 10 at density 1 gives
        // s ≈ 14.14.
        float stampSize = (float) (Math.sqrt(2.0) * (szVal * screenDensity));
        //====================================================================
        // Upper leaf part
        basePath.reset();
        // Upper contour: a rounded base spanning y from -0.1s to -0.05s, tapering to a tip at
        // (0.9s, -0.3s).
        basePath.moveTo(0.025f*stampSize, -0.1f*stampSize);
        basePath.quadTo(0.0f*stampSize, -0.1f*stampSize, 0.0f*stampSize, -0.075f*stampSize);
        basePath.quadTo(0.0f*stampSize, -0.05f*stampSize, 0.025f*stampSize, -0.05f*stampSize);
        basePath.quadTo(0.5f*stampSize, -0.125f*stampSize, 0.9f*stampSize, -0.3f*stampSize);
        basePath.quadTo(0.5f*stampSize, -0.225f*stampSize, 0.025f*stampSize, -0.1f*stampSize);
        //--------------------------------------------------------------------------
        // Middle leaf part
        basePath.moveTo(0.025f*stampSize, -0.025f*stampSize);
        basePath.quadTo(0.0f*stampSize, -0.025f*stampSize, 0.0f*stampSize, 0.0f*stampSize);
        basePath.quadTo(0.0f*stampSize, 0.025f*stampSize, 0.025f*stampSize, 0.025f*stampSize);
        // The middle contour is the longest and reaches (s, 0) on the axis.
        basePath.quadTo(0.5f*stampSize, 0.05f*stampSize, 1.0f*stampSize, 0.0f*stampSize);
        basePath.quadTo(0.5f*stampSize, -0.05f*stampSize, 0.025f*stampSize, -0.025f*stampSize);
        //--------------------------------------------------------------------------
        // Lower leaf part
        basePath.moveTo(0.025f*stampSize, 0.1f*stampSize);
        basePath.quadTo(0.0f*stampSize, 0.1f*stampSize, 0.0f*stampSize, 0.075f*stampSize);
        basePath.quadTo(0.0f*stampSize, 0.05f*stampSize, 0.025f*stampSize, 0.05f*stampSize);

        // The lower contour mirrors the upper one, with its tip at (0.9s, 0.3s). The two outer
        // tips give the returned height 0.6s and the middle tip gives the width s, so s ≈ 14.14
        // returns {14.14, 8.49}.
        basePath.quadTo(0.5f*stampSize, 0.125f*stampSize, 0.9f*stampSize, 0.3f*stampSize);
        basePath.quadTo(0.5f*stampSize, 0.225f*stampSize, 0.025f*stampSize, 0.1f*stampSize);
        //--------------------------------------------------------------
        return new float[] {stampSize, 0.6f*stampSize};
    }
}
