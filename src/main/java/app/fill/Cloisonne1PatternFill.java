/*
 * Builds a tile of overlapping circles and returns a fill paint that repeats it. createPaint draws
 * one circle centred in a square bitmap of the scaled pattern size and four circles centred on the
 * corners of a second bitmap. It then composites the first bitmap into the second with Porter-Duff
 * modes. The second bitmap becomes a repeating BitmapShader whose local matrix
 * MatrixUtil.setRotation sets from the angle setting.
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

public class Cloisonne1PatternFill extends BasePattern {
  public Cloisonne1PatternFill(final Context context) {
    super(context);
    patternName = "JpCloisonne1Fill";
    sizeEnabled = true;
    // Size starts and resets at 30 units, and createPaint multiplies it by density.
    sizeValue = 30;
    sizeReset = 30;
    //色
    colorsReset = new int[] { 0xffa349a4 };
    colors = new int[] { 0xffa349a4 };
    sampleColors = new int[] { 0xff505050 };
  }

  @Override
  public Paint createPaint(final float x, final float y, final float width, final float height, final RenderMode mode) {
    //パターン値
    float value = mode == SAMPLE ? sizeBase : sizeValue;
    value *= density;
    //色
    int color = mode == SAMPLE ? sampleColors[0] : colors[0];
    //角度値
    float angle = (int)(mode == SAMPLE ? 0 : angleValue);

    int _value = (int)value;
    Bitmap pattern_bitmap1 = Bitmap.createBitmap(_value, _value, Bitmap.Config.ARGB_8888);
    Bitmap pattern_bitmap2 = Bitmap.createBitmap(_value, _value, Bitmap.Config.ARGB_8888);
    patternCanvas.setBitmap(pattern_bitmap1);
    Paint paint = new Paint(fillPaint);
    paint.setColor(color);
    // _value now holds half the tile, used as both centre and radius. For value 30, the circle is
    // centred at (15, 15) with radius 15, so it touches all four edges.
    _value = (int)(value * 0.5f);
    patternCanvas.drawCircle(_value, _value, _value, paint);

    patternCanvas.setBitmap(pattern_bitmap2);
    // These corner circles are clipped to quarters in this tile, and across repeats they join into
    // whole circles offset half a tile from the centred one.
    patternCanvas.drawCircle(0, 0, _value, paint);
    patternCanvas.drawCircle(0, (int)value, _value, paint);
    patternCanvas.drawCircle((int)value, 0, _value, paint);
    patternCanvas.drawCircle((int)value, (int)value, _value, paint);

    Paint paint2 = new Paint(Paint.FILTER_BITMAP_FLAG);
    // DST_IN keeps pixels of bitmap2 only where bitmap1 is opaque, so only the lens-shaped
    // overlaps between the centred circle and each corner circle remain.
    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    patternCanvas.drawBitmap(pattern_bitmap1, 0, 0, paint2);
    patternCanvas.setBitmap(pattern_bitmap1);
    patternCanvas.drawPaint(clearPaint);
    patternCanvas.setBitmap(pattern_bitmap2);
    // DST_OVER puts whatever bitmap1 now holds beneath the overlaps already in bitmap2.
    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
    patternCanvas.drawBitmap(pattern_bitmap1, 0, 0, paint2);

    //セット
    Shader shader = new BitmapShader(pattern_bitmap2, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    MatrixUtil.setRotation(y, height, 0.5f, matrix, angle, (x + width) * 0.5f);
    shader.setLocalMatrix(matrix);
    Paint p = new Paint(fillPaint);
    p.setShader(shader);
    return p;
  }
}
