/*
 * Sets up the two-layer colors brush to stamp a flat oval, 1.2 by 0.8 times the size, with random
 * angles and a nine-color palette. The decoration path is left empty.
 */
package app.brush;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * ColorsStone1Brush — 五彩石笔刷
 * 椭圆石块 + 多种颜色
 */
public class ColorsStone1Brush extends ColorsCircle1Brush {

    public ColorsStone1Brush(Context context) {
        super(context);
        this.brushName = "ColorsStone1Brush";
        hasMirror = false;
        angleEnabled    = true;
        rangeTransformEnabled = true;
        rangeTransform  = 50;    // 当前值
        defaultRangeTransform = 50;
        size       = 30;
        defaultSize      = 30;
        blur       = 2;
        defaultBlur      = 2;
        interval   = 1;
        defaultInterval  = 1;
        alpha      = 50;
        defaultAlpha     = 50;
        randomAngleEnabled = true;    // 角度随机
        deviation  = 9; // 串色笔刷数量
        defaultDeviation = 9; // 串色笔刷数量

        this.defaultColors = new int [] {
                0xFF505050,
                0xFFA0A0A0,
                0xFFD0D0D0,
                0xFF37474F,
                0xFF607D8B,
                0xFFB0BEC5,
                0xFF4E342E,
                0xFF795548,
                0xFFBCAAA4
        };

        // colors starts as a separate array holding the same values as defaultColors; preview
        // draws use the two sampleColors instead.
        this.colors = new int [] {
                0xFF505050,
                0xFFA0A0A0,
                0xFFD0D0D0,
                0xFF37474F,
                0xFF607D8B,
                0xFFB0BEC5,
                0xFF4E342E,
                0xFF795548,
                0xFFBCAAA4
        };

        sampleSize    = 18;  // 采样半径
        sampleBlur = 1.7f;                // 模糊系数
        sampleInterval = 1;       // 间隔系数
        sampleRangeTransform = 50;
        sampleDeviation    = 2;  //采样点个数
        sampleAlpha    = 30;

        sampleColors = new int[]{0xFF808080,0xFFB0B0B0};
    }

    @Override
    public void buildStampPaths(Path baseOnly, Path decoOnly, RenderMode renderMode) {
        // 采样用缩小尺寸，画布用完整尺寸
        float nSize  = renderMode == RenderMode.SAMPLE ? sampleSize : size;
        baseOnly.reset();
        // e.g. size 30 at screenDensity 3 gives a 108 by 72 px oval centered on the origin.
        float height = 0.8f * nSize * screenDensity; // 短边
        float width  = nSize * 1.2f * screenDensity; // 长边
        baseOnly.addOval(new RectF(width * -0.5f, -0.5f * height, width * 0.5f, height * 0.5f), Path.Direction.CW);

        // Only reset, so the decoration path holds no shape.
        decoOnly.reset();

    }

}
