/*
 * Configures a brush drawn as two concentric blurred circles. The outer circle is sized by the
 * shadow setting, and the inner one stays a fixed fraction of the size. buildShapePaths builds
 * both circles from the current or sample size. applyBlur gives each circle's paint its own blur
 * radius.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenbedex.art.painting.R;

// 星抽象 1_アルファーチャンネル
public class MultiStar1Brush extends MultiBasicBrush {

    public MultiStar1Brush(Context context) {
        super(context);
        brushName = "MultiStar1Brush";

        // ブラシのデフォルト値
        size = 40f;
        defaultSize = 40f;
        minSize = 2;
        maxSize = 100;
        sizeStep = 1;
        alpha = 0;
        defaultAlpha = 0;

        shapeRateEnabled = false;
        randomAngleEnabled = false;
        hasBlurType = false;

        shadowEnabled = true;
        shadow = 70;
        defaultShadow = 70;
        minShadow = 1;
        maxShadow = 300;

        blurLabel = context.getString(R.string.label_shine);
        randomAngleUnit = "%";

        defaultColors = new int[] {
                //外縁
                -16735512,
                //中心
                -1
        };
        colors = new int[]{
                //外縁
                -16735512,
                //中心
                -1
        };
        sampleSize = 20;
        sampleAlpha = 0;

        colors2 = new int[]{
                //外縁
                -11513776,
                //中心
                -1
        };
    }

    @Override
    public void buildShapePaths(Path[] outPaths, RenderMode renderMode) {
        float blurVal = renderMode == RenderMode.SAMPLE ?
                sampleSize : size;
        float shadowVal = renderMode == RenderMode.SAMPLE ?
                defaultShadow : shadow;
        float base = blurVal * BrushBase.screenDensity;

        // path[0]: 外輪郭円
        outPaths[0].reset();
        // The outer radius is (shadow + 50)% of half the scaled size. Shadow 70 with size 40 at
        // density 1 gives 24, and the 1..300 shadow range spans 0.51 to 3.5 times half the size.
        outPaths[0].addCircle(0, 0, (shadowVal + 50f) / 100f * base / 2.0f, Path.Direction.CW);

        // path[1]: 内輪郭円
        outPaths[1].reset();
        // The inner circle stays at a quarter of the scaled size, 10 for size 40.
        outPaths[1].addCircle(0, 0, base * 0.5f / 2.0f, Path.Direction.CW);
    }

    @Override
    public void applyBlur(Paint[] outPaints, float blurVal, float shapeRate, int style, float rate) {
        float base = blurVal * BrushBase.screenDensity;
        // The outer blur is (shapeRate + 50)% of 40% of the scaled size, times rate; with rate 1,
        // size 40 and shapeRate 70 it is 19.2.
        outPaints[0].setMaskFilter(new BlurMaskFilter((shapeRate + 50f) / 100f * base * 0.4f * rate, BlurMaskFilter.Blur.NORMAL));
        // path[1]（内輪郭円）は shapeRate に左右されないようにハードコードでぼかしを設定
        float innerBlur = base * 0.5f * 0.2f * rate;
        // The inner blur is 10% of the scaled size times rate, so 4 for size 40 at rate 1.
        outPaints[1].setMaskFilter(new BlurMaskFilter(innerBlur, BlurMaskFilter.Blur.NORMAL));
    }
}
