/*
 * Builds a slim leaf along the x axis, with vein marks along two curves and a stem on the left. It
 * then shifts everything right by the stem length so the stem starts at x = 0, and returns the
 * total length and a height of 0.7 × leaf length.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

/**
 * Draws a slim pointed leaf with scattered veins and a short stem.
 */
public final class LeafCherry1Brush extends LeafBasic1Brush {

    public LeafCherry1Brush(Context context) {
        super(context);
        brushName = "LeafCherry1Brush";
    }

    /**
     * Builds the leaf path and returns its total length and height.
     */
    @Override
    public final float[] buildBasePath(Path path, RenderMode mode) {
        float size = ((mode == RenderMode.SAMPLE) ? sampleSize : this.size) * screenDensity;
        float stemLength = size * 0.3f;
        float stemWidth  = 0.03f * size;
        // The leaf length is √2 × size; size 50 at density 1 gives a leaf of about 70.7 and a stem
        // 15 long and 1.5 wide.
        float leafLength = (float) (Math.sqrt(2.0) * size);

        // --- Outline ---
        path.reset();
        float topY = -0.5f * stemWidth;
        path.moveTo(0.0f, topY);
        float shoulderX = 0.8f * leafLength;
        float shoulderTopY = -0.05f * leafLength;
        path.lineTo(shoulderX, shoulderTopY);
        float tipCtrlX = 0.9f * leafLength;
        // The tip sits at (leafLength, 0), and both sides curve into it from shoulders at ±0.05 ×
        // length.
        path.quadTo(tipCtrlX, 0.0f, leafLength, 0.0f);
        float shoulderBottomY = 0.05f * leafLength;
        path.quadTo(tipCtrlX, 0.0f, shoulderX, shoulderBottomY);
        float bottomY = stemWidth * 0.5f;
        path.lineTo(0.0f, bottomY);
        path.lineTo(0.0f, topY);

        // --- Veins scattered along two curves ---
        Path veinCurve = new Path();
        Path veinPts  = new Path();
        veinCurve.moveTo(0.0f, topY);
        float veinCtrlX = 0.3f * leafLength;
        // The vein curve bulges toward y = -0.6 × length before meeting the upper shoulder; its
        // mirror follows below.
        veinCurve.quadTo(veinCtrlX, -0.6f * leafLength, shoulderX, shoulderTopY);
        float fullLength = 1.0f * leafLength;
        // Jag steps are a thirtieth and a fiftieth of the length, about 2.36 and 1.41 for a 70.7
        // leaf.
        float largeStep = fullLength / 30f;
        float smallStep = fullLength / 50f;
        buildJaggedPath(veinPts, veinCurve, largeStep, smallStep);
        path.addPath(veinPts);

        veinCurve.reset();
        veinCurve.moveTo(0.0f, bottomY);
        veinCurve.quadTo(veinCtrlX, leafLength * 0.6f, shoulderX, shoulderBottomY);
        buildJaggedPath(veinPts, veinCurve, largeStep, smallStep);
        path.addPath(veinPts);

        // --- Stem ---
        path.moveTo(0.0f, topY);
        float stemX = -stemLength;
        float stemMidX = stemX * 0.5f;
        path.quadTo(stemMidX, stemWidth * -1.5f, stemX, topY);
        path.lineTo(stemX, bottomY);
        path.quadTo(stemMidX, topY, 0.0f, bottomY);
        path.lineTo(0.0f, topY);

        // --- Offset for stem ---
        petalMatrix.setTranslate(stemLength, 0.0f);
        path.transform(petalMatrix);

        float leafHeight = leafLength * 0.7f;
        return new float[]{ stemLength + leafLength, leafHeight };
    }
}
