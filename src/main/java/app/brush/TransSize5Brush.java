/*
 * Draws each stamp at its given shape with opacity falling linearly from 255 at t = 0, through 127
 * at t = 0.5, to 0 at t = 1, overriding only drawStamp of TransSize3Brush and ignoring r and
 * renderMode.
 */
package app.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

// 変化サイズ 5_アルファーチャンネル
public final class TransSize5Brush extends TransSize3Brush {

    public TransSize5Brush(Context context) {
        super(context);
        brushName = "TransSize5Brush";
    }

    // スタンプの描画（透明度変化モード）
    // 透明度を (1 - t) に設定して描画。サイズは一定
    @Override
    public final void drawStamp(float t, Canvas canvas, Path shape, float r,
                                Paint stampPaint, BrushBase.RenderMode renderMode) {
        // 透明度設定: alpha = (1-t) * 255
        stampPaint.setAlpha((int) ((1.0f - t) * 255));
        // パス描画（サイズは固定）
        canvas.drawPath(shape, stampPaint);
    }
}
