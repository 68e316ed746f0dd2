/*
 * Draws a variant of ColorsLeaf1Brush as one closed, symmetric leaf outline. Its edges are
 * roughened by a DiscretePathEffect whose strength grows with brush size.
 */
package app.brush;

import android.content.Context;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.graphics.Path;

public final class ColorsLeaf2Brush extends ColorsLeaf1Brush {

    public ColorsLeaf2Brush(Context context) {
        super(context);
        brushName = "ColorsLeaf2Brush";
    }

    @Override
    public final Paint createPaint(RenderMode mode) {
        // Copies the shared PaintedBrush.fillPaint, so the path effect stays off the template.
        Paint p = new Paint(PaintedBrush.fillPaint);
        float rawPhase;
        float dashLen;
        if (mode == RenderMode.SAMPLE) {
            rawPhase = 3.0f * screenDensity;
            // Both branches use 3 dp, and the size factor stops growing at size 100. Example: size
            // 30 at density 2 gives 0.3 × 6 = 1.8 px.
            dashLen = Math.min(1.0f, sampleSize / 100.0f);
        } else {
            rawPhase = 3.0f * screenDensity;
            dashLen = Math.min(1.0f, this.size / 100.0f);
        }
        float seg = dashLen * rawPhase;
        // The same value serves as both the segment length and the maximum deviation.
        p.setPathEffect(new DiscretePathEffect(seg, seg));
        return p;
    }

    @Override
    public final void buildStampPaths(Path stampPath, Path mirrorPath, RenderMode mode) {
        float size = mode == RenderMode.SAMPLE ? sampleSize : this.size;
        size = size * screenDensity * 0.5f * (float) Math.sqrt(2.0);
        stampPath.reset();
        stampPath.moveTo(-1.0f * size, 0.0f);
        stampPath.quadTo(-0.3f * size, -1.0f * size, 1.0f * size, 0.0f);
        stampPath.quadTo(-0.3f * size, 1.0f * size, -1.0f * size, 0.0f);
        stampPath.close();
        // The mirror path is left empty, since the whole leaf is already in stampPath even though
        // the inherited hasMirror stays true.
        mirrorPath.reset();
    }
}
