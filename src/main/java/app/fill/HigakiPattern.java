/*
 * Draws a lattice of diagonal strokes in both directions on an h × h tile, in a single color, then
 * repeats and rotates the tile through a BitmapShader like the other patterns. Several strokes
 * extend past the tile's edges; each clipped piece matches a line drawn at the opposite edge, so
 * the repeat shows no seams.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public final class HigakiPattern extends BasePattern {
    public HigakiPattern(Context context) {
        super(context);
        patternName = "JpHigaki1Fill";
        sizeEnabled = true;
        sizeValue = 30;
        sizeReset = 30;
        widthEnabled = true;
        widthValue = 20;
        widthReset = 20;
        percentSymbol = "%";
        colorsReset = new int[] {0xFFB97A57};
        colors = new int[] {0xFFB97A57};
        widthBase = 20;
        sampleColors = new int[] {0xFF505050};
    }

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode renderMode) {
        float h = (int) ((renderMode == RenderMode.SAMPLE ? sizeBase : sizeValue) * density);
        int c = (renderMode == RenderMode.SAMPLE ? sampleColors : colors)[0];
        float a = (int) (renderMode == RenderMode.SAMPLE ? 0 : angleValue);
        float w = (int) (renderMode == RenderMode.SAMPLE ? widthBase : widthValue);
        Bitmap bitmap = Bitmap.createBitmap((int) h, (int) h, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);
        Paint p = new Paint(strokePaint);
        // Where strokes cross, the later one replaces the pixels instead of compositing over them,
        // so a translucent color doesn't build up at the crossings.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        p.setColor(c);
        // For example, h = 30 with w = 20 gives a stroke about 1.98 px wide.
        p.setStrokeWidth(0.33f * h * w / 100.0f);
        patternCanvas.drawLine(0, 0, h * 0.25f, h * 0.25f, p);
        patternCanvas.drawLine(h * 0.5f, 0, h * 1.25f, h * 0.75f, p);
        patternCanvas.drawLine(0, h * 0.5f, h * 0.25f, h * 0.75f, p);
        patternCanvas.drawLine(h * 0.5f, h * 0.5f, h, h, p);
        // This stroke starts above the tile and ends past its right edge; the part above matches
        // the line ending at (h, h), and the part to the right matches the line from (0, 0).
        patternCanvas.drawLine(h * 0.75f, h * -0.25f, h * 1.25f, h * 0.25f, p);
        patternCanvas.drawLine(0, h * 0.5f, h * 0.5f, 0, p);
        patternCanvas.drawLine(0, h, h * 0.75f, h * 0.25f, p);
        patternCanvas.drawLine(h * 0.25f, h * 1.25f, h * 0.75f, h * 0.75f, p);
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, a, (left + right) * 0.5f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }
}
