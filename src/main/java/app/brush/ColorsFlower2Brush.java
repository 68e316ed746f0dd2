/*
 * Builds the stamp outline for a brush that inherits from ColorsCircle1Brush and replaces its
 * defaults with its own. The outline is a ring of teardrop petals around the origin.
 * buildStampPaths walks the circumference of a circle whose diameter is the scaled size and gives
 * each petal a random share of that arc. Before adding each new petal it rotates everything built
 * so far, so the newest petal always sits on the upward axis. The shares come from jitterRandom,
 * so petal count and spacing change from one build to the next.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;

// 幾何学模様5_セルの花１
public final class ColorsFlower2Brush extends ColorsCircle1Brush {
    public ColorsFlower2Brush(Context context) {
        super(context);
        brushName = "ColorsFlower2Brush";

        // 構造設定
        rebuildEachStamp = true;
        hasMirror = false;
        angleEnabled = true;
        rangeTransformEnabled = true;
        interval = 1.0f;
        defaultInterval = 1.0f;
        deviation = 3.0f;
        defaultDeviation = 3.0f;
        alpha = 50.0f;
        defaultAlpha = 50.0f;
        // デフォルト値
        //UI用
        randomAngle = 50f;
        defaultRandomAngle = 50f;
        // 色配列（グラデーション：明→暗）
        defaultColors = new int[] {
                -203540,
                -476208,
                -749647,
                -1023342,
                -1294214,
                -1499549,
                -2614432,
                -4056997,
                -5434281
        };
        // A separate array from defaultColors that holds the same values, so edits to the live
        // colours leave the defaults intact.
        colors = new int[]{
                -203540,
                -476208,
                -749647,
                -1023342,
                -1294214,
                -1499549,
                -2614432,
                -4056997,
                -5434281
        };
        // サンプルサイズ
        sampleSize = 20.0f;
        sampleBlur = 1.7f;
        sampleInterval = 1.0f;
        sampleDeviation = 2f;
        sampleAlpha = 30f;
        stampColors = new int[]{
                -8355712,
                -5197648
        };
    }

    @Override
    public final void buildStampPaths(Path outputPath, Path directionPath, RenderMode mode) {
        // 現在のサイズ
        float size = mode == RenderMode.SAMPLE ?
                sampleSize : this.size;

        // The path starts empty on every call, and each later rotation turns every petal added so
        // far.
        outputPath.reset();

        float strokeW = size * BrushBase.screenDensity;
        float radius = strokeW * 0.5f;
        float perimeter = (float) (strokeW * Math.PI);

        // 花びら数
        int petalCount = 4;
        float petalArcLen = perimeter / petalCount;

        float baseL = 0f;
        float lastLen = 0f;

        // Each petal takes 1/2, 2/3 or 5/6 of a quarter of the circumference. When less than half
        // a quarter would remain after it, the petal takes the whole rest of the arc instead.
        // Example: size 20 at density 1 gives a perimeter of about 62.83 and a quarter of about
        // 15.71, so a petal normally spans about 7.85 to 13.09.
        while (baseL < perimeter) {
            float len = petalArcLen * (0.5f + jitterRandom.nextInt(3) / 3f * 0.5f);
            if (baseL + len + petalArcLen * 0.5f > perimeter) {
                len = perimeter - baseL;
            }
            if (baseL + len > perimeter) {
                len = perimeter - baseL;
            }

            if (lastLen > 0) {
                // 前の花びらと今の花びらの半分ずつの弧長だけ回転
                float baseAngleL = lastLen + len;
                // The turn is half the previous petal's arc plus half the current one, converted
                // to degrees. This puts neighbouring petal axes that far apart on the circle.
                stampMatrix.setRotate(baseAngleL * 360.0f * 0.5f / perimeter, 0, 0);
                outputPath.transform(stampMatrix);
            }

            // 花びらの幅
            float baseSizeWidth = len * 0.6f;

            outputPath.moveTo(0, 0);

            // 花びら形状
            outputPath.quadTo(-baseSizeWidth * 0.5f, -radius * 0.4f, -baseSizeWidth * 0.5f, -radius * 0.7f);
            outputPath.quadTo(-baseSizeWidth * 0.5f, -radius * 1f, 0, -radius * 1f);
            outputPath.quadTo(baseSizeWidth * 0.5f, -radius * 1f, baseSizeWidth * 0.5f, -radius * 0.7f);
            outputPath.quadTo(baseSizeWidth * 0.5f, -radius * 0.4f, 0, 0);

            baseL += len;
            lastLen = len;
        }
    }
}
