/*
 * Keeps AlphaShape1Brush's path and spacing and overrides only the name and sizing, after super
 * runs so that these values replace the parent's.
 */
package app.brush;

import android.content.Context;

/**
 * 形状Alpha笔刷变体2 — 继承AlphaShape1Brush
 *
 * 与变体1的区别：
 * 1. 默认尺寸为20（比变体1的10更大）
 * 2. 尺寸范围扩大（最小2、最大100、步长2）
 * 3. 预览尺寸从4增大到6
 */
public final class AlphaShape2Brush extends AlphaShape1Brush {

    public AlphaShape2Brush(Context context) {
        super(context);
        brushName = "AlphaShape2Brush";
        size = 20;
        defaultSize = size;
        minSize = 2;
        maxSize = 100;
        sizeStep = 2;
        brushSize = 6.0F;
    }
}
