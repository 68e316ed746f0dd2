/*
 * Draws one roof-tile bitmap in a second style and returns a fill Paint that repeats it. The tile
 * is filled with the first colour and gets a dark strip on its left edge, a translucent white band
 * and a curved dark stroke near the bottom. It then becomes a repeating BitmapShader placed by the
 * shared matrix.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public final class RoofTile2Fill extends BasePattern {

    public RoofTile2Fill(Context context) {
        super(context);

        patternName = "PatternRoofTile2v2Fill";

        extraFlagJ = true;

        sizeEnabled = true;
        sizeValue = sizeReset = 40.0f;
        sizeMin = 10.0f;

        intervalEnabled = true;
        intervalValue = intervalReset = 0.6f;
        blurValue = 0.3f;

        extraFlagH = true;

        colorsReset = new int[]{-9399618};
        colors = new int[]{-9399618};

        sizeBase = 20.0f;
        intervalExtra = 0.6f;
        sampleColors = new int[]{-6250336};
    }

    @Override
    public final Paint createPaint(float f, float f2, float f3, float f4, RenderMode renderMode) {
        RenderMode renderMode2 = RenderMode.SAMPLE;
        float f5 = (renderMode == renderMode2 ? sizeBase : sizeValue) * density;
        float f6 = renderMode == renderMode2 ? intervalExtra : intervalValue;
        int[] iArr = renderMode == renderMode2 ? sampleColors : colors;
        float f7 = (int) (renderMode == renderMode2 ? 0.0f : angleValue);
        // The height is the interval times the width, but at least (int) density: size 40, density
        // 1 and interval 0.6 give a 40 by 24 tile.
        float f8 = f6 * f5;
        if (f8 < density) {
            f8 = (int) density;
        }
        Bitmap createBitmap = Bitmap.createBitmap((int) f5, (int) f8, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(createBitmap);
        patternCanvas.drawColor(iArr[0]);

        int color = iArr[0];
        int argb = Color.argb(Color.alpha(color),
                (int) (Color.red(color) * 0.3f),
                (int) (Color.green(color) * 0.3f),
                (int) (Color.blue(color) * 0.3f));

        // Translucent white highlight stripe
        int alpha = Color.alpha(iArr[0]);
        // The highlight alpha is half the base alpha, truncated: 255 gives 127.
        float f9 = alpha / 2.0f;
        int argb2 = Color.argb((int) f9, 255, 255, 255);

        Paint paint = new Paint(fillPaint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setColor(argb);

        // The dark strip covers the left 5% of the width and replaces the pixels beneath it under
        // SRC.
        patternCanvas.drawRect(0.0f, 0.0f, f5 * 0.05f, f8, paint);

        // Clearing the xfermode restores normal blending, so the white band, spanning 30% to 40%
        // of the width, lightens the base colour instead of replacing it.
        paint.setXfermode(null);
        paint.setColor(argb2);
        patternCanvas.drawRect(f5 * 0.3f, 0.0f, f5 * 0.4f, f8, paint);

        Paint paint2 = new Paint(strokePaint);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint2.setStrokeJoin(Paint.Join.ROUND);
        paint2.setColor(argb);
        float f10 = f5 * 0.07f;
        paint2.setStrokeWidth(f10);

        Path path2 = new Path();
        // The curve starts one stroke width left of the tile and ends one past the right edge so
        // it reaches both borders. For a 40 by 24 tile the stroke width is 2.8; the line starts at
        // y = 15.6, dips to 22.6 and ends at 17.
        path2.moveTo(-f10, f8 - (3.0f * f10));
        path2.lineTo(f5 * 0.3f, f8 - (3.0f * f10));
        path2.quadTo(f5 * 0.5f, f8 - (0.5f * f10), 0.75f * f5, f8 - (0.5f * f10));
        path2.quadTo(f5 * 0.9f, f8 - (0.5f * f10), f5 + f10, f8 - (2.5f * f10));

        patternCanvas.drawPath(path2, paint2);

        BitmapShader bitmapShader = new BitmapShader(createBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(f2, f4, 0.5f, matrix, f7, (f + f3) * 0.5f);
        bitmapShader.setLocalMatrix(matrix);

        Paint paint3 = new Paint(fillPaint);
        paint3.setShader(bitmapShader);
        return paint3;
    }
}
