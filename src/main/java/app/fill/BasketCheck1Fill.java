/*
 * Paints a basket-weave tile, two scaled sizes square, with four lines in each quarter: horizontal
 * in the top-left and bottom-right quarters, vertical in the other two. It returns a fill Paint
 * that repeats the tile through a BitmapShader placed by the shared matrix.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

public class BasketCheck1Fill extends BasePattern {

    public BasketCheck1Fill(Context context) {
        super(context);

        patternName = "JpBasketCheck1Fill";

        sizeEnabled = true;
        sizeValue = sizeReset = 30.0f;

        colorsReset = new int[]{-14503604};
        colors = new int[]{-14503604};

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
        RenderMode renderModeSample = RenderMode.SAMPLE;
        float fd1 = (renderMode == renderModeSample ? sizeBase : sizeValue) * density;
        int iColor = 0;
        int first = renderMode == renderModeSample ? sampleColors[0] : colors[0];
        // The angle is truncated to whole degrees, and SAMPLE mode ignores it.
        float angleI = (int) (renderMode == renderModeSample ? 0.0f : angleValue);

        float fd2 = 2.0f * fd1;
        Bitmap bitmap = Bitmap.createBitmap((int) fd2, (int) fd2, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);

        // Each line is an eighth of the quarter side wide, and the five gaps share what is left:
        // with fd1 = 30, fd32 = 3.75 and fd5 = (30 - 15) / 5 = 3.
        float fd32 = fd1 * 0.125f;
        float fd5 = (fd1 - (4.0f * fd32)) / 5.0f;
        Paint paint2 = new Paint(strokePaint);
        paint2.setStrokeCap(Paint.Cap.BUTT);
        paint2.setStrokeWidth(fd32);
        paint2.setColor(first);

        // Four lines per quadrant, alternating horizontal and vertical blocks
        while (iColor < 4) {
            iColor++;

            float floa = (fd32 + fd5) * iColor;

            // Line centres step by fd32 + fd5 and sit half a width back, so each line ends one gap
            // short of the next: for fd1 = 30 they fall at 4.875, 11.625, 18.375 and 25.125.
            float fd6 = floa - (0.5f * fd32);
            patternCanvas.drawLine(0.0f, fd6, fd1, fd6, paint2);
            patternCanvas.drawLine(fd6, fd1, fd6, fd2, paint2);
            patternCanvas.drawLine(fd1, fd6 + fd1, fd2, fd6 + fd1, paint2);
            patternCanvas.drawLine(fd6 + fd1, 0.0f, fd6 + fd1, fd1, paint2);
        }

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(f2, f4, 0.5f, matrix, angleI, (f + f3) * 0.5f);
        bitmapShader.setLocalMatrix(matrix);
        Paint paint3 = new Paint(fillPaint);
        paint3.setShader(bitmapShader);
        return paint3;
    }

}
