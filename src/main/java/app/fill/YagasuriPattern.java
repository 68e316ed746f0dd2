package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * Arrow-feather stripes: columns of color-0 chevrons on a color-1 ground, each column shifted
 * half a chevron against its neighbour.
 */
public final class YagasuriPattern extends BasePattern {
    public YagasuriPattern(Context context) {
        super(context);
        patternName = "JpYagasuri1v2Fill";
        sizeEnabled = true;
        sizeValue = 30;
        sizeReset = 30;
        colorsReset = new int[] {0xFFA349A4, 0xFFFFFFFF};
        colors = new int[] {0xFFA349A4, 0xFFFFFFFF};
        sampleColors = new int[] {0xFF505050, 0xFFFFFFFF};
    }

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode renderMode) {
        // A column is w wide; the tile holds two columns and one 2w-high period of each.
        float w = (int) ((renderMode == RenderMode.SAMPLE ? sizeBase : sizeValue) * density);
        int[] c = renderMode == RenderMode.SAMPLE ? sampleColors : colors;
        float a = (int) (renderMode == RenderMode.SAMPLE ? 0 : angleValue);
        float h = 2 * w;
        Bitmap bitmap = Bitmap.createBitmap((int) (2 * w), (int) h, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);
        patternCanvas.drawColor(c[1]);
        Paint p = new Paint(fillPaint);
        p.setColor(c[0]);
        // The chevron's upper edge dips from the column sides to its middle; the lower edge is the
        // same line half a period lower.
        Path feather = new Path();
        feather.moveTo(0, 0);
        feather.lineTo(w * 0.5f, h * 0.25f);
        feather.lineTo(w, 0);
        feather.lineTo(w, h * 0.5f);
        feather.lineTo(w * 0.5f, h * 0.75f);
        feather.lineTo(0, h * 0.5f);
        feather.close();
        patternCanvas.drawPath(feather, p);
        // The second column starts half a period lower; its part below the tile is drawn again a
        // period higher.
        patternCanvas.save();
        patternCanvas.translate(w, h * 0.5f);
        patternCanvas.drawPath(feather, p);
        patternCanvas.translate(0, -h);
        patternCanvas.drawPath(feather, p);
        patternCanvas.restore();
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, a, (left + right) * 0.5f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }
}
