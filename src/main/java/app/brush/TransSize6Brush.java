/*
 * Draws each stamp at its given shape with opacity rising linearly to 255 at t = 0.5 and back to 0
 * at t = 1, so t = 0.25 and t = 0.75 both give 127; it overrides only drawStamp of
 * TransSize4Brush.
 */
package app.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

// 変化サイズ 6_過渡アルファーチャンネル
public final class TransSize6Brush extends TransSize4Brush {

    public TransSize6Brush(Context context) {
        super(context);
        brushName = "TransSize6Brush";
    }

    // スタンプの描画（過渡透明度モード）
    // t が 0→0.5 で透明度 0→1.0、0.5→1.0 で 1.0→0 に戻す（入りと抜きの両方を見せる）
    @Override
    public final void drawStamp(float t, Canvas canvas, Path shape, float r,
                                Paint stampPaint, BrushBase.RenderMode renderMode) {
        float alpha = (t <= 0.5f) ? (t * 2f) : (2f - t * 2f);
        stampPaint.setAlpha((int) (alpha * 255));
        canvas.drawPath(shape, stampPaint);
    }
}
