/*
 * Draws grid bands instead of quarters. It inherits every setting from CheckSimple1Pattern, turns
 * on the width control and overrides createPaint. Each tile is the second colour crossed by bands
 * along its bottom and right edges, with a short first-colour mark on the bottom band. The tile
 * then repeats through a rotated BitmapShader as in the parent.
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

public class CheckSimple2Pattern extends CheckSimple1Pattern {

    //region Constructors

    public CheckSimple2Pattern(Context context) {
        super(context);

        //region BasePattern initialized

        patternName = "CheckSimple2Fill";

        widthEnabled = true;
        percentSymbol = "%";

        //endregion
    }

    //endregion

    //region Public methods

    @Override
    public Paint createPaint(float left, float top, float right, float bottom, RenderMode renderMode) {
        //region Properties

        float size = (renderMode == RenderMode.SAMPLE ? sizeBase : sizeValue) * density;
        int[] colors = renderMode == RenderMode.SAMPLE ? sampleColors : this.colors;
        int angle = (int) (renderMode == RenderMode.SAMPLE ? 0 : angleValue);
        int width = (int) (renderMode == RenderMode.SAMPLE ? widthBase : widthValue);

        //endregion

        //region Check tile

        Bitmap bitmap = Bitmap.createBitmap((int) size, (int) size, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);
        patternCanvas.drawColor(colors[1]);

        // BUTT caps end the lines exactly at their end points, so bands stop at the tile edges and
        // don't spill over when tiled.
        Paint paint = new Paint(strokePaint);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        // Band thickness is width percent of the tile side: size 60 and width 10 give 6 px. A
        // width of 0 gives stroke width 0, which Paint draws as a hairline.
        paint.setStrokeWidth((width * size / 100));
        paint.setColor(BrushHelper.blendColors(colors));
        // Lines are centred half a stroke in from the edge so each band sits fully inside the
        // tile, here rows 54 to 60. Repeated tiles join these bands into a grid.
        patternCanvas.drawLine(0, size - paint.getStrokeWidth() * 0.5f, size, size - paint.getStrokeWidth() * 0.5f, paint);
        patternCanvas.drawLine(size - paint.getStrokeWidth() * 0.5f, 0, size - paint.getStrokeWidth() * 0.5f, size, paint);

        paint.setColor(colors[0]);
        // With 6 px strokes this mark runs from x 51 to 60. It covers the corner where both bands
        // meet and 3 px of the bottom band to its left.
        patternCanvas.drawLine(size - paint.getStrokeWidth() * 1.5f, size - paint.getStrokeWidth() * 0.5f, size, size - paint.getStrokeWidth() * 0.5f, paint);

        //endregion

        //region Shader

        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, angle, (left + right) * 0.5f);

        shader.setLocalMatrix(matrix);

        Paint paintShader = new Paint(fillPaint);
        paintShader.setShader(shader);

        //endregion

        return paintShader;
    }

    //endregion
}
