package app.fill;

import app.ads.BrushHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Camel check: color 0 ground, three color-1 bands crossing in the middle of the tile, a thin
 * color-2 line at a quarter and a thin color-3 line through the middle band. Where two bands of
 * one colour cross, the crossing shows the blend of that colour and the ground.
 */
public final class CheckBurberryFill extends BasePattern {
    public CheckBurberryFill(Context context) {
        super(context);
        this.patternName = "CheckBurberry1Fill";
        this.sizeEnabled = true;
        this.sizeValue = 60.0f;
        this.sizeReset = 60.0f;
        this.sizeMin = 10.0f;
        this.sizeMax = 200.0f;
        this.colorsReset = new int[]{0xFFC8A57A, 0xFF202020, 0xFFFFFFFF, 0xFFED1C24};
        this.colors = new int[]{0xFFC8A57A, 0xFF202020, 0xFFFFFFFF, 0xFFED1C24};
        this.sizeBase = 42.0f;
        this.sampleColors = new int[]{0xFFB0B0B0, 0xFF303030, 0xFFFFFFFF, 0xFF707070};
    }

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode mode) {
        float s = (int) ((mode == RenderMode.SAMPLE ? this.sizeBase : this.sizeValue) * density);
        int[] c = (mode == RenderMode.SAMPLE) ? this.sampleColors : this.colors;
        int angle = (mode == RenderMode.SAMPLE) ? 0 : (int) this.angleValue;
        Bitmap bitmap = Bitmap.createBitmap((int) s, (int) s, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);
        patternCanvas.drawColor(c[0]);
        Paint line = new Paint(BasePattern.strokePaint);
        line.setStrokeCap(Paint.Cap.BUTT);
        // The three bands are 6% wide with 4% gaps, centred on the middle of the tile.
        line.setStrokeWidth(s * 0.06f);
        for (int i = -1; i <= 1; i++) {
            float p = s * (0.5f + i * 0.1f);
            line.setColor(c[1]);
            patternCanvas.drawLine(p, 0.0f, p, s, line);
            patternCanvas.drawLine(0.0f, p, s, p, line);
        }
        line.setStrokeWidth(s * 0.015f);
        line.setColor(c[2]);
        patternCanvas.drawLine(s * 0.15f, 0.0f, s * 0.15f, s, line);
        patternCanvas.drawLine(0.0f, s * 0.15f, s, s * 0.15f, line);
        line.setColor(c[3]);
        patternCanvas.drawLine(s * 0.5f, 0.0f, s * 0.5f, s, line);
        patternCanvas.drawLine(0.0f, s * 0.5f, s, s * 0.5f, line);
        // The crossings of the outer bands are woven: half ground, half band.
        Paint cross = new Paint(BasePattern.fillPaint);
        cross.setColor(BrushHelper.blendColors(new int[]{c[0], c[1]}));
        for (int i = -1; i <= 1; i += 2) {
            for (int j = -1; j <= 1; j += 2) {
                float x = s * (0.5f + i * 0.1f), y = s * (0.5f + j * 0.1f);
                patternCanvas.drawRect(x - s * 0.03f, y - s * 0.03f, x + s * 0.03f, y + s * 0.03f, cross);
            }
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, angle, (left + right) * 0.5f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(BasePattern.fillPaint);
        paint.setShader(shader);
        return paint;
    }
}
