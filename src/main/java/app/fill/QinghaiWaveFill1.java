/*
 * Fills a region with overlapping scallops, each made of three concentric arcs, repeated through a
 * rotated BitmapShader. A square mask of concentric rings is drawn into bitmap2 first. It is then
 * stamped four times into the half-height tile, and each stamp is preceded by punching out a full
 * circle, so later scallops cover the earlier ones. The drawing goes through patternCanvas, and
 * the shader uses this.matrix. Sample mode swaps in the base size, base width, sample colour and
 * zero angle.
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

public class QinghaiWaveFill1 extends BasePattern {

    public QinghaiWaveFill1(Context context) {
        super(context);
        this.patternName = "JpQinghaiWave1Fill";
        this.sizeEnabled = true;
        this.sizeValue = 30f;
        this.sizeReset = 30f;
        this.widthEnabled = true;
        this.percentSymbol = "%";
        this.colorsReset = new int[]{0xFF00A2E8};
        this.colors = new int[]{0xFF00A2E8};
        this.sampleColors = new int[]{0xFF505050};
    }

    @Override
    public Paint createPaint(float left, float top, float right, float bottom, RenderMode mode) {
        // Size is scaled by density and truncated to whole pixels, because it sets the bitmap
        // dimensions; for example, sizeValue 30 at density 2 gives 60, a 120x60 tile and a 120x120
        // mask.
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
        // Stroke is a percentage of one ring spacing (size/3); for example, width 50 at size 60
        // gives 50*20/100 = 10 px.
        paint.setStrokeWidth(stroke * (size / 3) / 100);
        // SRC writes the ring pixels directly instead of blending them with what is already in the
        // bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Each radius is pulled in by half the stroke, so the outer ring's edge stays within the
        // mask bitmap.
        float inset = paint.getStrokeWidth() * 0.5f;
        patternCanvas.drawCircle(size, size, size - inset, paint);
        patternCanvas.drawCircle(size, size, size * 2 / 3 - inset, paint);
        patternCanvas.drawCircle(size, size, size / 3 - inset, paint);

        // 绘制目标：裁剪出弧
        patternCanvas.setBitmap(bitmap);
        Paint paint2 = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        Paint paint3 = new Paint(fillPaint);
        paint3.setColor(Color.WHITE);
        paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Each stamp first clears a full circle with DST_OUT and then draws the mask over it, so a
        // newer scallop hides whatever earlier scallops lay beneath it; the top, left, right,
        // bottom order decides which one wins where they overlap.
        patternCanvas.drawCircle(size, size * 0.5f, size, paint3);
        // The -size/2 offset puts the ring centre at (size, size/2), the centre of the circle just
        // cleared.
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
