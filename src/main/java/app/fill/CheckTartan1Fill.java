/*
 * Draws a tartan-like tile with colors[0] in the top-left quarter, colors[1] in the bottom-right
 * and their blend elsewhere, then tiles it as a fill paint. Thin colors[2] double lines and wider
 * quarter-position lines are laid on top with SRC, so each stroke replaces what is under it.
 * createPaint uses the shared patternCanvas, a REPEAT BitmapShader and the shared matrix from
 * MatrixUtil.setRotation, with sizeBase, sampleColors and angle 0 in SAMPLE mode. The class is not
 * final and turns on sizeEnabled with a 10 to 200 range.
 */
package app.fill;

import app.ads.BrushHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class CheckTartan1Fill extends BasePattern {
    public CheckTartan1Fill(Context context) {
        super(context);
        this.patternName = "CheckTartan1Fill";
        this.extraFlagJ = true;
        this.sizeEnabled = true;
        this.sizeValue = 60.0f;
        this.sizeReset = 60.0f;
        this.sizeMin = 10.0f;
        this.sizeMax = 200.0f;
        this.colorsReset = new int[]{-1237980, -13619152, -1};
        this.colors = new int[]{-1237980, -13619152, -1};
        this.sizeBase = 42.0f;
        this.sampleColors = new int[]{-7303024, -13619152, -1};
    }

    @Override
    public Paint createPaint(float f, float f2, float f3, float f4, BasePattern.RenderMode mode) {
        float f5 = ((mode == BasePattern.RenderMode.SAMPLE) ? this.sizeBase : this.sizeValue) * density;
        int[] iArr = (mode == BasePattern.RenderMode.SAMPLE) ? this.sampleColors : this.colors;
        int intValue = (mode == BasePattern.RenderMode.SAMPLE) ? 0 : (int) this.angleValue;
        int i = (int) f5;
        Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(createBitmap);
        // The blended background fills the two quarters left after the colors[0] and colors[1]
        // quarters below.
        patternCanvas.drawColor(BrushHelper.blendColors(new int[]{iArr[0], iArr[1]}));
        Paint paint = new Paint(BasePattern.fillPaint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setColor(iArr[0]);
        patternCanvas.drawRect(0.0f, 0.0f, f5 * 0.5f, 0.5f * f5, paint);
        paint.setColor(iArr[1]);
        patternCanvas.drawRect(f5 * 0.5f, f5 * 0.5f, f5, f5, paint);
        Paint paint2 = new Paint(BasePattern.strokePaint);
        paint2.setStrokeCap(Paint.Cap.BUTT);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Line widths are fractions of the tile: a 120 px tile gives 1.2 px double lines at 87.6
        // and 92.4, both ways.
        paint2.setStrokeWidth(f5 * 0.01f);
        paint2.setColor(iArr[2]);
        patternCanvas.drawLine(0.73f * f5, 0.0f, 0.73f * f5, f5, paint2);
        patternCanvas.drawLine(0.77f * f5, 0.0f, 0.77f * f5, f5, paint2);
        patternCanvas.drawLine(0.0f, f5 * 0.73f, f5, f5 * 0.73f, paint2);
        patternCanvas.drawLine(0.0f, f5 * 0.77f, f5, f5 * 0.77f, paint2);
        // Quarter lines are 3 percent wide, 3.6 px for a 120 px tile, centred at 25 percent of the
        // tile.
        float f6 = f5 * 0.03f;
        paint2.setStrokeWidth(f6);
        paint2.setColor(BrushHelper.blendColors(new int[]{iArr[0], iArr[1]}));
        // Inside the colors[0] quarter the quarter lines use the blend; in the other halves they
        // switch to colors[1]. They are drawn after the double lines, so they cover those lines
        // where they cross.
        patternCanvas.drawLine(f5 * 0.25f, 0.0f, f5 * 0.25f, f5 * 0.5f, paint2);
        patternCanvas.drawLine(0.0f, f5 * 0.25f, f5 * 0.5f, 0.25f * f5, paint2);
        paint2.setColor(iArr[1]);
        patternCanvas.drawLine(f5 * 0.25f, f5 * 0.5f, f5 * 0.25f, f5, paint2);
        patternCanvas.drawLine(f5 * 0.5f, f5 * 0.25f, f5, f5 * 0.25f, paint2);
        // A square one stroke across, centred where the two quarter lines meet, repaints that
        // crossing in colors[1].
        patternCanvas.drawLine((0.25f * f5) - (f6 * 0.5f), f5 * 0.25f, (0.25f * f5) + (0.5f * f6), f5 * 0.25f, paint2);
        BitmapShader bitmapShader = new BitmapShader(createBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        float f7 = (f + f3) * 0.5f;
        // MatrixUtil.setRotation fills the shared matrix from the bounds and angle; the shader
        // then uses it as its local matrix.
        MatrixUtil.setRotation(f2, f4, 0.5f, matrix, intValue, f7);
        bitmapShader.setLocalMatrix(matrix);
        Paint paint3 = new Paint(BasePattern.fillPaint);
        paint3.setShader(bitmapShader);
        return paint3;
    }
}
