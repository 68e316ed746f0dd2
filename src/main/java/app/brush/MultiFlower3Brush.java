/*
 * Builds a four-petal flower for a MultiFlower1Brush variant: paths[0] gets four jagged petals a
 * quarter turn apart, and paths[1] gets a jagged circle at the centre. Sizes scale with size ×
 * screenDensity, or sampleSize in sample mode.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

/**
 * 4枚の花びらをなぞる
 */
public final class MultiFlower3Brush extends MultiFlower1Brush {
    public MultiFlower3Brush(Context c) {
        super(c);
        this.brushName = "MultiFlower3Brush";

        this.defaultColors = new int[]{0xFFC8BFE7, 0xFFEFE4B0};
        this.colors = new int[]{0xFFC8BFE7, 0xFFEFE4B0};
        this.colors2 = new int[]{0xFFC0C0C0, 0xFF707070};
    }

    @Override
    public final void buildShapePaths(Path[] paths, RenderMode mode) {
        float maxD = this.screenDensity * (mode == RenderMode.SAMPLE ? this.sampleSize : this.size);
        float realLen = (float) (maxD * java.lang.Math.PI);
        int maxCount = 4;
        float petal_w = realLen / maxCount;
        float petal_h = maxD * 0.5f;
        float petal1Interval = maxD * 0.02f;
        float petal2Interval = maxD * 0.05f;

        Path basePath = new Path();
        Path tempPath = new Path();

        // 花弁1（外側）
        paths[0].reset();
        for (int i = 0; i < maxCount; i++) {
            // Each petal spans ±2.5 × fdPetalW, a quarter of petal_w in all. For example, maxD 60
            // gives petal_w ≈ 47.1 and a petal about 23.6 wide and 30 tall.
            float fdPetalW = petal_w * 0.1f;
            float fdPetalH = petal_h;
            basePath.reset();
            basePath.moveTo(0.0f, 0.0f);
            basePath.quadTo(fdPetalW * -1.5f, fdPetalH * -0.2f,
                    fdPetalW * -2.5f, -fdPetalH * 0.5f);
            basePath.quadTo(fdPetalW * -2.5f, -fdPetalH * 0.8f,
                    0.0f, -fdPetalH * 1.0f);
            basePath.quadTo(fdPetalW * 2.5f, -fdPetalH * 0.8f,
                    fdPetalW * 2.5f, -fdPetalH * 0.5f);
            basePath.quadTo(fdPetalW * 1.5f, -fdPetalH * 0.2f,
                    0.0f, 0.0f);
            BrushBase.buildJaggedPath(tempPath, basePath, petal1Interval, petal2Interval);
            paths[0].addPath(tempPath);
            // 360 × petal_w / realLen is exactly 90 degrees, so four passes make a full turn.
            MultiBasicBrush.rotateMatrix.setRotate(360.0f * petal_w / realLen, 0.0f, 0.0f);
            paths[0].transform(MultiBasicBrush.rotateMatrix);
        }

        // 中心の円
        basePath.reset();
        float maxD2 = this.screenDensity * (mode == RenderMode.SAMPLE ? this.sampleSize : this.size);
        float petal1Interval2 = maxD2 * 0.01f;
        // The centre circle's radius is a tenth of maxD, and its jag intervals are 1% of maxD.
        basePath.addCircle(0.0f, 0.0f, maxD2 * 0.1f, Path.Direction.CW);
        BrushBase.buildJaggedPath(paths[1], basePath, petal1Interval2, petal1Interval2);
    }
}
