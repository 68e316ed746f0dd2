package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * Argyle: a color-1 diamond filling each tile on a color-0 ground, so the ground between four
 * tiles forms the second diamond, and thin color-2 diagonals through the diamond centres.
 */
public final class CheckArgyleFill extends BasePattern {
    public CheckArgyleFill(Context context) {
        super(context);
        this.patternName = "CheckArgyle1Fill";
        this.sizeEnabled = true;
        this.sizeValue = 40.0f;
        this.sizeReset = 40.0f;
        this.sizeMin = 10.0f;
        this.sizeMax = 200.0f;
        this.colorsReset = new int[]{0xFF3F48CC, 0xFF00A2E8, 0xFFFFFFFF};
        this.colors = new int[]{0xFF3F48CC, 0xFF00A2E8, 0xFFFFFFFF};
        this.sizeBase = 21.0f;
        this.sampleColors = new int[]{0xFF505050, 0xFFB0B0B0, 0xFFFFFFFF};
    }

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode mode) {
        // The tile is s wide and 1.4·s high, so the diamonds are taller than wide.
        float s = (int) ((mode == RenderMode.SAMPLE ? this.sizeBase : this.sizeValue) * density);
        float h = (int) (s * 1.4f);
        int[] c = (mode == RenderMode.SAMPLE) ? this.sampleColors : this.colors;
        int angle = (mode == RenderMode.SAMPLE) ? 0 : (int) this.angleValue;
        Bitmap bitmap = Bitmap.createBitmap((int) s, (int) h, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);
        patternCanvas.drawColor(c[0]);
        Paint paint = new Paint(BasePattern.fillPaint);
        paint.setColor(c[1]);
        Path diamond = new Path();
        diamond.moveTo(s * 0.5f, 0.0f);
        diamond.lineTo(s, h * 0.5f);
        diamond.lineTo(s * 0.5f, h);
        diamond.lineTo(0.0f, h * 0.5f);
        diamond.close();
        patternCanvas.drawPath(diamond, paint);
        Paint line = new Paint(BasePattern.strokePaint);
        line.setStrokeWidth(s * 0.03f);
        line.setColor(c[2]);
        // Corner to corner, so each line meets its copy in the next tile.
        patternCanvas.drawLine(0.0f, 0.0f, s, h, line);
        patternCanvas.drawLine(s, 0.0f, 0.0f, h, line);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, angle, (left + right) * 0.5f);
        shader.setLocalMatrix(matrix);
        Paint result = new Paint(BasePattern.fillPaint);
        result.setShader(shader);
        return result;
    }
}
