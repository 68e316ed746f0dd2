/*
 * Builds a fill paint from one square tile that is drawn into a new bitmap and repeated. The tile
 * has a background band pair in colors[0] near its middle and another pair in colors[1] along its
 * far edges, plus crossing squares in full or blended colors. createPaint draws the tile through
 * the shared patternCanvas, wraps it in a REPEAT BitmapShader and positions it with the shared
 * matrix. SAMPLE mode swaps in sizeBase, widthBase, sampleColors and a zero angle; the constructor
 * only replaces defaults inherited from CheckSimple2Pattern.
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

public final class CheckSimple3Fill extends CheckSimple2Pattern {
    public CheckSimple3Fill(Context context) {
        super(context);
        this.patternName = "CheckSimple3Fill";
        this.sizeValue = 60.0f;
        this.sizeReset = 60.0f;
        this.sizeMin = 10.0f;
        this.sizeMax = 200.0f;
        this.colorsReset = new int[]{-1237980, -12629812, -1};
        this.colors = new int[]{-1237980, -12629812, -1};
        this.sampleColors = new int[]{-11513776, -6250336, -1};
    }

    @Override
    public final Paint createPaint(float f, float f2, float f3, float f4, RenderMode mode) {
        // Tile edge in pixels, truncated to int for the bitmap; for example sizeValue 60 at
        // density 2 gives a 120 by 120 tile.
        float f5 = ((mode == RenderMode.SAMPLE) ? this.sizeBase : this.sizeValue) * density;
        int[] iArr = (mode == RenderMode.SAMPLE) ? this.sampleColors : this.colors;
        int intValue = (mode == RenderMode.SAMPLE) ? 0 : (int) this.angleValue;
        int intValue2 = (mode == RenderMode.SAMPLE) ? (int) this.widthBase : (int) this.widthValue;
        float f6 = f5 * 0.5f;
        int i = (int) f5;
        Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(createBitmap);
        patternCanvas.setBitmap(createBitmap);
        patternCanvas.drawColor(iArr[2]);
        Paint paint = new Paint(BasePattern.strokePaint);
        paint.setStrokeCap(Paint.Cap.BUTT);
        // Band width is the width setting as a percent of half the tile: tile 120 with width 50
        // gives 60 * 50 / 100 = 30 px.
        float f7 = ((f6 * ((float) intValue2)) / 100.0f) * 1.0f;
        paint.setStrokeWidth(f7);
        // SRC makes every later stroke replace the pixels under it, so each crossing shows only
        // the last color drawn there.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setColor(BrushHelper.blendColors(new int[]{iArr[0], iArr[2]}));
        // Centres the first bands so they end exactly at mid-tile: 60 - 15 = 45, covering 30 to 60
        // with a 30 px stroke.
        float f8 = f6 - (0.5f * f7);
        patternCanvas.drawLine(f8, 0.0f, f8, f6 * 2.0f, paint);
        patternCanvas.drawLine(0.0f, f8, f6 * 2.0f, f8, paint);
        paint.setColor(iArr[0]);
        // A BUTT line one stroke long and one stroke wide is a square, so this paints the crossing
        // of the first two bands in pure colors[0].
        patternCanvas.drawLine(f8 - (0.5f * f7), f8, f8 + (0.5f * f7), f8, paint);
        paint.setColor(BrushHelper.blendColors(new int[]{iArr[1], iArr[2]}));
        // Second bands sit flush with the far edges: 120 - 15 = 105, covering 90 to 120, which
        // meets the first bands of the next tile when repeated.
        float f9 = (f6 * 2.0f) - (0.5f * f7);
        patternCanvas.drawLine(f9, 0.0f, f9, f6 * 2.0f, paint);
        patternCanvas.drawLine(0.0f, f9, f6 * 2.0f, f9, paint);
        paint.setColor(iArr[1]);
        patternCanvas.drawLine(f9 - (0.5f * f7), f9, f9 + (0.5f * f7), f9, paint);
        // The two squares where a colors[0] band crosses a colors[1] band get the blend of those
        // two colors, drawn after the bands so they cover them.
        paint.setColor(BrushHelper.blendColors(new int[]{iArr[0], iArr[1]}));
        patternCanvas.drawLine(f8 - (0.5f * f7), f9, f8 + (0.5f * f7), f9, paint);
        patternCanvas.drawLine(f9 - (0.5f * f7), f8, f9 + (0.5f * f7), f8, paint);
        BitmapShader bitmapShader = new BitmapShader(createBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The shared matrix is filled by MatrixUtil.setRotation from f2, f4, the angle and the
        // midpoint of f and f3, then set on the shader so the tiling turns with angleValue.
        float f10 = (f + f3) * 0.5f;
        MatrixUtil.setRotation(f2, f4, 0.5f, matrix, intValue, f10);
        bitmapShader.setLocalMatrix(matrix);
        Paint paint2 = new Paint(BasePattern.fillPaint);
        paint2.setShader(bitmapShader);
        return paint2;
    }
}
