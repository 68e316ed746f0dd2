/*
 * Draws a tall strip of colour bands separated by transparent gaps and returns a fill Paint that
 * repeats it vertically and clamps it horizontally. The strip is 10 density units wide and holds
 * one gap and then one band for each of count colours. The colours are the first count entries of
 * colors, or of sampleColors in SAMPLE mode.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class Stripe1Fill extends BasePattern {

    public Stripe1Fill(Context context) {
        super(context);

        patternName = "Stripe1v2Fill";

        extraFlagJ = true;

        widthEnabled = true;
        widthValue = widthReset = 10.0f;
        widthMax = 50.0f;
        widthMin = 1.0f;
        widthStep = 1.0f;
        percentSymbol = "";
        rotationEnabled = true;
        rotationValue = rotationReset = 10.0f;
        rotationMax = 50.0f;
        rotationMin = 0.0f;
        rotationStep = 1.0f;
        emptyText4 = "";
        countEnabled = true;
        countMin = countValue = countReset = 1.0f;

        extraFlagH = true;

        colorsReset = new int[]{
                -16735512, -12629812, -6075996, -32833, -7864299,
                -1237980, -32985, -3584, -14503604
        };
        colors = new int[]{
                -16735512, -12629812, -6075996, -32833, -7864299,
                -1237980, -32985, -3584, -14503604
        };

        widthBase = 5.0f;
        rotationExtra = 5.0f;
        countExtra = 1.0f;
        sampleColors = new int[]{-11513776};
    }

    @Override
    public Paint createPaint(float f, float f2, float f3, float f4, RenderMode renderMode) {
        RenderMode renderModeSample = RenderMode.SAMPLE;
        float fdw = (renderMode == renderModeSample ? widthBase : widthValue) * density;
        float fdr = (renderMode == renderModeSample ? rotationExtra : rotationValue) * density;
        float angle = (int) (renderMode == renderModeSample ? 0.0f : angleValue);
        // count is truncated to an int and must not exceed the length of the colour array in use,
        // or the copy loop throws ArrayIndexOutOfBoundsException. There are nine colours here but
        // only one sample colour, so SAMPLE relies on countExtra being 1.
        int count = (int) (renderMode == renderModeSample ? countExtra : countValue);

        int[] iArr3 = new int[count];

        for (int i4 = 0; i4 < count; i4++) {
            iArr3[i4] = renderMode == renderModeSample ? sampleColors[i4] : colors[i4];
        }

        float x2 = 10.0f * density;
        // The height is (width + spacing) times count: width 10, spacing 10, density 1 and count 3
        // give 60, with bands at 10–20, 30–40 and 50–60.
        Bitmap bitmap = Bitmap.createBitmap((int) x2, (int) ((fdw + fdr) * count), Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);
        Paint paint2 = new Paint(fillPaint);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        // Each stripe is preceded by a gap of the spacing height
        for (int i8 = 0; i8 < count; i8++) {
            paint2.setColor(iArr3[i8]);
            float fv = (fdw * i8) + (fdr * (i8 + 1));
            patternCanvas.drawRect(0.0f, fv, x2, fdw + fv, paint2);
        }

        // Every column is the same, so CLAMP across x just extends the strip sideways, while
        // REPEAT down y tiles the bands.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(f2, f4, 0.5f, matrix, angle, (f + f3) * 0.5f);
        bitmapShader.setLocalMatrix(matrix);
        Paint paint3 = new Paint(fillPaint);
        paint3.setShader(bitmapShader);
        return paint3;
    }

}
