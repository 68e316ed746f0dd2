/*
 * Defines a four-pointed star stamp with a circle at its center for the two-layer colors brush,
 * drawn once as a base layer and once as a decoration layer, and sets how each layer is blurred.
 * The base star reaches √2 times further than the decoration star. The decoration paint is also
 * recolored to a gray derived from its own alpha.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ColorsShine1Brush extends ColorsCircle1Brush {

    public ColorsShine1Brush(Context context) {
        super(context);
        brushName       = "ColorsShine1Brush";
        hasMirror       = true;
        angleEnabled    = true;
        rangeTransformEnabled = true;
        defaultSize      = 40;    // 目标值
        sampleSize      = 22;   // 采样半径
        sampleDeviation     = 3;
        sampleBlur      = 1.3f; // 模糊系数
    }

    @Override
    public final void buildStampPaths(Path baseOnly, Path decoOnly, RenderMode renderMode) {
        // 采样用缩小 r，画布用完整 r
        float nSize  = renderMode == RenderMode.SAMPLE ? sampleSize : size;
        float r = nSize * screenDensity * 0.5f;
        // s is r × √2, so the base star's tips reach about 1.41 r; e.g. size 40 at screenDensity 3
        // gives an r of 60 and an s of about 84.9 px.
        float s = r * (float)Math.sqrt(2);
        baseOnly.reset();
        // The outline alternates tips at distance s with inner corners at 0.08 s on the diagonals,
        // returns to its start, and gets a circle of radius 0.23 s added at the center.
        baseOnly.moveTo(-0.08f * s, -0.08f * s);
        baseOnly.lineTo(0f, -1f * s);
        baseOnly.lineTo(0.08f * s, -0.08f * s);
        baseOnly.lineTo(1f * s, 0);
        baseOnly.lineTo(0.08f * s, 0.08f * s);
        baseOnly.lineTo(0f, 1f * s);
        baseOnly.lineTo(-0.08f * s, 0.08f * s);
        baseOnly.lineTo(-1f * s, 0);
        baseOnly.lineTo(-0.08f * s, -0.08f * s);
        baseOnly.addCircle(0, 0, 0.23f * s, Path.Direction.CW);

        decoOnly.reset();
        // The decoration layer repeats the same outline, scaled by r instead of s.
        nSize  = renderMode == RenderMode.SAMPLE ? sampleSize : size;
        r = nSize * screenDensity * 0.5f;
        decoOnly.moveTo(-0.08f * r, -0.08f * r);
        decoOnly.lineTo(0f, -1f * r);
        decoOnly.lineTo(0.08f * r, -0.08f * r);
        decoOnly.lineTo(1f * r, 0);
        decoOnly.lineTo(0.08f * r, 0.08f * r);
        decoOnly.lineTo(0f, 1f * r);
        decoOnly.lineTo(-0.08f * r, 0.08f * r);
        decoOnly.lineTo(-1f * r, 0);
        decoOnly.lineTo(-0.08f * r, -0.08f * r);
        decoOnly.addCircle(0, 0, 0.23f * r, Path.Direction.CW);
    }

    // 装饰层向外扩散模糊
    @Override
    public final void applyOuterBlur(Paint paint, float sizeDp, float shadow, int style, float stampFactor) {
        int argbDec = paint.getColor();
        int a = Color.alpha(argbDec);// 取出 strokeColor 的 Alpha 值
        int brightnessBoost = 80;       // 亮度提升幅度
        // e.g. alpha 200 gives min(255, 280) = 255, which is white; alpha 100 gives a gray of 180.
        int brighterValue = Math.min(255, a + brightnessBoost);// 保持 alpha 不变，RGB 设为 alpha 提升后的值（0-255 之间）

        paint.setColor(Color.argb(Color.alpha(argbDec), brighterValue, brighterValue, brighterValue));

        float outerBlurFactor = 0.02f;
        // The radius grows with size and shadow plus a fixed 2% floor; e.g. size 40, density 3,
        // stampFactor 1 and shadow 0 give 2.4 px.
        float outerBlur = sizeDp * screenDensity * stampFactor * (shadow / 100.0f + outerBlurFactor);
        paint.setMaskFilter(new BlurMaskFilter(outerBlur, toBlurStyle(style)));
    }

    // 底层向内扩散模糊
    @Override
    public final void applyInnerBlur(Paint paint, float sizeDp, float shadow, int style, float stampFactor) {

        float innerBlurFactor = 0.05f;
        // Same as the outer blur but with a 5% floor, e.g. 6 px for size 40 at density 3 with
        // shadow 0 and stampFactor 1.
        float innerBlur = sizeDp * screenDensity * stampFactor * (shadow / 100.0f + innerBlurFactor);
        paint.setMaskFilter(new BlurMaskFilter(innerBlur, toBlurStyle(style)));
    }
}
