package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Lattice of fret motifs (a cross whose arms turn at right angles), one per tile, drawn as a
 * repeating bitmap shader. SayagataPattern extends this and adds the line width setting.
 */
public class TilePattern extends BasePattern {

    public TilePattern(Context context) {
        super(context);
        this.patternName = "JpSayagata1Fill";
        this.sizeEnabled = true;
        this.sizeValue = 30;
        this.sizeReset = 30;
        this.colorsReset = new int[] {0xFFA349A4};
        this.colors = new int[] {0xFFA349A4};
        this.sizeBase = 21;
        this.sampleColors = new int[] {0xFF505050};
    }

    @Override
    public Paint createPaint(float left, float top, float right, float bottom, RenderMode mode) {
        // The tile side is truncated to whole pixels; createBitmap rejects a side of 0.
        float t = (int) ((mode == RenderMode.SAMPLE ? sizeBase : sizeValue) * density);
        int color = mode == RenderMode.SAMPLE ? sampleColors[0] : colors[0];
        int angle = (int) (mode == RenderMode.SAMPLE ? 0F : angleValue);
        float u = t * 0.125F;
        Bitmap tile = Bitmap.createBitmap((int) t, (int) t, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(tile);
        Paint p = new Paint(strokePaint);
        p.setColor(color);
        p.setStrokeWidth(t * 0.08F);
        p.setStrokeCap(Paint.Cap.SQUARE);
        // One fret centred in the tile: four arms of 3/8 tile, each turning clockwise into a hook
        // of the same length. A quarter tile stays between neighbouring frets.
        path.reset();
        path.moveTo(7 * u, 1 * u);
        path.lineTo(4 * u, 1 * u);
        path.lineTo(4 * u, 7 * u);
        path.lineTo(1 * u, 7 * u);
        path.moveTo(7 * u, 7 * u);
        path.lineTo(7 * u, 4 * u);
        path.lineTo(1 * u, 4 * u);
        path.lineTo(1 * u, 1 * u);
        patternCanvas.drawPath(path, p);
        BitmapShader shader = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(top, bottom, 0.5F, matrix, angle, (left + right) * 0.5F);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }
}
