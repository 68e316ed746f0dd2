/*
 * Draws a two-colour tartan tile and returns a repeating, rotated shader paint built from it. The
 * tile's top-left quarter is colors[0], its bottom-right quarter colors[1], and the other two
 * quarters their blend. Thin lines at 1/4 and 3/4 of the tile change colour in each quarter, and
 * squares at the crossings are set last. The class is not final; CheckTartan4Fill extends it and
 * keeps its palette.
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
public class CheckTartan3Fill extends CheckTartan1Fill {

    /**
     * Two-colour palette with grey sample colours.
     */
    public CheckTartan3Fill(Context context) {
        super(context);
        this.patternName = "CheckTartan3Fill";
        this.colorsReset = new int[]{0xFFEFE4B0, 0xFFB97A57, };
        this.colors = new int[]{0xFFEFE4B0, 0xFFB97A57, };
        this.sampleColors = new int[]{0xFFD0D0D0, 0xFF707070, };
    }

    @Override
    public Paint createPaint(float left, float top, float right, float bottom, RenderMode mode) {
        // Tile edge in pixels; SAMPLE mode uses sizeBase and angle 0.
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
        // Lines are 3% of the tile wide, for example 3 px on a 100 px tile.
        line.setStrokeWidth(width*0.03f);

        // 左上角大交叉线
        line.setColor(colors[0]);
        // Lines in colors[0] inside the two blended quarters: x = 0.75w in the top-right quarter
        // and y = 0.75w in the bottom-left quarter.
        patternCanvas.drawLine(width*0.75f, 0, width*0.75f, width*0.5f, line);
        patternCanvas.drawLine(0, width*0.75f, width*0.5f, width*0.75f, line);
        // 右下角大交叉线
        line.setColor(BrushHelper.blendColors(new int[]{colors[0], colors[1]}));
        // Blended lines inside the solid quarters, so each stripe contrasts with the quarter it
        // crosses.
        patternCanvas.drawLine(width*0.25f, 0, width*0.25f, width*0.5f, line);
        patternCanvas.drawLine(0, width*0.25f, width*0.5f, width*0.25f, line);
        patternCanvas.drawLine(width*0.75f, width*0.5f, width*0.75f, width, line);
        patternCanvas.drawLine(width*0.5f, width*0.75f, width, width*0.75f, line);
        // 大线交叉
        line.setColor(colors[1]);
        // These finish the 1/4 stripes through the blended quarters in colors[1], so every stripe
        // runs the full tile.
        patternCanvas.drawLine(width*0.25f, width*0.5f, width*0.25f, width, line);
        patternCanvas.drawLine(width*0.5f, width*0.25f, width, width*0.25f, line);

        // 小线交叉
        float idx = line.getStrokeWidth();
        patternCanvas.drawLine(width*0.25f-idx*0.5f, width*0.25f, width*0.25f+idx*0.5f, width*0.25f, line);
        patternCanvas.drawLine(width*0.75f-idx*0.5f, width*0.75f, width*0.75f+idx*0.5f, width*0.75f, line);

        line.setColor(BrushHelper.blendColors(new int[]{colors[0], colors[1]}));
        // Crossings inside the blended quarters become blended squares.
        patternCanvas.drawLine(width*0.75f-idx*0.5f, width*0.25f, width*0.75f+idx*0.5f, width*0.25f, line);
        patternCanvas.drawLine(width*0.25f-idx*0.5f, width*0.75f, width*0.25f+idx*0.5f, width*0.75f, line);

        // This overwrites the colors[1] square drawn at (0.75w, 0.75w), so that crossing ends up
        // colors[0].
        line.setColor(colors[0]);
        patternCanvas.drawLine(width*0.75f-idx*0.5f, width*0.75f, width*0.75f+idx*0.5f, width*0.75f, line);



        // Repeats the tile in both directions and rotates it through the shared matrix, as in the
        // other tartan fills.
        Shader shader = new BitmapShader(dst, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        float cx = (left+right)*0.5f;
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, angle, cx);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }


}
