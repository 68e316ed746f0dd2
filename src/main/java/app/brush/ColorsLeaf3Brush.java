/*
 * Builds a three-part cluster around the origin. Each loop pass appends one half-petal to
 * stampPath and its opposite half to mirrorPath, then rotates everything added so far by 120
 * degrees about the origin. After three passes the halves sit at 120, 240 and 360 degrees.
 */
package app.brush;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;

public final class ColorsLeaf3Brush extends ColorsLeaf1Brush {

    public ColorsLeaf3Brush(Context context) {
        super(context);
        brushName = "ColorsLeaf3Brush";

        hasMirror = true;
        mirrorColorScale = 0.85f;
    }

    @Override
    public final void buildStampPaths(Path stampPath, Path mirrorPath, RenderMode mode) {
        float size = mode == RenderMode.SAMPLE ? sampleSize : this.size;
        size = size * screenDensity * 0.5f * (float) Math.sqrt(2.0);
        final float din = 120.0f;
        Matrix m = new Matrix();
        // setRotate with no pivot turns the path about the origin, which is where every half-petal
        // starts.
        m.setRotate((int) din);
        stampPath.reset();
        mirrorPath.reset();

        Path gp = new Path();
        for (int k = 0; k < 3; k++) {
            gp.reset();
            gp.moveTo(0.0f, 0.0f);
            gp.quadTo(-0.45f * size, -0.55f * size, 0.0f, -1.0f * size);
            gp.lineTo(0.0f, 0.0f);
            stampPath.addPath(gp);
            // This rotates the whole accumulated path, not just the new piece. That is why each
            // earlier half-petal moves one more step.
            stampPath.transform(m);

            gp.reset();
            gp.moveTo(0.0f, 0.0f);
            gp.lineTo(0.0f, -1.0f * size);
            gp.quadTo(0.45f * size, -0.55f * size, 0.0f, 0.0f);
            mirrorPath.addPath(gp);
            mirrorPath.transform(m);
        }
    }
}
