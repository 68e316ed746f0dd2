/*
 * Draws a tile with one wide band and one thin band in each direction and tiles it as a fill
 * paint. The wide bands run along the far edges with a colors[0] corner square; the thin bands run
 * through the middle of the space left over, with a colors[1] dot where they cross. createPaint
 * renders into a new bitmap through the shared patternCanvas, wraps it in a REPEAT BitmapShader
 * and sets the shared matrix from MatrixUtil.setRotation. SAMPLE mode uses sizeBase, widthBase,
 * sampleColors and angle 0.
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

public final class CheckSimple5Fill extends CheckSimple1Pattern {
    public CheckSimple5Fill(Context context) {
        super(context);
        this.patternName = "CheckSimple5Fill";
        this.colorsReset = new int[]{-32833, -1237980, -1};
        this.colors = new int[]{-32833, -1237980, -1};
        this.sampleColors = new int[]{-11513776, -16777216, -1};
    }

    @Override
    public final Paint createPaint(float f, float f2, float f3, float f4, BasePattern.RenderMode mode) {
        float f5 = ((mode == BasePattern.RenderMode.SAMPLE) ? this.sizeBase : this.sizeValue) * density;
        int[] iArr = (mode == BasePattern.RenderMode.SAMPLE) ? this.sampleColors : this.colors;
        int intValue = (mode == BasePattern.RenderMode.SAMPLE) ? 0 : (int) this.angleValue;
        int intValue2 = (mode == BasePattern.RenderMode.SAMPLE) ? (int) this.widthBase : (int) this.widthValue;
        int i = (int) f5;
        Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(createBitmap);
        // Background is colors[2]; SRC strokes below replace it wherever they land.
        patternCanvas.drawColor(iArr[2]);
        Paint paint = new Paint(BasePattern.strokePaint);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Wide band is 80 percent of the tile scaled by the width percent: tile 120 and width 25
        // give 0.8 * 120 * 25 / 100 = 24 px.
        float f6 = (0.8f * f5 * intValue2) / 100.0f;
        paint.setStrokeWidth(f6);
        paint.setColor(BrushHelper.blendColors(new int[]{iArr[0], iArr[2]}));
        // Centre of the wide band, so it covers the last stroke width of the tile: 108, covering
        // 96 to 120.
        float f7 = f5 - (0.5f * f6);
        patternCanvas.drawLine(0.0f, f7, f5, f7, paint);
        patternCanvas.drawLine(f7, 0.0f, f7, f5, paint);
        paint.setColor(iArr[0]);
        // A line from one stroke before the centre to the edge, one stroke wide, is the corner
        // square where the two wide bands meet.
        patternCanvas.drawLine(f7 - (0.5f * f6), f7, f5, f7, paint);
        // Thin band width is fixed at 5 percent of the tile and does not follow the width setting:
        // 6 px for a 120 px tile.
        float f8 = f5 * 0.05f;
        paint.setStrokeWidth(f8);
        paint.setColor(BrushHelper.blendColors(new int[]{iArr[1], iArr[2]}));
        // f9 is where the wide band begins and f10 is halfway to it, so the thin bands centre in
        // the free part of the tile: 96 and 48 in the example.
        float f9 = f5 - f6;
        float f10 = 0.5f * f9;
        patternCanvas.drawLine(0.0f, f10, f9, f10, paint);
        patternCanvas.drawLine(f10, 0.0f, f10, f9, paint);
        paint.setColor(iArr[1]);
        patternCanvas.drawLine(f10 - (0.5f * f8), f10, f10 + (0.5f * f8), f10, paint);
        paint.setColor(BrushHelper.blendColors(new int[]{iArr[0], iArr[1]}));
        // The thin bands' stretches inside the wide bands are redrawn in the blend of colors[0]
        // and colors[1], over the wide band already drawn there.
        patternCanvas.drawLine(f9, f10, f5, f10, paint);
        patternCanvas.drawLine(f10, f9, f10, f5, paint);
        BitmapShader bitmapShader = new BitmapShader(createBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        float f11 = (f + f3) * 0.5f;
        // The shared matrix is set from the bounds and angle and handed to the shader so the tile
        // rotates with angleValue.
        MatrixUtil.setRotation(f2, f4, 0.5f, matrix, intValue, f11);
        bitmapShader.setLocalMatrix(matrix);
        Paint paint2 = new Paint(BasePattern.fillPaint);
        paint2.setShader(bitmapShader);
        return paint2;
    }
}
