/*
 * Draws a triangle fill: one triangle path is stamped at five offsets into a bitmap twice a
 * triangle's width and height, giving two rows. The second row is shifted a quarter tile, and
 * triangles cut at the edges join with their parts across the repeat. The size is the base of the
 * triangle, scaled by scale_x across and scale_y down. Sample mode uses sizeBase, the first sample
 * color and angle 0.
 */
package app.fill;

import static app.fill.BasePattern.RenderMode.SAMPLE;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

public final class TrianglePatternFill extends Square1Fill {
  public TrianglePatternFill(final Context context) {
    super(context);
    patternName = "PatternTriangle1v2Fill";
  }

  @Override
  public final Paint createPaint(final float x, final float y, final float width, final float height, final RenderMode mode) {
    //幅
    float size = mode == SAMPLE ? sizeBase : sizeValue;
    size *= density;
    //サイズX（横）
    float scale_x = mode == SAMPLE ? scaleExtra : scaleValue;
    //サイズY（縦）
    float scale_y = mode == SAMPLE ? intervalExtra : intervalValue;
    //色
    int color = mode == SAMPLE ? sampleColors[0] : colors[0];
    //角度値
    float angle = (int)(mode == SAMPLE ? 0 : angleValue);
    //パターン作成
    int pattern_x = (int)(size * scale_x);
    if (pattern_x < density) {
      pattern_x = (int)density;
    }
    // The height is size/2 × tan 60°, the height of an equilateral triangle. For size 30 that is
    // about 25.98, truncated to 25.
    int pattern_y = (int)(size * 0.5f * Math.tan(Math.toRadians(60.0)) * scale_y);
    if (pattern_y < density) {
      pattern_y = (int)density;
    }
    // Doubling makes room for two triangles across and two rows down.
    pattern_x *= 2;
    pattern_y *= 2;
    Bitmap pattern_bitmap = Bitmap.createBitmap(pattern_x, pattern_y, Bitmap.Config.ARGB_8888);
    patternCanvas.setBitmap(pattern_bitmap);

    Paint paint = new Paint(fillPaint);

    path.reset();
    // The apex is at (x/4, 0) and the base runs from (0, y/2) to (x/2, y/2), filling a quarter of
    // the tile.
    path.moveTo(pattern_x * 0.25f, 0);
    path.lineTo(pattern_x * 0.5f, pattern_y * 0.5f);
    path.lineTo(0, pattern_y * 0.5f);
    path.lineTo(pattern_x * 0.25f, 0);
    paint.setColor(color);
    patternCanvas.drawPath(path, paint);
    patternCanvas.save();
    patternCanvas.translate(pattern_x * 0.5f, 0);
    patternCanvas.drawPath(path, paint);
    // The second row starts at -x/4, so its triangles sit between those above. The part cut off on
    // the left matches the part of the triangle at 3x/4 that runs past the right edge.
    patternCanvas.translate(pattern_x * -0.75f, pattern_y * 0.5f);
    patternCanvas.drawPath(path, paint);
    patternCanvas.translate(pattern_x * 0.5f, 0);
    patternCanvas.drawPath(path, paint);
    patternCanvas.translate(pattern_x * 0.5f, 0);
    patternCanvas.drawPath(path, paint);
    patternCanvas.restore();

    //セット
    Shader shader = new BitmapShader(pattern_bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    MatrixUtil.setRotation(y, height, 0.5f, matrix, angle, (x + width) * 0.5f);
    shader.setLocalMatrix(matrix);
    Paint p = new Paint(fillPaint);
    p.setShader(shader);
    return p;
  }
}
