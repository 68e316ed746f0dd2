/*
 * Draws one tile of a lattice made of 30-degree zig-zag lines and diamonds, then returns a fill
 * Paint that repeats it. The outline is built in the shared path and stroked onto the base
 * patternCanvas. The bitmap becomes a repeating BitmapShader placed by the shared matrix.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

public final class Geometric1Fill extends BasePattern {

    public Geometric1Fill(Context context) {
        super(context);

        patternName = "Geometric1Fill";

        sizeEnabled = true;
        sizeValue = sizeReset = 30.0f;
        widthEnabled = true;
        widthValue = widthReset = 10.0f;

        extraFlagH = true;

        colorsReset = new int[]{-16777216};
        colors = new int[]{-16777216};

        widthBase = 10.0f;
        sampleColors = new int[]{-16777216};
    }

    @Override
    public final Paint createPaint(float f, float f2, float f3, float f4, RenderMode renderMode) {
        float f5 = (renderMode == RenderMode.SAMPLE ? sizeBase : sizeValue) * density;

        float f6 = (int) (f5);
        int iColor = renderMode == RenderMode.SAMPLE ? sampleColors[0] : colors[0];
        float f7 = (int) (renderMode == RenderMode.SAMPLE ? 0.0f : angleValue);
        float f8 = (int) (renderMode == RenderMode.SAMPLE ? widthBase : widthValue);

        // The height is 3·tan30° times the width, about 1.73: for f6 = 30 it is (int) 51.96 = 51,
        // so the bitmap is 30 by 51.
        float f10 = (int) (((double) f6) * 0.5d * Math.tan(Math.toRadians(30.0d)) * 6.0d);
        Bitmap createBitmap = Bitmap.createBitmap((int) f6, (int) f10, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(createBitmap);

        Paint paint = new Paint(strokePaint);
        paint.setColor(iColor);
        // The stroke width is 0.4% of the tile width per width unit: f6 = 30 with width 10 gives
        // 1.2.
        paint.setStrokeWidth((0.4f * f6 * f8) / 100.0f);

        // path is shared base state, so it is reset to drop the previous call's outline.
        path.reset();
        path.moveTo(0.0f, 0.0f);
        Path path2 = path;
        float f11 = f6 * 0.5f;
        float f9 = f10 * 0.5f;
        path2.lineTo(0.0f, f9);
        Path path3 = path;
        float f12 = f6;
        float f13 = (f10 * 5.0f) / 6.0f;
        path3.lineTo(f12, f13);
        path.lineTo(f12, f10);
        path.moveTo(f12, 0.0f);
        path.lineTo(f12, f9);
        path.lineTo(0.0f, f13);
        path.lineTo(0.0f, f10);
        path.moveTo(f11, (f10 * 1.0f) / 3.0f);
        path.lineTo(0.0f, (f10 * 1.0f) / 6.0f);
        path.lineTo(f11, 0.0f);
        path.lineTo(f12, (f10 * 1.0f) / 6.0f);
        path.lineTo(f11, (f10 * 1.0f) / 3.0f);
        path.lineTo(f11, f10);
        // These points lie below y = f10, past the bitmap's bottom edge, so the canvas clips them.
        path.lineTo(0.0f, (7.0f * f10) / 6);
        path.lineTo(f11, (f10 * 4.0f) / 3.0f);
        path.lineTo(f12, (f10 * 7.0f) / 6);
        path.lineTo(f11, f10);

        patternCanvas.drawPath(path, paint);

        BitmapShader bitmapShader = new BitmapShader(createBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(f2, f4, 0.5f, matrix, f7, (f + f3) * 0.5f);
        bitmapShader.setLocalMatrix(matrix);

        Paint paint2 = new Paint(fillPaint);
        paint2.setShader(bitmapShader);

        return paint2;
    }
}
