/*
 * Sets up a flower stamp with five jagged petals, a centre disc, a short stem stroke and a cluster
 * of small dots, on top of MultiFlower1Brush. buildShapePaths fills four paths in the order
 * flower, centre, stem, dots. createTintedPaints returns four paints built from the two colours:
 * the flower fill, a darker blurred copy, a stem stroke and the centre fill. Every size in both
 * methods derives from the brush size times screen density, and the dots are placed randomly on
 * each build.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

// 花抽象 7_多色黄色花
public final class MultiFlower7Brush extends MultiFlower1Brush {

    public MultiFlower7Brush(Context context) {
        super(context);
        brushName = "MultiFlower7Brush";

        // 4つの異なるpath
        shapePaths = new Path[] {
                new Path(), // 花
                new Path(), // 花芯
                new Path(), // 茎
                new Path(), // 斑点
        };
        // 色の値
        defaultColors = new int[] {
                //メイン
                -1237980,
                //サブ
                -3584,
        };
        // A separate array from defaultColors with the same values, so edits to the live colours
        // leave the defaults intact.
        colors = new int[]{
                //メイン
                -1237980,
                //サブ
                -3584,
        };
        // ブラシのデフォルト値

        sampleSize = 20;
        sampleAlpha = 0;
        colors2 = new int[]{
                //花
                -6250336,
                //花芯
                -986896
        };
    }

    @Override
    public final Paint[] createTintedPaints(int[] colors, float densityScale) {
        Paint[] paintArray = new Paint[4];

        // 花
        paintArray[0] = new Paint(fillPaint);
        paintArray[0].setColor(colors[0]);
        paintArray[0].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // 花の影
        paintArray[1] = new Paint(fillPaint);
        // The shadow colour keeps the main colour's alpha and halves each RGB channel with
        // truncation, so a channel of 201 becomes 100.
        int shadowColor = Color.argb(Color.alpha(colors[0]),
                (int) (Color.red(colors[0]) * 0.5f),
                (int) (Color.green(colors[0]) * 0.5f),
                (int) (Color.blue(colors[0]) * 0.5f));
        paintArray[1].setColor(shadowColor);
        // Both this blur radius and the stem width below scale with densityScale times screen
        // density, at 10% and 7% of it.
        paintArray[1].setMaskFilter(new BlurMaskFilter(screenDensity * densityScale * 0.1f, BlurMaskFilter.Blur.NORMAL));
        paintArray[1].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // 茎
        paintArray[2] = new Paint(strokePaint);
        paintArray[2].setColor(colors[0]);
        paintArray[2].setStrokeWidth(densityScale * screenDensity * 0.07f);
        paintArray[2].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // 花芯
        paintArray[3] = new Paint(fillPaint);
        paintArray[3].setColor(colors[1]);
        paintArray[3].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        return paintArray;
    }

    @Override
    public final void buildShapePaths(Path[] paths, RenderMode renderMode) {
        // 現在のサイズ
        float size = (renderMode == RenderMode.SAMPLE ? sampleSize : this.size)
                * BrushBase.screenDensity;
        // 半径
        float sizeHalf = size * 0.5f;
        // 花びらの数
        float anglePI = 5f;
        //花の描画範囲
        float floverRate = (float) (size * Math.PI) / anglePI;
        // 花制限範囲
        float limitRate = floverRate * 0.04f;
        // 花びらの幅
        float random = 0;

        // --------------------------------------------------------------------------------
        // １つ目パス：花
        // --------------------------------------------------------------------------------
        paths[0].reset();
        // 花びら
        Path petalPath = new Path();
        Path scatterPath = new Path();
        // 花びら間の角度
        float angleStep = 360f / 5;

        // 回転行列設定
        MultiBasicBrush.rotateMatrix.setRotate(angleStep, 0, 0);
        // floverRate is a fifth of the circle's circumference; petals are 60% of it wide, and the
        // jag settings are 4% and 10% of it. Example: size 20 at density 1 gives a circumference
        // of about 62.83, floverRate ≈ 12.57 and a petal width ≈ 7.54.
        for (int i = 0; i < anglePI; i++) {
            // 花びらの幅
            random = 0.6f * floverRate;
            // 花びらの形状（パスはリセットせずに追加していく）
            petalPath.moveTo(0, 0);
            petalPath.quadTo(-random * 0.5f, -sizeHalf * 0.4f, -random * 0.5f, -sizeHalf * 0.7f);
            petalPath.quadTo(-random * 0.5f, -sizeHalf * 1f, 0, -sizeHalf * 1f);
            petalPath.quadTo(random * 0.5f, -sizeHalf * 1f, random * 0.5f, -sizeHalf * 0.7f);
            petalPath.quadTo(random * 0.5f, -sizeHalf * 0.4f, 0, 0);

            // The jagged copy of the petal outline, not the smooth one, is what goes into the
            // flower path.
            BrushBase.buildJaggedPath(scatterPath, petalPath, limitRate, floverRate * 0.1f);

            if(i == 0){
                paths[0].addPath(scatterPath);
            }else {
                // Turning everything already added by 72 degrees before adding the next copy
                // spaces the five copies evenly around the full circle. The latest copy points up,
                // along negative y.
                paths[0].transform(MultiBasicBrush.rotateMatrix);
                paths[0].addPath(scatterPath);
            }
        }

        // --------------------------------------------------------------------------------
        // ２つ目パス：花芯
        // --------------------------------------------------------------------------------
        paths[1].reset();
        // The centre disc radius is 17% of the scaled size, 3.4 for size 20.
        paths[1].addCircle(0, 0, size * 0.17f, Path.Direction.CW);

        // --------------------------------------------------------------------------------
        // ３つ目パス：茎
        // --------------------------------------------------------------------------------
        paths[2].reset();
        paths[2].moveTo(0, 0);
        // A single segment from the centre toward the upper left, one tenth of the scaled size
        // long on each axis.
        paths[2].lineTo(-sizeHalf * 0.2f, -sizeHalf * 0.2f);

        // --------------------------------------------------------------------------------
        // ４つ目パス：円点
        // --------------------------------------------------------------------------------
        paths[3].reset();

        int count = 20;
        for (int i = 0; i < count; i++) {
            // Each dot centre sits 12% to 39% of the radius up and to the left, in 3% steps, with
            // a radius of 1.5% to 4.5% of the radius. For a radius of 10, that means offsets of
            // 1.2 to 3.9 and dot radii of 0.15 to 0.45.
            float circleX = -0.12f * sizeHalf - MultiBasicBrush.random.nextInt(10) * sizeHalf
                    * 0.03f;
            float circleY = -0.12f * sizeHalf - MultiBasicBrush.random.nextInt(10) * sizeHalf
                    * 0.03f;
            float circleR = (MultiBasicBrush.random.nextInt(7) + 3) * sizeHalf * 0.005f;
            paths[3].addCircle(circleX, circleY, circleR, Path.Direction.CW);
        }
    }
}
