/*
 * Draws a basket-weave tile and returns a fill paint whose repeating BitmapShader tiles it.
 * createPaint makes a square bitmap twice the scaled pattern size and splits it into four
 * quadrants, each holding three parallel bars, with horizontal and vertical quadrants alternating.
 * Sample mode takes sizeBase, the first sample color and angle 0, while normal mode takes the
 * user's size, first color and angle.
 */
package app.fill;

import static app.fill.BasePattern.RenderMode.SAMPLE;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

public final class BasketCheckPatternFill extends BasketCheck1Fill {
  public BasketCheckPatternFill(final Context context) {
    super(context);
    patternName = "JpBasketCheck2Fill";
  }

  @Override
  public final Paint createPaint(final float x, final float y, final float width, final float height, final RenderMode mode) {
    //パターン値
    float value = mode == SAMPLE ? sizeBase : sizeValue;
    value *= density;
    //色
    int color = mode == SAMPLE ? sampleColors[0] : colors[0];
    //角度値
    float angle = (int)(mode == SAMPLE ? 0 : angleValue);
    //パターン作成
    int _value = (int)(value * 2);
    Bitmap pattern_bitmap = Bitmap.createBitmap(_value, _value, Bitmap.Config.ARGB_8888);
    patternCanvas.setBitmap(pattern_bitmap);
    // _w is the gap between bars: one quadrant side, minus three bars each 20% of it, split into
    // four gaps. For value 30, bars are 6 wide and each gap is (30 - 18) / 4 = 3.
    float _w = (value - (value * 0.2f) * 3) / 4;
    Paint paint = new Paint(strokePaint);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setStrokeWidth(value * 0.2f);
    paint.setColor(color);
    for (int i = 0; i < 3; i ++) {
      // Strokes are centred on their line, so y1 is the middle of bar i. For value 30 and i = 0,
      // y1 = 3 + 6 - 3 = 6, so the bar covers 3 to 9.
      float y1 = _w * (i + 1) + (value * 0.2f) * (i + 1) - (value * 0.2f * 0.5f);
      patternCanvas.drawLine(0, y1, value, y1, paint);
      patternCanvas.drawLine(y1, value, y1, value * 2, paint);
      patternCanvas.drawLine(value, y1 + value, value * 2, y1 + value, paint);
      patternCanvas.drawLine(y1 + value, 0, y1 + value, value, paint);
    }
    //セット
    Shader shader = new BitmapShader(pattern_bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    MatrixUtil.setRotation(y, height, 0.5f, matrix, angle, (x + width) * 0.5f);
    shader.setLocalMatrix(matrix);
    Paint p = new Paint(fillPaint);
    p.setShader(shader);
    return p;
  }
}
