/*
 * Draws a horizontal stripe fill with count colored bands and returns it as a repeating shader
 * paint. The tile is 10 density pixels wide and pad + count × (width + gap) tall. Band i starts at
 * pad + i × (width + gap) and is as tall as the width setting, and the rest stays transparent. The
 * constructor uses the interval slot for the leading pad and the rotation slot for the gap between
 * bands. Sample mode uses pad 5, gap 0 and two grey colors.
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
import com.zenbedex.art.painting.R;

public class Stripe2PatternFill extends Stripe1Fill {
  public Stripe2PatternFill(final Context context) {
    super(context);
    patternName = "Stripe2v2Fill";
    //パターン間
    intervalEnabled = true;
    intervalValue = 10;
    intervalReset = 10;
    intervalMax = 50;
    intervalMin = 0;
    intervalStep = 1;
    labelVerticalSize = context.getString(R.string.label_interval);
    emptyText3 = "";
    //目地
    rotationEnabled = true;
    rotationValue = 0;
    rotationReset = 0;
    rotationMax = 50;
    rotationMin = 0;
    rotationStep = 1;
    // The rotation slot is relabelled as a second interval and holds the gap after each band, from
    // 0 to 50.
    labelInterval = context.getString(R.string.label_interval) + "2";
    emptyText4 = "";
    //色数
    countValue = 2;
    countReset = 2;

    intervalExtra = 5;      //横線間
    rotationExtra = 0;      //目地
    countExtra = 2;         //色数

    sampleColors = new int[] { 0xffa0a0a0, 0xff505050 };
  }

  @Override
  public Paint createPaint(final float x, final float y, final float width, final float height, final RenderMode mode) {
    //線幅
    float value = mode == SAMPLE ? widthBase : widthValue;
    value *= density;
    //線間
    float pad = mode == SAMPLE ? intervalExtra : intervalValue;
    pad *= density;
    //目地
    float gap_x = (mode == SAMPLE ? rotationExtra : rotationValue) * density;
    //角度値
    float angle = (int)(mode == SAMPLE ? 0 : angleValue);
    //色数
    int count = (int)(mode == SAMPLE ? countExtra : countValue);
    //色
    int[] colorsI = new int[count];
    // colors and sampleColors need at least count entries; sampleColors holds two, which matches
    // countExtra.
    for (int i = 0; i < count; i ++) {
      colorsI[i] = mode == SAMPLE ? sampleColors[i] : colors[i];
    }
    //サンプルはをひとつひとつの実用は固定に
    float w = 10 * density;
    //パターン作成
    Bitmap pattern_bitmap = Bitmap.createBitmap((int) w, (int)(pad + ((value + gap_x) * count)), Bitmap.Config.ARGB_8888);
    patternCanvas.setBitmap(pattern_bitmap);
    Paint paint = new Paint(fillPaint);
    // SRC writes each band's color directly, alpha included, instead of blending it with the
    // bitmap.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    for (int i = 0; i < count; i ++) {
      paint.setColor(colorsI[i]);
      float y1 = ((value + gap_x) * i + pad);
      patternCanvas.drawRect(0, y1, w, y1 + value, paint);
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
