/*
 * Builds a fan-shaped leaf mirrored about the x axis. Each half is a subpath from a neck at x =
 * 0.2 × leaf length, flaring to a lobe at ±0.5 × length, across to the edge at x = length, into a
 * notch at 0.735 × length and back along the axis. buildJaggedPath scatters veins along both outer
 * edges, a stem joins the neck, and the path is shifted right by the stem length.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

/**
 * Draws a fan-shaped leaf with scattered veins and a short stem.
 */
public final class LeafGinkgo1Brush extends LeafBasic1Brush {

    public LeafGinkgo1Brush(Context context) {
        super(context);
        brushName  = "LeafGinkgo1Brush";
        rangeTransform = defaultRangeTransform = 30f;
        defaultColors = new int[] { 0xFFFBC02D, 0xFFFDD835, 0xFFFFEB3B,
                0xFFCDDC39, 0xFFC0CA33, 0xFFAFB42B,0xFF8BC34A,0xFF7CB342, 0xFF689F38  };
        colors = new int[] { 0xFFFBC02D, 0xFFFDD835, 0xFFFFEB3B,
                0xFFCDDC39, 0xFFC0CA33, 0xFFAFB42B,0xFF8BC34A,0xFF7CB342, 0xFF689F38  };
        sampleRangeTransform = 10;
        sampleBlur = 0.7f;
    }

    /**
     * Builds the mirrored fan outline, veins and stem.
     * Returns the total length and the height of the leaf.
     */
    @Override
    public final float[] buildBasePath(Path path, RenderMode mode) {
        float size = ((mode == RenderMode.SAMPLE) ? sampleSize : this.size) * screenDensity;
        float stemLength = 0.3f * size;
        float stemWidth  = 0.03f * size;
        // The leaf length is √2 × size; size 50 at density 1 gives a leaf of about 70.7 and a stem
        // 15 long and 1.5 wide.
        float leafLength = (float) (Math.sqrt(2.0) * size);

        // Positions as fractions of the leaf length
        float baseX     = 0.2f * leafLength;
        float stemTopY  = stemWidth * -0.5f;
        float len40     = 0.4f * leafLength;
        float len50     = leafLength * 0.5f;
        float negLen40  = -0.4f * leafLength;
        float negLen50  = -0.5f * leafLength;
        float len60     = 0.6f * leafLength;
        float len100    = 1.0f * leafLength;
        float negLen10  = -0.1f * leafLength;
        float negLen5   = leafLength * -0.05f;
        float len95     = leafLength * 0.95f;
        float len75     = 0.75f * leafLength;
        float negLen1_5 = leafLength * -0.015f;
        float len73_5   = leafLength * 0.735f;
        float len10     = 0.1f * leafLength;

        // --- Upper half of the outline ---
        path.reset();
        path.moveTo(baseX, 0.0f);
        path.lineTo(baseX, stemTopY);
        // Flares from the stem-wide neck out to (0.5, -0.4) × length, then rounds over to the lobe
        // top at (0.6, -0.5) × length.
        path.quadTo(len40, stemTopY, len50, negLen40);
        path.quadTo(len50, negLen50, len60, negLen50);
        path.lineTo(len100, negLen10);
        // A rounded outer corner runs from (1, -0.1) to (0.95, -0.05) × length before the edge
        // turns inward toward the notch.
        path.quadTo(len100, negLen5, len95, negLen5);
        path.lineTo(len75, negLen1_5);
        path.quadTo(len73_5, negLen1_5, len73_5, 0.0f);
        path.lineTo(len10, 0.0f);

        // --- Lower half of the outline ---
        path.moveTo(baseX, 0.0f);
        float stemBottomY = stemWidth * 0.5f;
        path.lineTo(baseX, stemBottomY);
        path.quadTo(len40, stemBottomY, len50, len40);
        path.quadTo(len50, len50, len60, len50);
        path.lineTo(len100, len10);
        float len5 = 0.05f * leafLength;
        path.quadTo(len100, len5, len95, len5);
        float len1_5 = 0.015f * leafLength;
        path.lineTo(len75, len1_5);
        path.quadTo(len73_5, len1_5, len73_5, 0.0f);
        path.lineTo(len10, 0.0f);

        // --- Veins scattered along the outer edges ---
        Path tmpPath = new Path();
        Path hVeinPath  = new Path();
        tmpPath.moveTo(len60, negLen50);
        tmpPath.quadTo(len100, negLen40, len100, negLen10);
        // Uses equal steps of 0.05 × length, about 3.54 for a 70.7 leaf; each vein curve leaves
        // the lobe top and bends through (1, ∓0.4) × length to the outer corner.
        buildJaggedPath(hVeinPath, tmpPath, len5, len5);
        path.addPath(hVeinPath);
        tmpPath.reset();

        tmpPath.moveTo(len60, len50);
        tmpPath.quadTo(len100, len40, len100, len10);
        buildJaggedPath(hVeinPath, tmpPath, len5, len5);
        path.addPath(hVeinPath);

        // --- Stem ---
        path.moveTo(baseX, stemTopY);
        float stemX = -stemLength;
        float stemMidX = stemX * 0.5f;
        path.quadTo(stemMidX, stemWidth * -1.5f, stemX, stemTopY);
        path.lineTo(stemX, stemBottomY);
        // The stem closes back at baseX, so after the shift the drawn stem reaches from x = 0 to
        // the neck at stemLength + 0.2 × leafLength.
        path.quadTo(stemMidX, stemTopY, baseX, stemBottomY);
        path.lineTo(baseX, stemTopY);

        // Offset path for stem length
        petalMatrix.setTranslate(stemLength, 0.0f);
        path.transform(petalMatrix);

        // The height equals leafLength, the full ±0.5 × length span of the lobes.
        return new float[]{ stemLength + leafLength, leafLength };
    }
}
