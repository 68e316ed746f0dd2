/*
 * Draws a two-by-two checkerboard tile in one colour and returns a fill Paint that repeats it.
 * Each cell is the scaled size times scale wide and the scaled size times interval tall. Both
 * sides are truncated and raised to at least (int) density. The tile becomes a repeating
 * BitmapShader placed by the shared matrix.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

public class Square1Fill extends BasePattern {

    public Square1Fill(Context context) {
        super(context);

        patternName = "PatternSquare1v2Fill";

        sizeEnabled = true;
        sizeValue = sizeReset = 30.0f;
        sizeMin = 5.0f;

        scaleEnabled = true;
        intervalEnabled = true;

        colorsReset = new int[]{-16735512};
        colors = new int[]{-16735512};

        sizeBase = 14.0f;
        sampleColors = new int[]{-11513776};
    }

    @Override
    public Paint createPaint(
            float f,
            float f2,
            float f3,
            float f4,
            BasePattern.RenderMode renderMode
    ) {
        RenderMode renderMode2 = RenderMode.SAMPLE;
        float f5 = (renderMode == renderMode2 ? sizeBase : sizeValue) * density;
        float f6 = renderMode == renderMode2 ? scaleExtra : scaleValue;
        float f7 = renderMode == renderMode2 ? intervalExtra : intervalValue;
        int first = renderMode == renderMode2 ? sampleColors[0] : colors[0];
        // The angle is truncated to whole degrees; SAMPLE mode uses 0 and the scaleExtra and
        // intervalExtra values instead.
        float f8 = (int) (renderMode == renderMode2 ? 0.0f : angleValue);

        int i = (int) (f6 * f5);
        int i6 = (int) (f5 * f7);
        float x1 = i;
        float fd1 = density;
        if (x1 < fd1) {
            i = (int) fd1;
        }
        float x2 = i6;
        float fd2 = density;
        if (x2 < fd2) {
            i6 = (int) fd2;
        }
        // The bitmap is two cells each way. With size 30, density 1, scale 1 and interval 1 it is
        // 60 by 60, and the rects are (0,0)-(30,30) and (30,30)-(60,60).
        Bitmap bitmap = Bitmap.createBitmap(i * 2, i6 * 2, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);
        Paint paint2 = new Paint(fillPaint);
        paint2.setColor(first);
        // Checkerboard: fill the top-left and bottom-right quarters of the tile
        float f10 = i * 2;
        float f11 = f10 * 0.5f;
        float f12 = i6 * 2;
        float f13 = f12 * 0.5f;
        // The other two quarters stay transparent, since a new bitmap starts with every pixel
        // transparent.
        patternCanvas.drawRect(0.0f, 0.0f, f11, f13, paint2);
        patternCanvas.drawRect(f11, f13, f10, f12, paint2);

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(f2, f4, 0.5f, matrix, f8, (f + f3) * 0.5f);
        bitmapShader.setLocalMatrix(matrix);
        Paint paint3 = new Paint(fillPaint);
        paint3.setShader(bitmapShader);

        return paint3;
    }

}
