/*
 * Draws the same overlapping-scallop fill as its parent, but each scallop holds four concentric
 * arcs spaced a quarter of size apart. It reuses the parent's settings, patternCanvas and matrix,
 * and changes only the name. The mask is drawn into bitmap2 and stamped four times into the tile,
 * with a circle cleared before each stamp. The result is then tiled by a rotated BitmapShader.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public final class QinghaiWaveFill2 extends QinghaiWaveFill1 {

    public QinghaiWaveFill2(Context context) {
        super(context);
        this.patternName = "JpQinghaiWave2Fill";
    }

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode mode) {
        // Size becomes a whole-pixel count after scaling by density; for example, 30 at density 2
        // gives a 120x60 tile and a 120x120 mask.
        float size = (int) ((mode == RenderMode.SAMPLE ? sizeBase : sizeValue) * density); // 波纹宽度
        int color = (mode == RenderMode.SAMPLE ? sampleColors : colors)[0]; // 波纹颜色
        float angle = (int) (mode == RenderMode.SAMPLE ? 0 : angleValue); // 旋转角度
        float stroke = (int) (mode == RenderMode.SAMPLE ? this.widthBase : this.widthValue); // 线条粗细

        Bitmap bitmap = Bitmap.createBitmap((int) (size * 2), (int) size, Bitmap.Config.ARGB_8888);
        Bitmap bitmap2 = Bitmap.createBitmap((int) (size * 2), (int) (size * 2), Bitmap.Config.ARGB_8888);
        Paint paint;

        // 绘制使用掩模：通过圆形的边框得到弧
        patternCanvas.setBitmap(bitmap2);
        paint = new Paint(strokePaint);
        paint.setColor(color);
        // Stroke is a percentage of one ring spacing (size/4); for example, width 40 at size 80
        // gives 40*20/100 = 8 px.
        paint.setStrokeWidth(stroke * (size * 0.25f) / 100);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        float inset = paint.getStrokeWidth() * 0.5f;
        // The four radii are size, 3size/4, size/2 and size/4, each minus half the stroke, so the
        // outermost ring's edge stays inside the mask.
        patternCanvas.drawCircle(size, size, size - inset, paint);
        patternCanvas.drawCircle(size, size, size * 3 / 4 - inset, paint);
        patternCanvas.drawCircle(size, size, size / 2 - inset, paint);
        patternCanvas.drawCircle(size, size, size / 4 - inset, paint);

        // 绘制目标：裁剪出弧
        patternCanvas.setBitmap(bitmap);
        Paint paint2 = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        Paint paint3 = new Paint(fillPaint);
        paint3.setColor(Color.WHITE);
        paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // The order top, left, right, bottom matters: every stamp clears its circle with DST_OUT
        // before drawing, so later scallops overlap earlier ones.
        patternCanvas.drawCircle(size, size * 0.5f, size, paint3);
        patternCanvas.drawBitmap(bitmap2, 0, -size * 0.5f, paint2);

        patternCanvas.drawCircle(0, size, size, paint3); // 左半圆
        patternCanvas.drawBitmap(bitmap2, -1 * size, 0, paint2);

        patternCanvas.drawCircle(size * 2, size, size, paint3); // 右半圆
        patternCanvas.drawBitmap(bitmap2, size, 0, paint2);

        patternCanvas.drawCircle(size, size * 1.5f, size, paint3); // 下半圆
        patternCanvas.drawBitmap(bitmap2, 0, size * 0.5f, paint2);

        // 用得到的弧形图创建着色器
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(top, bottom, 0.5f, this.matrix, angle, (left + right) * 0.5f);
        shader.setLocalMatrix(this.matrix);
        Paint pattern = new Paint(fillPaint);
        pattern.setShader(shader);
        return pattern;
    }

}
