/*
 * Draws the hemp-leaf star lattice as strokes on one tile h tall and about h·√3 wide, in a single
 * color, then repeats and rotates that tile through a BitmapShader like the other patterns. The
 * stroke width follows from the size and the width percentage.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

public final class HempLeafPattern extends BasePattern {
    public HempLeafPattern(Context context) {
        super(context);
        patternName = "JpHempLeaf1Fill";
        sizeEnabled = true;
        sizeValue = 30;
        sizeReset = 30;
        widthEnabled = true;
        widthValue = 20;
        widthReset = 20;
        percentSymbol = "%";
        colorsReset = new int[] {0xFFFF7FBF};
        colors = new int[] {0xFFFF7FBF};
        widthBase = 20;
        sampleColors = new int[] {0xFF505050};
    }

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode renderMode) {
        float h = (int) ((renderMode == RenderMode.SAMPLE ? sizeBase : sizeValue) * density);
        int c = (renderMode == RenderMode.SAMPLE ? sampleColors : colors)[0];
        float a = (int) (renderMode == RenderMode.SAMPLE ? 0 : angleValue);
        float w = (int) (renderMode == RenderMode.SAMPLE ? widthBase : widthValue);
        float _h = 0.5f * h;
        // width of one tile of the 60° hexagonal lattice
        float tileWidth = (float) Math.round(_h / Math.tan(Math.toRadians(30.0)) * 2.0);
        int tileHeight = (int) h;
        // tileWidth = h·√3 rounded to whole pixels. For example, h = 60 gives 103.92, so the bitmap is 104 px wide.
        Bitmap bitmap = Bitmap.createBitmap((int) tileWidth, tileHeight, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);
        // The paint is a stroke paint, so the path is drawn as lines and not filled.
        Paint p = new Paint(strokePaint);
        p.setColor(c);
        // The width percentage scales a quarter of the tile height; h = 30 with w = 20 gives 1.5
        // px.
        p.setStrokeWidth(0.25f * h * w / 100.0f);
        path.reset();
        // Points sit at y = 0, _h or h, with x in sixths of tileWidth, so every slanted segment
        // runs at about 30° or 60°.
        path.moveTo(0, _h);
        // The path outlines four parallelograms, one in each quarter of the tile, joined at shared
        // corners and each running from the mid-height edge points to the top or bottom edge.
        path.lineTo(tileWidth / 6.0f, 0);
        path.lineTo(tileWidth * 0.5f, 0);
        path.lineTo(tileWidth / 3.0f, _h);
        path.lineTo(0, _h);
        path.lineTo(tileWidth * 0.5f, 0);
        path.lineTo(tileWidth * 5.0f / 6.0f, 0);
        path.lineTo(tileWidth, _h);
        path.lineTo(tileWidth * 2.0f / 3.0f, _h);
        path.lineTo(tileWidth * 0.5f, 0);
        path.lineTo(tileWidth, _h);
        path.lineTo(tileWidth * 5.0f / 6.0f, h);
        path.lineTo(tileWidth * 0.5f, h);
        path.lineTo(tileWidth * 2.0f / 3.0f, _h);
        path.lineTo(tileWidth, _h);
        path.lineTo(tileWidth * 0.5f, h);
        path.lineTo(tileWidth / 6.0f, h);
        path.lineTo(0, _h);
        path.lineTo(tileWidth / 3.0f, _h);
        path.lineTo(tileWidth * 0.5f, h);
        path.lineTo(0, _h);
        // Vertical lines lie on both side edges and on the centre line; a stroke on an edge loses
        // the half that falls outside the bitmap, and the same line in the neighbouring tile
        // supplies it, just as for the horizontal runs at y = 0 and y = h.
        path.moveTo(0, 0);
        path.lineTo(0, h);
        path.moveTo(tileWidth * 0.5f, 0);
        path.lineTo(tileWidth * 0.5f, h);
        path.moveTo(tileWidth, 0);
        path.lineTo(tileWidth, h);
        patternCanvas.drawPath(path, p);
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, a, (left + right) * 0.5f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }
}
