/*
 * Fills a region with overlapping diamonds, each holding four nested chevron lines, repeated
 * through a rotated BitmapShader. The chevrons are drawn once into a mask bitmap. Five diamonds
 * are then stamped into the tile, each after clearing its diamond outline, so later stamps cover
 * earlier ones. The shared path is reset and reused first for the chevrons and then for the
 * diamond outline. Sizing, colour and angle follow the parent class, including the sample-mode
 * substitutions.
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

public final class RhombusWaveFill1 extends QinghaiWaveFill1 {

    public RhombusWaveFill1(Context context) {
        super(context);
        this.patternName = "JpRhombusWave1Fill";
    }

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode mode) {
        float size = (int) ((mode == RenderMode.SAMPLE ? sizeBase : sizeValue) * density); // 波纹宽度
        int color = (mode == RenderMode.SAMPLE ? sampleColors : colors)[0]; // 波纹颜色
        float angle = (int) (mode == RenderMode.SAMPLE ? 0 : angleValue); // 旋转角度
        float stroke = (int) (mode == RenderMode.SAMPLE ? this.widthBase : this.widthValue); // 线条粗细

        Bitmap bitmap = Bitmap.createBitmap((int) (size * 2), (int) size, Bitmap.Config.ARGB_8888);
        Bitmap bitmap2 = Bitmap.createBitmap((int) (size * 2), (int) size, Bitmap.Config.ARGB_8888);
        Paint paint;

        // 绘制使用掩模：通过菱形路径绘制线
        patternCanvas.setBitmap(bitmap2);
        paint = new Paint(strokePaint);
        paint.setColor(color);
        // Stroke is a percentage of the quarter-size spacing between chevrons; for example, width
        // 40 at size 80 gives 8 px.
        paint.setStrokeWidth(stroke * (size * 0.25f) / 100);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        path.reset();
        // Every chevron rises from the bottom edge to an apex at x = size and falls back, with
        // arms of slope 1/2. The chevrons are therefore parallel, with apexes at y = 0, size/4,
        // size/2 and 3size/4. The outer chevron starts at x = -size so that it passes through (0,
        // size/2) and (2size, size/2).
        path.moveTo(-size, size);
        path.lineTo(size, 0);
        path.lineTo(size * 3, size);
        path.moveTo(-size * 0.5f, size);
        path.lineTo(size, size * 0.25f);
        path.lineTo(size * 2.5f, size);
        path.moveTo(0 * size, size);
        path.lineTo(size, size * 0.5f);
        path.lineTo(size * 2, size);
        path.moveTo(0.5f * size, size);
        path.lineTo(size, size * 0.75f);
        path.lineTo(size * 1.5f, size);
        patternCanvas.drawPath(path, paint);

        // 绘制目标
        patternCanvas.setBitmap(bitmap);
        Paint paint2 = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        Paint paint3 = new Paint(fillPaint);
        paint3.setColor(Color.WHITE);
        paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // 创建拼接图块的路径
        path.reset();
        path.moveTo(0, size * 0.5f);
        path.lineTo(size, 0);
        path.lineTo(size * 2, size * 0.5f);
        path.lineTo(size, size);
        path.lineTo(0, size * 0.5f);

        // 使用镂空效果绘制位图
        patternCanvas.save();
        // Together the translations centre the diamonds at (0,0) and (2size,0), then at the tile
        // middle (size, size/2), then at (0,size) and (2size,size). Each stamp clears the diamond
        // and draws the mask in the same frame.
        patternCanvas.translate(-1 * size, -size * 0.5f);
        patternCanvas.drawPath(path, paint3);
        patternCanvas.drawBitmap(bitmap2, 0, 0, paint2);
        patternCanvas.translate(2 * size, 0);
        patternCanvas.drawPath(path, paint3);
        patternCanvas.drawBitmap(bitmap2, 0, 0, paint2);
        patternCanvas.translate(-1 * size, size * 0.5f);
        patternCanvas.drawPath(path, paint3); // 第二行
        patternCanvas.drawBitmap(bitmap2, 0, 0, paint2);
        patternCanvas.translate(-1 * size, size * 0.5f);
        patternCanvas.drawPath(path, paint3);
        patternCanvas.drawBitmap(bitmap2, 0, 0, paint2);
        patternCanvas.translate(2 * size, 0);
        patternCanvas.drawPath(path, paint3);
        patternCanvas.drawBitmap(bitmap2, 0, 0, paint2);
        patternCanvas.restore();

        // 用得到的菱形图创建着色器
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(top, bottom, 0.5f, this.matrix, angle, (left + right) * 0.5f);
        shader.setLocalMatrix(this.matrix);
        Paint pattern = new Paint(fillPaint);
        pattern.setShader(shader);
        return pattern;
    }

}
