/*
 * Draws one roof-tile bitmap and returns a fill Paint that repeats it. The tile is the scaled size
 * wide and the interval times that tall, and is filled with the first colour. Two gradients darken
 * it toward its left and right edges, and a dark arc comes from a circle centred on the bottom
 * edge. The bitmap then becomes a repeating BitmapShader placed by the shared matrix.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public final class RoofTile1Fill extends BasePattern {

    public RoofTile1Fill(Context context) {
        super(context);

        patternName = "PatternRoofTile1v2Fill";

        extraFlagJ = true;

        sizeEnabled = true;
        sizeValue = sizeReset = 30.0f;
        sizeMin = 10.0f;

        intervalEnabled = true;
        intervalValue = intervalReset = 1.0f;
        blurValue = 0.5f;

        extraFlagH = true;

        colorsReset = new int[]{-32985};
        colors = new int[]{-32985};

        sizeBase = 16.0f;
        intervalExtra = 1.0f;
        sampleColors = new int[]{-6250336};
    }

    @Override
    public final Paint createPaint(float f, float f2, float f3, float f4, RenderMode renderMode) {
        RenderMode renderMode2 = RenderMode.SAMPLE;
        float f6 = renderMode == renderMode2 ? sizeBase : sizeValue;
        float f7 = BasePattern.density;
        float f8 = f6 * f7;
        float f9 = renderMode == renderMode2 ? intervalExtra : intervalValue;
        int[] iArr = renderMode == renderMode2 ? sampleColors : colors;
        float f10 = (int) (renderMode == renderMode2 ? 0.0f : angleValue);
        // f7 is reused: it held density and now becomes the tile height. With size 30, density 2
        // and interval 1 the tile is 60 by 60.
        float f11 = f9 * f8;
        // Tile height never drops below one density unit
        f7 = f11 < f7 ? (int) f7 : f11;
        Bitmap createBitmap = Bitmap.createBitmap((int) f8, (int) f7, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(createBitmap);
        patternCanvas.drawColor(iArr[0]);

        // Darker shade of the base colour for the tile edges
        int color = iArr[0];
        // Each RGB channel is cut to 30% and alpha is kept, so a red of 200 becomes 60.
        int argb = Color.argb(Color.alpha(color),
                (int) (Color.red(color) * 0.3f),
                (int) (Color.green(color) * 0.3f),
                (int) (Color.blue(color) * 0.3f));

        Paint paint = new Paint(fillPaint);
        // SRC replaces the base fill under the gradients instead of blending with it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        int[] iArr2 = {iArr[0], argb};
        float f13 = f8 * 0.2f;
        // The gradient runs from the base colour at 20% of the width to the dark shade at x = 0;
        // the second mirrors it from 80% to the right edge.
        paint.setShader(new LinearGradient(f13, 0.0f, 0.0f, 0.0f, iArr2, null, Shader.TileMode.CLAMP));
        patternCanvas.drawRect(0.0f, 0.0f, f13, f7, paint);

        float f14 = f8 * 0.8f;
        paint.setShader(new LinearGradient(f14, 0.0f, f8, 0.0f, iArr2, null, Shader.TileMode.CLAMP));
        patternCanvas.drawRect(f14, 0.0f, f8, f7, paint);

        Paint paint2 = new Paint(strokePaint);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint2.setColor(argb);
        paint2.setStrokeWidth(f8 * 0.1f);

        Path path2 = new Path();
        float f15 = f8 * 0.5f;
        path2.addCircle(0.0f, 0.0f, f15, Path.Direction.CW);

        patternCanvas.save();
        // The circle's radius is half the width and its centre sits on the bottom edge, so only
        // the upper half lands in the bitmap. Save and restore leave the shared canvas transform
        // unchanged.
        patternCanvas.translate(f15, f7);
        patternCanvas.drawPath(path2, paint2);
        patternCanvas.restore();

        BitmapShader bitmapShader = new BitmapShader(createBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(f2, f4, 0.5f, matrix, f10, (f + f3) * 0.5f);
        bitmapShader.setLocalMatrix(matrix);

        Paint paint3 = new Paint(fillPaint);
        paint3.setShader(bitmapShader);
        return paint3;
    }
}
