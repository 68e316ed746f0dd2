/*
 * Builds two flower rings for a MultiFlower1Brush variant. paths[0] gets jagged outer petals of
 * random widths around a circle of diameter size × screenDensity, and paths[1] gets shorter inner
 * petals on 0.7 of that circumference. Each petal is drawn pointing up from the origin, and the
 * ring built so far is rotated about the origin, so the order of the petals fixes their angles.
 * Randomness and the rotation matrix come from static members of MultiBasicBrush.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

/**
 * 外側と内側の二重の花弁をなぞる
 */
public final class MultiFlower2Brush extends MultiFlower1Brush {
    public MultiFlower2Brush(Context c) {
        super(c);
        this.brushName = "MultiFlower2Brush";

        this.defaultColors = new int[]{0xFFFFF200, 0xFFFFC90E};
        this.colors = new int[]{0xFFFFF200, 0xFFFFC90E};
        this.colors2 = new int[]{0xFFA0A0A0, 0xFF707070};
    }

    @Override
    public final void buildShapePaths(Path[] paths, RenderMode mode) {
        float maxD = this.screenDensity * (mode == RenderMode.SAMPLE ? this.sampleSize : this.size);
        // The circumference serves as a length budget that each petal uses up by its width. For
        // example, size 30 at density 2 gives maxD 60 and realLen ≈ 188.5, for nominal petals of
        // about 12.6.
        float realLen = (float) (maxD * java.lang.Math.PI);
        int maxCount = 15;
        float petal_w = realLen / maxCount;
        float petal_h = maxD * 0.5f;
        float petal1Interval = maxD * 0.005f;
        float petal2Interval = maxD * 0.005f;

        Path basePath = new Path();
        Path tempPath = new Path();

        // 花弁1（外側）
        paths[0].reset();
        float fdLen;
        for (float nowLen = 0.0f; nowLen < realLen; nowLen += fdLen) {
            // nextInt(3) picks 0, 1 or 2, so a step is 0.5, about 0.67 or about 0.83 of the
            // nominal width.
            fdLen = petal_w * (0.5f + (MultiBasicBrush.random.nextInt(3) / 3.0f) * 0.5f);
            // When less than half a petal would remain, this step shrinks to half a petal. The
            // next check then trims the final step to exactly what is left.
            if (nowLen + fdLen + petal_w * 0.5f > realLen) {
                fdLen = petal_w * 0.5f;
            }
            if (nowLen + fdLen > realLen) {
                fdLen = realLen - nowLen;
            }

            float fdPetalW = fdLen * 0.6f;
            float fdPetalH = petal_h;

            basePath.reset();
            basePath.moveTo(0.0f, 0.0f);
            basePath.quadTo(fdPetalW * -0.5f, fdPetalH * -0.4f,
                    fdPetalW * -0.5f, -fdPetalH * 0.8f);
            basePath.quadTo(fdPetalW * -0.5f, -fdPetalH * 1.0f,
                    0.0f, -fdPetalH * 1.0f);
            basePath.quadTo(fdPetalW * 0.5f, -fdPetalH * 1.0f,
                    fdPetalW * 0.5f, -fdPetalH * 0.8f);
            basePath.quadTo(fdPetalW * 0.5f, -fdPetalH * 0.4f,
                    0.0f, 0.0f);

            BrushBase.buildJaggedPath(tempPath, basePath, petal1Interval, petal2Interval);

            paths[0].addPath(tempPath);

            // Rotating by the step's share of the circumference after each petal makes the steps
            // add up to one full turn.
            MultiBasicBrush.rotateMatrix.setRotate(360.0f * fdLen / realLen, 0.0f, 0.0f);
            paths[0].transform(MultiBasicBrush.rotateMatrix);
        }

        // 花弁2（内側）
        float maxD2 = this.screenDensity * (mode == RenderMode.SAMPLE ? this.sampleSize : this.size);
        float realLen2 = (float) (maxD2 * 0.7f * java.lang.Math.PI);
        int maxCount2 = 12;
        float petal_w2 = realLen2 / maxCount2;
        float petal_h2 = maxD2 * 0.35f;

        float pfdLen = 0.0f;
        basePath.reset();
        paths[1].reset();
        for (float nowLen = 0.0f; nowLen < realLen2; nowLen += fdLen) {
            fdLen = petal_w2 * (0.5f + (MultiBasicBrush.random.nextInt(3) / 3.0f) * 0.5f);
            if (nowLen + fdLen + petal_w2 * 0.5f > realLen2) {
                // Unlike in the outer ring, a short remainder is merged into this last petal
                // instead of being left for another.
                fdLen = realLen2 - nowLen;
            }
            if (nowLen + fdLen > realLen2) {
                fdLen = realLen2 - nowLen;
            }

            float fdPetalW = fdLen * 0.5f;
            float fdPetalH = petal_h2;

            basePath.reset();
            basePath.moveTo(0.0f, 0.0f);
            basePath.quadTo(fdPetalW * -0.5f, fdPetalH * -0.4f,
                    fdPetalW * -0.5f, -fdPetalH * 0.8f);
            basePath.quadTo(fdPetalW * -0.5f, -fdPetalH * 1.0f,
                    0.0f, -fdPetalH * 1.0f);
            basePath.quadTo(fdPetalW * 0.5f, -fdPetalH * 1.0f,
                    fdPetalW * 0.5f, -fdPetalH * 0.8f);
            basePath.quadTo(fdPetalW * 0.5f, -fdPetalH * 0.4f,
                    0.0f, 0.0f);

            // The inner petals reuse the outer jag intervals, each 0.5% of maxD.
            BrushBase.buildJaggedPath(tempPath, basePath, petal1Interval, petal2Interval);

            // Rotates the ring by the mean of this step and the previous one, so neighbouring
            // petal centres sit half a width each apart; the first petal is placed unrotated. The
            // gap that closes the ring, between the last and first petals, then equals the mean of
            // their two steps.
            if (pfdLen > 0.0f) {
                MultiBasicBrush.rotateMatrix.setRotate((pfdLen + fdLen) * 360.0f * 0.5f / realLen2, 0.0f, 0.0f);
                paths[1].transform(MultiBasicBrush.rotateMatrix);
            }

            paths[1].addPath(tempPath);

            pfdLen = fdLen;
        }
    }
}
