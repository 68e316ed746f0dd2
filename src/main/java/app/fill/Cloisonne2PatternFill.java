/*
 * Outline variant of the circle tile: it strokes the same centred circle and four corner circles
 * on a single bitmap. The stroke width is a percentage given by the width setting, and the bitmap
 * is tiled by a repeating shader. Sample mode uses widthBase 30 as that percentage.
 */
package app.fill;

import static app.fill.BasePattern.RenderMode.SAMPLE;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public final class Cloisonne2PatternFill extends Cloisonne1PatternFill {
  public Cloisonne2PatternFill(final Context context) {
    super(context);
    patternName = "JpCloisonne2Fill";
    widthEnabled = true;
    percentSymbol = "%";
    //色
    colorsReset = new int[] { 0xffa349a4 };
    colors = new int[] { 0xffa349a4 };
    widthBase = 30;
    sampleColors = new int[] { 0xff505050 };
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
    //線幅
    float value_width = mode == SAMPLE ? widthBase : widthValue;
    // Truncates the percentage to a whole number before it scales the stroke.
    value_width = (int)value_width;

    int _value = (int)value;
    Bitmap pattern_bitmap2 = Bitmap.createBitmap(_value, _value, Bitmap.Config.ARGB_8888);
    patternCanvas.setBitmap(pattern_bitmap2);
    Paint paint = new Paint(strokePaint);
    paint.setColor(color);
    // SRC makes each stroke replace pixels, alpha included, so a translucent color does not build
    // up where circles cross.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    // The stroke is 40% of the tile size scaled by the percentage. Value 30 at 30% gives 30 × 0.4
    // × 0.3 = 3.6 px, and at 100% gives 12 px.
    paint.setStrokeWidth(value * 0.4f * value_width / 100.0f);
    _value = (int)(value * 0.5f);
    patternCanvas.drawCircle(_value, _value, _value, paint);

    patternCanvas.drawCircle(0, 0, _value, paint);
    patternCanvas.drawCircle(0, (int)value, _value, paint);
    patternCanvas.drawCircle((int)value, 0, _value, paint);
    patternCanvas.drawCircle((int)value, (int)value, _value, paint);

    //セット
    Shader shader = new BitmapShader(pattern_bitmap2, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    MatrixUtil.setRotation(y, height, 0.5f, matrix, angle, (x + width) * 0.5f);
    shader.setLocalMatrix(matrix);
    Paint p = new Paint(fillPaint);
    p.setShader(shader);
    return p;
  }
}
