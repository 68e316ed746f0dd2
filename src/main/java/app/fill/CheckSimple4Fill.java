/*
 * Draws a tile with a grid of bands in each direction and colors[0] squares at every crossing,
 * then tiles it as a fill paint. Here the rotation fields hold a band count per direction (1 to
 * 10), not an angle, and the width setting scales each band. createPaint follows the same path as
 * its sibling fills: a new bitmap on the shared patternCanvas, a REPEAT BitmapShader, and the
 * shared matrix from MatrixUtil.setRotation. SAMPLE mode uses sizeBase, sampleColors, widthBase,
 * rotationExtra and angle 0.
 */
package app.fill;

import app.ads.BrushHelper;

import com.zenbedex.art.painting.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public final class CheckSimple4Fill extends CheckSimple2Pattern {
    public CheckSimple4Fill(Context context) {
        super(context);
        this.patternName = "CheckSimple4Fill";
        this.widthValue = 50.0f;
        this.widthReset = 50.0f;
        this.widthMin = 10.0f;
        this.rotationEnabled = true;
        this.rotationValue = 3.0f;
        this.rotationReset = 3.0f;
        this.rotationMin = 1.0f;
        this.rotationMax = 10.0f;
        this.rotationStep = 1.0f;
        this.labelInterval = context.getString(R.string.label_number);
        this.emptyText4 = "";
        this.widthBase = 50.0f;
        this.rotationExtra = 3.0f;
    }

    @Override
    public final Paint createPaint(float f, float f2, float f3, float f4, BasePattern.RenderMode mode) {
        float f5 = ((mode == BasePattern.RenderMode.SAMPLE) ? this.sizeBase : this.sizeValue) * density;
        int[] iArr = (mode == BasePattern.RenderMode.SAMPLE) ? this.sampleColors : this.colors;
        int intValue = (mode == BasePattern.RenderMode.SAMPLE) ? 0 : (int) this.angleValue;
        int intValue2 = (mode == BasePattern.RenderMode.SAMPLE) ? (int) this.widthBase : (int) this.widthValue;
        // Number of bands per direction; with the default 3 the tile holds three horizontal and
        // three vertical bands.
        int intValue3 = (mode == BasePattern.RenderMode.SAMPLE) ? (int) this.rotationExtra : (int) this.rotationValue;
        int i = (int) f5;
        Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(createBitmap);
        patternCanvas.setBitmap(createBitmap);
        // colors[1] shows in the gaps between bands.
        patternCanvas.drawColor(iArr[1]);
        Paint paint = new Paint(BasePattern.strokePaint);
        paint.setStrokeCap(Paint.Cap.BUTT);
        // Each band gets width percent of a slot of size / (2 * count): tile 120, count 3, width
        // 50 gives 120 / 6 * 50 / 100 = 10 px.
        float f6 = ((f5 / (intValue3 * 2)) * intValue2) / 100.0f;
        paint.setStrokeWidth(f6);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Bands take the blend of every color in the array.
        paint.setColor(BrushHelper.blendColors(iArr));
        for (int i2 = 0; i2 < intValue3; i2++) {
            // Bands are laid from the far edge inward, two strokes apart: with a 10 px stroke the
            // centres are 115, 95 and 75, covering 110 to 120, 90 to 100 and 70 to 80.
            float f7 = f5 - (((i2 * 2) + 0.5f) * f6);
            patternCanvas.drawLine(0.0f, f7, f5, f7, paint);
            patternCanvas.drawLine(f7, 0.0f, f7, f5, paint);
        }
        paint.setColor(iArr[0]);
        // count by count squares, one stroke on each side, repaint every band crossing in pure
        // colors[0]; the centres use the same formula as the bands so they line up.
        for (int i3 = 0; i3 < intValue3; i3++) {
            for (int i4 = 0; i4 < intValue3; i4++) {
                float f8 = f5 - (((i3 * 2) + 0.5f) * f6);
                float f9 = f5 - (((i4 * 2) + 0.5f) * f6);
                patternCanvas.drawLine(f8, f9 - (0.5f * f6), f8, f9 + (f6 * 0.5f), paint);
            }
        }
        // The matrix call below fills the shared matrix from the angle and the bounds, and the
        // shader uses it to rotate the tiling.
        BitmapShader bitmapShader = new BitmapShader(createBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        float f10 = (f + f3) * 0.5f;
        MatrixUtil.setRotation(f2, f4, 0.5f, matrix, intValue, f10);
        bitmapShader.setLocalMatrix(matrix);
        Paint paint2 = new Paint(BasePattern.fillPaint);
        paint2.setShader(bitmapShader);
        return paint2;
    }
}
