/*
 * Builds a fill paint from one motif, a circle unless a subclass overrides drawTile, set on a
 * diagonal grid. createPaint sizes a square tile from the size value and has drawTile fill the
 * shared path. It rotates that path by −a, using the same angle a that it later hands to
 * MatrixUtil.setRotation for the shader. It then stamps the path at seven offsets so copies that
 * cross the tile edges wrap without seams, and returns a paint with a repeating BitmapShader.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.zenbedex.art.painting.R;

public class CirclePrintPattern extends BasePattern {
    public CirclePrintPattern(Context context) {
        super(context);
        patternName = "PrintCircle1Fill";
        sizeEnabled = true;
        sizeValue = 30;
        sizeReset = 30;
        widthEnabled = true;
        widthValue = 70;
        widthReset = 70;
        widthMin = 10;
        labelLineWidth = context.getString(R.string.label_shape_rate);
        percentSymbol = "%";
        extraFlagH = true;
        colorsReset = new int[] {0xFF00A2E8};
        colors = new int[] {0xFF00A2E8};
        sizeBase = 18;
        widthBase = 70;
        sampleColors = new int[] {0xFF505050};
    }

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode renderMode) {
        float h = (renderMode == RenderMode.SAMPLE ? sizeBase : sizeValue) * density;
        // w is a percentage of the radius (the shape rate, minimum 10), so it is not scaled by
        // density.
        float w = (int) (renderMode == RenderMode.SAMPLE ? widthBase : widthValue);
        int c = (renderMode == RenderMode.SAMPLE ? sampleColors : colors)[0];
        float a = (int) (renderMode == RenderMode.SAMPLE ? 0 : angleValue);
        float r = 0.5f * h;
        // inset of the circle's 45° point from its bounding box
        float d = (float) (r - Math.sin(Math.toRadians(45.0)) * r);
        // 2h − 4d equals √2·h, which puts diagonal neighbours exactly h apart; for example, h = 30
        // gives r = 15, d ≈ 4.39 and a 42 px tile.
        int tileSize = (int) (h * 2.0f - 4.0f * d);
        Bitmap bitmap = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);
        Paint p = new Paint(fillPaint);
        // Turns the percentage into the motif radius; the defaults w = 70 and r = 15 give 10.5.
        drawTile(w * r / 100);
        matrix.setRotate(-a);
        path.transform(matrix);
        p.setColor(c);
        patternCanvas.save();
        patternCanvas.translate(r, r);
        patternCanvas.drawPath(path, p);
        patternCanvas.restore();
        // The stamps at (r, r) and at r + tileSize/2 on both axes form the diagonal grid; the
        // other five are the same centres shifted by ±tileSize, so parts cut off at one edge
        // reappear at the opposite edge.
        patternCanvas.save();
        patternCanvas.translate(1.5f * h - d * 2.0f, 1.5f * h - d * 2.0f);
        patternCanvas.drawPath(path, p);
        patternCanvas.restore();
        patternCanvas.save();
        patternCanvas.translate(1.5f * h - d * 2.0f, -0.5f * h + d * 2.0f);
        patternCanvas.drawPath(path, p);
        patternCanvas.restore();
        patternCanvas.save();
        patternCanvas.translate(-0.5f * h + d * 2.0f, 1.5f * h - d * 2.0f);
        patternCanvas.drawPath(path, p);
        patternCanvas.restore();
        patternCanvas.save();
        patternCanvas.translate(-0.5f * h + d * 2.0f, -0.5f * h + d * 2.0f);
        patternCanvas.drawPath(path, p);
        patternCanvas.restore();
        patternCanvas.save();
        patternCanvas.translate(r, 2.5f * h - 4.0f * d);
        patternCanvas.drawPath(path, p);
        patternCanvas.restore();
        patternCanvas.save();
        patternCanvas.translate(2.5f * h - 4.0f * d, r);
        patternCanvas.drawPath(path, p);
        patternCanvas.restore();
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, a, (left + right) * 0.5f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }

    /**
     * Fills the shared path with the motif centred on the origin, since createPaint translates to
     * each centre; r is the motif radius.
     */
    public void drawTile(float r) {
        path.reset();
        path.addCircle(0, 0, r, Path.Direction.CW);
    }
}
