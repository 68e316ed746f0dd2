/*
 * Builds a repeating two-colour check fill as a Paint. createPaint draws one square tile into the
 * inherited patternCanvas, wraps it in a repeating BitmapShader, rotates it with the inherited
 * matrix and returns a copy of fillPaint carrying that shader. SAMPLE mode uses the base size, the
 * sample colours and a zero angle, so previews ignore the user's settings.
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

public class CheckSimple1Pattern extends BasePattern {

    //region Constructors

    public CheckSimple1Pattern(Context context) {
        super(context);

        //region BasePattern initialized

        patternName = "CheckSimple1Fill";
        extraFlagJ = true;

        sizeEnabled = true;
        sizeValue = 30;
        sizeReset = 30;

        // Kept as a separate array from colors, so editing colors leaves the reset values
        // untouched.
        colorsReset = new int[] {
                0xFFFF7FBF,
                0xFFFFFFFF
        };

        colors = new int[] {
                0xFFFF7FBF,
                0xFFFFFFFF
        };

        sampleColors = new int[] {
                0xFF505050,
                0xFFFFFFFF
        };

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

        //endregion

        //region Checker tile

        Bitmap bitmap = Bitmap.createBitmap((int) size, (int) size, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);
        // The blended colour shows in the two quarters the rects below leave open, top right and
        // bottom left.
        patternCanvas.drawColor(BrushHelper.blendColors(colors));

        Paint paint = new Paint(fillPaint);
        // SRC replaces tile pixels instead of blending over them, so translucent colours keep
        // their own alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        paint.setColor(colors[0]);
        patternCanvas.drawRect(0, 0, size * 0.5f, size * 0.5f, paint);

        paint.setColor(colors[1]);
        patternCanvas.drawRect(size * 0.5f, size * 0.5f, size, size, paint);

        //endregion

        //region Shader

        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // The shared matrix is filled from the bounds and angle here, before the shader takes it
        // as its local matrix.
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, angle, (left + right) * 0.5f);

        shader.setLocalMatrix(matrix);

        Paint paintShader = new Paint(fillPaint);
        paintShader.setShader(shader);

        //endregion

        return paintShader;
    }

    //endregion
}
