package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Linked weights: each tile is filled except for four quarter circles of radius half a tile at
 * its corners, which leaves a concave-sided weight whose points touch the neighbouring weights at
 * the tile edges.
 */
public final class WeightConnectPattern extends BasePattern {
    public WeightConnectPattern(Context context) {
        super(context);
        patternName = "JpWeightConnect1Fill";
        sizeEnabled = true;
        sizeValue = 30;
        sizeReset = 30;
        colorsReset = new int[] {0xFF22B14C};
        colors = new int[] {0xFF22B14C};
        sampleColors = new int[] {0xFF505050};
    }

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode renderMode) {
        float s = (int) ((renderMode == RenderMode.SAMPLE ? sizeBase : sizeValue) * density);
        int c = (renderMode == RenderMode.SAMPLE ? sampleColors : colors)[0];
        float a = (int) (renderMode == RenderMode.SAMPLE ? 0 : angleValue);
        Bitmap bitmap = Bitmap.createBitmap((int) s, (int) s, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);
        patternCanvas.drawColor(c);
        float r = s * 0.5f;
        // clearPaint cuts the corner circles out of the filled tile.
        patternCanvas.drawCircle(0, 0, r, clearPaint);
        patternCanvas.drawCircle(s, 0, r, clearPaint);
        patternCanvas.drawCircle(0, s, r, clearPaint);
        patternCanvas.drawCircle(s, s, r, clearPaint);
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, a, (left + right) * 0.5f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }
}
