/*
 * A ColorsLeaf1Brush variant with hasMirror set, whose stamp is three curved, pointed contours
 * meeting near the origin. buildStampPaths derives every coordinate from halfStampSize, which is
 * half the diagonal of a square whose side is the density-scaled size, so all points lie within
 * plus or minus halfStampSize. stampPath receives each contour after buildJaggedPath processes it
 * with 0.01 and 0.1 of stampSize as arguments. drawPath instead holds three slimmer, unprocessed
 * contours that start from the same base points.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class ColorsGrass3Brush extends ColorsLeaf1Brush {

    public ColorsGrass3Brush(Context context) {
        super(context);
        brushName = "ColorsGrass3Brush";

        hasMirror = true;
        mirrorColorScale = 0.8f;
        size  = 40.0f;
        defaultSize = size;
        interval  = 0.0f;
        defaultInterval = interval;

        rangeTransform  = 30.0f;
        defaultRangeTransform = rangeTransform;

        // sampleSize is used instead of size in SAMPLE mode.
        sampleSize  = 22.0f;
        sampleInterval = 0.0f;
        sampleRangeTransform = 0.0f;
    }

    @Override
    public final void buildStampPaths(Path stampPath, Path drawPath,
                                   BrushBase.RenderMode renderMode) {
        float szVal = ((renderMode == BrushBase.RenderMode.SAMPLE) ? sampleSize : size);
        float stampSize = szVal * BrushBase.screenDensity;
        // Example: size 40 at density 2 gives stampSize 80 and halfStampSize 80 × 0.5 × √2 ≈ 56.6,
        // so the farthest tips lie about 57 pixels from the origin on an axis.
        float halfStampSize = stampSize * 0.5f * (float) Math.sqrt(2.0);
        //====================================================================
        stampPath.reset();
        // tmp holds one source contour at a time and is reset between contours. scattered receives
        // the result of buildJaggedPath for that contour.
        Path tmp = new Path();
        Path scattered = new Path();
        //====================================================================
        tmp.moveTo(0.0f*halfStampSize, -0.3f*halfStampSize);
        tmp.quadTo(-0.3f*halfStampSize, 0.1f*halfStampSize, 0.0f*halfStampSize, 0.5f*halfStampSize);
        tmp.quadTo(0.3f*halfStampSize, 0.8f*halfStampSize, 0.3f*halfStampSize, 1.0f*halfStampSize);
        tmp.quadTo(0.3f*halfStampSize, 0.7f*halfStampSize, 0.4f*halfStampSize, 0.4f*halfStampSize);
        tmp.quadTo(0.5f*halfStampSize, -0.1f*halfStampSize, 0.0f*halfStampSize, -0.3f*halfStampSize);
        tmp.quadTo(-0.35f*halfStampSize, -0.3f*halfStampSize, -0.35f*halfStampSize, -0.7f*halfStampSize);
        tmp.quadTo(-0.35f*halfStampSize, -0.85f*halfStampSize, -0.5f*halfStampSize, -1.0f*halfStampSize);
        tmp.quadTo(-0.3f*halfStampSize, -0.85f*halfStampSize, -0.1f*halfStampSize, -0.75f*halfStampSize);
        tmp.quadTo(0.2f*halfStampSize, -0.5f*halfStampSize, 0.0f*halfStampSize, -0.3f*halfStampSize);

        buildJaggedPath(scattered, tmp, stampSize * 0.01f, stampSize * 0.1f);
        // addPath copies the contours scattered holds at that moment into stampPath, so the same
        // scattered object can serve the next contour.
        stampPath.addPath(scattered);
        //====================================================================
        tmp.reset();
        // Second contour: a narrow lobe from (0.1h, -0.35h) out to the right, reaching (h, -0.2h).
        tmp.moveTo(0.1f*halfStampSize, -0.35f*halfStampSize);
        tmp.quadTo(0.35f*halfStampSize, -0.7f*halfStampSize, 0.7f*halfStampSize, -0.3f*halfStampSize);
        tmp.quadTo(0.85f*halfStampSize, -0.2f*halfStampSize, 1.0f*halfStampSize, -0.2f*halfStampSize);
        tmp.quadTo(0.5f*halfStampSize, 0.1f*halfStampSize, 0.1f*halfStampSize, -0.35f*halfStampSize);
        //--------------------------------------------------------------------------
        buildJaggedPath(scattered, tmp, stampSize * 0.01f, stampSize * 0.1f);
        stampPath.addPath(scattered);
        //====================================================================
        tmp.reset();
        // Third contour: from (-0.15h, -0.3h) it sweeps left and down to (-h, 0.5h) and returns.
        tmp.moveTo(-0.15f*halfStampSize, -0.3f*halfStampSize);
        tmp.quadTo(-0.75f*halfStampSize, -0.75f*halfStampSize, -0.9f*halfStampSize, 0.3f*halfStampSize);
        tmp.quadTo(-0.93f*halfStampSize, 0.4f*halfStampSize, -1.0f*halfStampSize, 0.5f*halfStampSize);
        tmp.quadTo(-0.85f*halfStampSize, 0.35f*halfStampSize, -0.5f*halfStampSize, 0.2f*halfStampSize);
        tmp.quadTo(-0.1f*halfStampSize, 0.1f*halfStampSize, -0.15f*halfStampSize, -0.3f*halfStampSize);
        //------------------------------------------------------------------------
        buildJaggedPath(scattered, tmp, stampSize * 0.01f, stampSize * 0.1f);
        stampPath.addPath(scattered);
        //================================================================
        // Path for drawing
        drawPath.reset();

        // drawPath reuses the three base points but with shorter, narrower lobes, and each moveTo
        // opens a separate contour. The first contour reaches (0.25h, 0.8h) and (-0.3h, -0.8h),
        // the second (0.9h, -0.2h) and the third (-0.9h, 0.4h).
        drawPath.moveTo(0.0f*halfStampSize, -0.3f*halfStampSize);
        drawPath.quadTo(0.2f*halfStampSize, 0.15f*halfStampSize, 0.25f*halfStampSize, 0.8f*halfStampSize);
        drawPath.quadTo(0.3f*halfStampSize, 0.15f*halfStampSize, 0.0f*halfStampSize, -0.3f*halfStampSize);
        drawPath.quadTo(-0.05f*halfStampSize, -0.5f*halfStampSize, -0.3f*halfStampSize, -0.8f*halfStampSize);
        drawPath.quadTo(0.0f*halfStampSize, -0.5f*halfStampSize, 0.0f*halfStampSize, -0.3f*halfStampSize);
        //------------------------------------------------------------------------
        drawPath.moveTo(0.1f*halfStampSize, -0.35f*halfStampSize);
        drawPath.quadTo(0.5f*halfStampSize, -0.2f*halfStampSize, 0.9f*halfStampSize, -0.2f*halfStampSize);
        drawPath.quadTo(0.5f*halfStampSize, -0.15f*halfStampSize, 0.1f*halfStampSize, -0.35f*halfStampSize);
        //------------------------------------------------------------------------
        drawPath.moveTo(-0.15f*halfStampSize, -0.3f*halfStampSize);
        drawPath.quadTo(-0.6f*halfStampSize, -0.1f*halfStampSize, -0.9f*halfStampSize, 0.4f*halfStampSize);
        drawPath.quadTo(-0.5f*halfStampSize, -0.1f*halfStampSize, -0.15f*halfStampSize, -0.3f*halfStampSize);
    }
}
