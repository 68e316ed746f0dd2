/*
 * Builds the base path for a leaf stamp on top of LeafBasic1Brush. A blade points along +x, two
 * curved side leaves branch from near its base, and a thin stem rectangle extends backwards. The
 * whole shape is then shifted right so the stem starts at x = 0, and the method returns {overall
 * length, blade length}. The constructor only changes the name and the SAMPLE interval.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public final class LeafBambooBrush extends LeafBasic1Brush
{
    public LeafBambooBrush(final Context context) {
        super(context);
        this.brushName = "LeafBamboo1Brush";
        this.sampleInterval = 0.7f;
    }

    @Override
    public final float[] buildBasePath(final Path path, final RenderMode renderMode) {
        float n;
        if (renderMode == RenderMode.SAMPLE) {
            n = this.sampleSize;
        }
        else {
            n = this.size;
        }
        // For example, size 10 at density 2 gives a size of 20 px, a stem length (n3) of 6, a stem
        // thickness (n4) of 0.6 and a blade length (n5) of 28.28.
        final float n2 = n * BrushBase.screenDensity;
        final float n3 = n2 * 0.3f;
        final float n4 = n2 * 0.03f;
        double sqrt2;
        sqrt2 = Math.sqrt(2.0);
        final float n5 = (float)(n2 * sqrt2);
        path.reset();
        path.moveTo(0.2f * n5, -0.5f * n4);
        path.quadTo(0.4f * n5, -0.2f * n5, n5, 0.0f);
        path.quadTo(0.4f * n5, 0.2f * n5, 0.2f * n5, 0.5f * n4);
        path.lineTo(0.2f * n5, -0.5f * n4);
        path.moveTo(0.1f * n5, -0.5f * n4);
        path.quadTo(0.2f * n5, -0.35f * n5, 0.7f * n5, -0.5f * n5);
        path.quadTo(0.4f * n5, -0.05f * n5, 0.0f, -0.5f * n4);
        path.moveTo(0.0f, 0.5f * n4);
        path.quadTo(0.1f * n5, 0.35f * n5, 0.6f * n5, 0.5f * n5);
        path.quadTo(0.3f * n5, 0.05f * n5, 0.0f, 0.5f * n4);
        path.moveTo(0.2f * n5, -0.5f * n4);
        path.lineTo(-n3, -0.5f * n4);
        path.lineTo(-n3, 0.5f * n4);
        path.lineTo(0.2f * n5, 0.5f * n4);
        path.lineTo(0.2f * n5, -0.5f * n4);
        // petalMatrix is a shared static, and setTranslate replaces its previous contents.
        // Shifting by n3 moves the stem's far end from -n3 to 0, so the tip lands at n5 + n3,
        // which is the first value returned (34.28 in the example above).
        LeafBasic1Brush.petalMatrix.setTranslate(n3, 0.0f);
        path.transform(LeafBasic1Brush.petalMatrix);
        return new float[] { 1.0f * n5 + n3, 1.0f * n5 };
    }
}
