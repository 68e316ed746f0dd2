/*
 * Sets up ColorsCircle1Brush's stamping for a leaf shape. The constructor supplies a nine-colour
 * palette, sample values, and a mirror half tinted by mirrorColorScale. buildStampPaths fills two
 * paths that share the same straight base from -s to s: one bulges upward and one downward,
 * together forming a full leaf.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

public class ColorsLeaf1Brush extends ColorsCircle1Brush {

    public ColorsLeaf1Brush(Context context) {
        super(context);
        brushName = "ColorsLeaf1Brush";

        hasMirror = true;
        mirrorColorScale = 0.9f;
        angleEnabled = true;
        rangeTransformEnabled = true;
        this.size = 30.0f;
        defaultSize = 30.0f;
        minSize = 5.0f;

        blur = 2.0f;
        defaultBlur = 2.0f;

        interval = 1.0f;
        defaultInterval = 1.0f;

        deviation = 2.0f;
        defaultDeviation = 2.0f;

        rangeTransform = 100.0f;
        defaultRangeTransform = 100.0f;

        alpha = 30.0f;
        defaultAlpha = 30.0f;

        shapeRate = 10.0f;
        defaultShapeRate = 10.0f;

        defaultColors = new int[]{-13730510, -12345273, -10044566, -11171025,
            -8604862, -6501275, -6382300, -4142541, -2825897};
        colors = defaultColors.clone();
        sampleSize = 18.0f;
        sampleInterval = 1.0f;
        sampleBlur = 1.5f;
        sampleDeviation = 2.0f;
        sampleRangeTransform = 100.0f;
        sampleAlpha = 30.0f;
        stampColors = new int[]{-11513776, -6250336};
    }

    @Override
    public void buildStampPaths(Path stampPath, Path mirrorPath, RenderMode mode) {
        float size = mode == RenderMode.SAMPLE ? sampleSize : this.size;
        // Half the leaf length in pixels. Example: size 30 at density 2 gives 30 × 2 × 0.5 × √2 ≈
        // 42.43 px, so the leaf spans about 84.9 px.
        size = size * screenDensity * 0.5f * (float) Math.sqrt(2.0);
        // Both paths are reset first because the method only appends to the Path objects it is
        // given.
        stampPath.reset();
        stampPath.moveTo(-1.0f * size, 0.0f);
        // The curve's highest point is at t = 0.5, at (-0.15s, -0.5s). The leaf is therefore half
        // as tall as its half-length and widest slightly toward the start.
        stampPath.quadTo(-0.3f * size, -1.0f * size, 1.0f * size, 0.0f);
        stampPath.lineTo(-1.0f * size, 0.0f);
        stampPath.close();

        mirrorPath.reset();
        mirrorPath.moveTo(-1.0f * size, 0.0f);
        // Same curve reflected across the x axis, giving the other half of the leaf.
        mirrorPath.quadTo(-0.3f * size, 1.0f * size, 1.0f * size, 0.0f);
        mirrorPath.lineTo(-1.0f * size, 0.0f);
        mirrorPath.close();
    }
}
