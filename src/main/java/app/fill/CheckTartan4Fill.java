/*
 * Builds the same quartered two-colour tile as CheckTartan3Fill and reuses its palette. Its lines
 * are thicker, though, and lie only at 3/4 of the tile. The result is returned as a repeating
 * paint rotated by the angle setting.
 */
package app.fill;

import app.ads.BrushHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * 苏格兰呢栅格对比花样
 */
public final class CheckTartan4Fill extends CheckTartan3Fill {

    /**
     * Only the name changes; the colours, reset colours and sample colours come from the parent
     * constructor.
     */
    public CheckTartan4Fill(Context context) {
        super(context);
        this.patternName = "CheckTartan4Fill";
    }

    @Override
    public Paint createPaint(float left, float top, float right, float bottom, RenderMode mode) {
        float width = mode == RenderMode.SAMPLE?this.sizeBase:this.sizeValue;
        width *= density;
        int[] colors = mode == RenderMode.SAMPLE ? this.sampleColors : this.colors;
        int angle = (int) (mode == RenderMode.SAMPLE ? 0 : this.angleValue);

        // 创建画布绘图
        Bitmap dst = Bitmap.createBitmap((int)width, (int)width, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(dst);

        // 混色填充
        patternCanvas.drawColor(BrushHelper.blendColors(new int[]{colors[0], colors[1], }));
        Paint tmp = new Paint(fillPaint);
        tmp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        // 左上角第一色
        tmp.setColor(colors[0]);
        patternCanvas.drawRect(0, 0, width*0.5f, width*0.5f, tmp);
        // 右下角第二色
        tmp.setColor(colors[1]);
        patternCanvas.drawRect(width*0.5f, width*0.5f, width, width, tmp);

        Paint line = new Paint(strokePaint);
        line.setStrokeCap(Paint.Cap.BUTT);
        line.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Lines are 8% of the tile wide, for example 8 px on a 100 px tile.
        line.setStrokeWidth(width*0.08f);

        // 左上角大交叉线
        line.setColor(colors[0]);
        // colors[0] lines at 0.75w run through the top-right and bottom-left blended quarters.
        patternCanvas.drawLine(width*0.75f, 0, width*0.75f, width*0.5f, line);
        patternCanvas.drawLine(0, width*0.75f, width*0.5f, width*0.75f, line);
        // 右下角大交叉线
        line.setColor(BrushHelper.blendColors(new int[]{colors[0], colors[1]}));
        // Blended lines at 0.75w run through the colors[1] quarter. The horizontal one is drawn
        // last, so it covers the crossing.
        patternCanvas.drawLine(width*0.75f, width*0.5f, width*0.75f, width, line);
        patternCanvas.drawLine(width*0.5f, width*0.75f, width, width*0.75f, line);

        // 小线交叉
        float idx = line.getStrokeWidth();
        // A square the size of the stroke width repaints the (0.75w, 0.75w) crossing in colors[0].
        line.setColor(colors[0]);
        patternCanvas.drawLine(width*0.75f-idx*0.5f, width*0.75f, width*0.75f+idx*0.5f, width*0.75f, line);



        // The tile repeats in both directions and the shared matrix rotates it around the bounds'
        // centre.
        Shader shader = new BitmapShader(dst, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        float cx = (left+right)*0.5f;
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, angle, cx);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }


}
