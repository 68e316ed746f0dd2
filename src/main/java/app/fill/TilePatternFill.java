/*
 * Draws a grout-and-tile fill. The bitmap is filled with the second color, and the first color is
 * drawn as a rectangle or rounded rectangle offset by the gap, which leaves grout strips along the
 * top and left. Repeating the bitmap turns those strips into lines between tiles. The tile body is
 * size × scale wide and size × interval tall, and the gap is the size times the rotation setting.
 * The alpha setting is reused as the corner rounding rate.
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
import app.brush.BrushMath;
import com.zenbedex.art.painting.R;

public class TilePatternFill extends BasePattern {
  public TilePatternFill(final Context context) {
    super(context);
    patternName = "PatternTile1v2Fill";
    //パターン
    extraFlagJ = true;
    //パターンサイズ（大きさ）
    sizeEnabled = true;
    sizeValue = 30;
    sizeReset = 30;
    sizeMin = 10;
    //サイズ横
    scaleEnabled = true;
    //パターン間・サイズ縦
    intervalEnabled = true;
    //目地・角丸
    rotationEnabled = true;
    // The rotation slot holds the gap as a fraction of the size, from 0.01 to 0.5.
    rotationValue = 0.1f;
    rotationReset = 0.1f;
    rotationMin = 0.01f;
    rotationMax = 0.5f;
    rotationStep = 0.01f;
    labelInterval = context.getString(R.string.label_interval) + context.getString(R.string.label_unit_rate);
    emptyText4 = "";
    //目地透明度
    alphaEnabled = true;
    // The alpha slot holds the corner rounding rate, default 50, where 0 means square corners.
    alphaValue = 50;
    alphaReset = 50;
    labelBlur = context.getString(R.string.label_corner_round_rate);
    //色
    extraFlagH = true;
    colorsReset = new int[] { 0xffffffff, 0xffb0b0b0 };
    colors = new int[] { 0xffffffff, 0xffb0b0b0 };

    // These are the values sample mode uses in place of the user settings.
    sizeBase = 16;          //サイズ
    rotationExtra = 0.1f;   //目地・角丸
    alphaExtra = 50;        //目地透明度

    sampleColors = new int[] { 0xffffffff, 0xffa0a0a0 };
  }

  @Override
  public Paint createPaint(final float x, final float y, final float width, final float height, final RenderMode mode) {
    //パターン値
    float value = mode == SAMPLE ? sizeBase : sizeValue;
    value *= density;
    //サイズX（横）
    float scale_x = mode == SAMPLE ? scaleExtra : scaleValue;
    //サイズY（縦）
    float scale_y = mode == SAMPLE ? intervalExtra : intervalValue;
    //目地
    float gap = mode == SAMPLE ? rotationExtra : rotationValue;
    //目地透明度
    float gap_alpha = (int)(mode == SAMPLE ? alphaExtra : alphaValue);
    //色
    int colorsI[] = mode == SAMPLE ? sampleColors : colors;
    //角度値
    float angle = (int)(mode == SAMPLE ? 0 : angleValue);
    //パターン作成
    int gap_x = (int)(value * gap);

    int pattern_x = (int)(value * scale_x);
    // A zero scale would give a zero-wide bitmap, so the body is raised to (int) density when it
    // is smaller.
    if (pattern_x < density) {
      pattern_x = (int)density;
    }
    int pattern_y = (int)(value * scale_y);
    if (pattern_y < density) {
      pattern_y = (int)density;
    }
    // The gap is added to both sides, so the body keeps its size and the grout lies on the top and
    // left edges.
    pattern_x += gap_x;
    pattern_y += gap_x;

    Bitmap pattern_bitmap = Bitmap.createBitmap(pattern_x, pattern_y, Bitmap.Config.ARGB_8888);
    patternCanvas.setBitmap(pattern_bitmap);
    Paint paint = new Paint(fillPaint);
    paint.setColor(colorsI[1]);
    patternCanvas.drawPaint(paint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    paint.setColor(colorsI[0]);
    // A rate of 0 draws a plain rectangle from (gap, gap) to the far corner.
    if (gap_alpha == 0) {
      patternCanvas.drawRect(gap_x, gap_x, pattern_x, pattern_y, paint);
    } else {
      // The radius comes from BrushMath.scaleRatio, given the shorter body side, 0.5 and the rate
      // out of 100. The path below is built in body coordinates starting at the origin.
      float r = BrushMath.scaleRatio(Math.min(pattern_x - gap_x, pattern_y - gap_x), 0.5f, gap_alpha, 100.0f);
      path.reset();
      path.moveTo(0, r);
      path.quadTo(0, 0, r, 0);
      // Each corner is a quadratic curve with its control point at the corner. A straight edge is
      // added only when r is under half that side, so at the largest radius the curves meet
      // directly.
      if (r < (pattern_x - gap_x) * 0.5f) {
        path.lineTo(pattern_x - gap_x - r, 0);
      }
      path.quadTo(pattern_x - gap_x, 0, pattern_x - gap_x, r);
      if (r < (pattern_y - gap_x) * 0.5f) {
        path.lineTo(pattern_x - gap_x, pattern_y - gap_x - r);
      }
      path.quadTo(pattern_x - gap_x, pattern_y - gap_x, pattern_x - gap_x - r, pattern_y - gap_x);
      if (r < (pattern_x - gap_x) * 0.5f) {
        path.lineTo(r, pattern_y - gap_x);
      }
      path.quadTo(0, pattern_y - gap_x, 0, pattern_y - gap_x - r);
      if (r < (pattern_y - gap_x) * 0.5f) {
        path.lineTo(0, r);
      }
      // patternCanvas is shared, so save and restore keep the gap translation from affecting later
      // drawing.
      patternCanvas.save();
      patternCanvas.translate(gap_x, gap_x);
      patternCanvas.drawPath(path, paint);
      patternCanvas.restore();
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
