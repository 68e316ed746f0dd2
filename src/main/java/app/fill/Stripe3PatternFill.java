/*
 * Draws stripes whose bands fade to transparent at their top and bottom edges, and returns them as
 * a repeating shader paint. Each band gets a vertical LinearGradient of its color, and every band
 * follows its own gap, with no separate pad. Width and gap are truncated to whole pixels, so the
 * band positions fall on pixel rows.
 */
package app.fill;

import static app.fill.BasePattern.RenderMode.SAMPLE;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public final class Stripe3PatternFill extends Stripe1Fill {
  public Stripe3PatternFill(final Context context) {
    super(context);
    patternName = "Stripe3v2Fill";
  }

  @Override
  public final Paint createPaint(final float x, final float y, final float width, final float height, final RenderMode mode) {
    //線幅
    float value = mode == SAMPLE ? widthBase : widthValue;
    value = (int)(value * density);
    //目地
    int gap_x = (int)((mode == SAMPLE ? rotationExtra : rotationValue) * density);
    //角度値
    float angle = (int)(mode == SAMPLE ? 0 : angleValue);
    //色数
    int count = (int)(mode == SAMPLE ? countExtra : countValue);
    //色
    int[] colorsI = new int[count];
    for (int i = 0; i < count; i ++) {
      colorsI[i] = mode == SAMPLE ? sampleColors[i] : colors[i];
    }
    //サンプルはをひとつひとつの実用は固定に
    float w = 10 * density;
    //パターン作成
    Bitmap pattern_bitmap = Bitmap.createBitmap((int) w, (int)((value + gap_x) * count), Bitmap.Config.ARGB_8888);
    patternCanvas.setBitmap(pattern_bitmap);
    Paint paint = new Paint(fillPaint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    for (int i = 0; i < count; i ++) {
      // Band i follows i + 1 gaps. With width 4, gap 2 and count 2, the bands cover 2 to 6 and 8
      // to 12, and the tile is (4 + 2) × 2 = 12 tall.
      float y1 = value * i + gap_x * (i + 1);
      float y2 = y1 + value;
      int color = colorsI[i];
      // Four colors with null positions are spaced evenly. Alpha rises from 0 over the first third
      // of the band, stays full through the middle third, and falls back to 0 over the last.
      int[] grad_color = { Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)), color, color, Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)) };
      paint.setShader(new LinearGradient(0, y1, 0, y2, grad_color, null, Shader.TileMode.CLAMP));
      patternCanvas.drawRect(0, y1, w, y2, paint);
    }
    //セット
    Shader shader = new BitmapShader(pattern_bitmap, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);
    MatrixUtil.setRotation(y, height, 0.5f, matrix, angle, (x + width) * 0.5f);
    shader.setLocalMatrix(matrix);
    Paint p = new Paint(fillPaint);
    p.setShader(shader);
    return p;
  }
}
