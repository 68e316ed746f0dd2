/*
 * Builds a fill Paint of parallel straight lines. createPaint draws one horizontal line across a
 * narrow tile and spreads it with a BitmapShader that clamps horizontally and repeats vertically.
 * The result is then rotated with the inherited matrix by angleValue. The rotation settings set up
 * in the constructor give the gap between lines, not an angle.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Shader;

public class LineStraightPattern extends BasePattern {

    //region Constructors

    public LineStraightPattern(Context context) {
        super(context);

        //region BasePattern initialized

        patternName = "LineStraight1Fill";

        widthEnabled = true;
        widthValue = 2;
        widthReset = 2;
        // Line thickness runs from 0.1 to 20 in steps of 0.1 before createPaint multiplies it by
        // density.
        widthMax = 20;
        widthMin = 0.1f;
        widthStep = 0.1f;
        percentSymbol = "";

        rotationEnabled = true;
        // These rotation settings act as the line period: createPaint uses rotationValue times
        // density as the tile height.
        rotationValue = 20;
        rotationReset = 20;
        rotationMin = 1;
        rotationMax = 100;
        rotationStep = 1;
        emptyText4 = "";

        alphaEnabled = true;

        extraFlagB = true;

        colorsReset = new int[] {
                0xFF000000
        };

        colors = new int[] {
                0xFF000000
        };

        widthBase = 2;
        rotationExtra = 10;

        sampleColors = new int[] {
                0xFF000000
        };

        //endregion
    }

    //endregion

    //region Public methods

    @Override
    public Paint createPaint(float left, float top, float right, float bottom, RenderMode renderMode) {
        //region Properties

        float width = renderMode == RenderMode.SAMPLE ? widthBase : widthValue;

        width *= density;

        float height = (renderMode == RenderMode.SAMPLE ? rotationExtra : rotationValue) * density;
        float alpha = renderMode == RenderMode.SAMPLE ? alphaExtra : alphaValue;
        int index = renderMode == RenderMode.SAMPLE ? 0 : counter;
        int color = renderMode == RenderMode.SAMPLE ? sampleColors[0] : colors[0];
        int angle = (int) (renderMode == RenderMode.SAMPLE ? 0 : angleValue);

        //endregion

        //region Line paint

        Bitmap bitmap = Bitmap.createBitmap((int) (10 * density), (int) height, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);

        Paint paint = new Paint(strokePaint);
        paint.setStrokeWidth((width));

        paint.setColor(color);

        if (alpha > 0) {
            // The blur radius is alpha percent of the line width in pixels.
            paint.setMaskFilter(new BlurMaskFilter(width * alpha / 100, blurType(index)));
        }

        patternCanvas.drawLine(0, height * 0.5f, 10 * density, height * 0.5f, paint);

        //endregion

        //region Shader

        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);

        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, angle, (left + right) * 0.5f);

        shader.setLocalMatrix(matrix);

        Paint paintShader = new Paint(fillPaint);
        paintShader.setShader(shader);

        //endregion

        return paintShader;
    }

    //endregion
}
