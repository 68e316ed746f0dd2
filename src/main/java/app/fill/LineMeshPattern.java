/*
 * Builds a fill Paint that tiles a mesh of curved lines. createPaint sizes a tile from the size,
 * scale and interval settings, strokes two mirrored curves into it through the inherited
 * patternCanvas and path, and wraps the tile in a repeating, rotated BitmapShader. Each curve
 * leaves a top corner, bends in to touch the other at the centre and returns to the corner below,
 * so repeated tiles form a net of touching curves. SAMPLE mode uses the extra and base values, the
 * first sample colour, blur type 0 and no rotation.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Shader;

public final class LineMeshPattern extends LineMeshFill {

    //region Constructors

    public LineMeshPattern(Context context) {
        super(context);

        //region BasePattern initialized

        patternName = "LineMesh3Fill";

        //endregion
    }

    //endregion

    //region Public methods

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode renderMode) {
        //region Properties

        float size = renderMode == RenderMode.SAMPLE ? sizeBase : sizeValue;
        float widthSize = renderMode == RenderMode.SAMPLE ? widthBase : widthValue;

        size *= density;
        widthSize *= density;

        float alpha = renderMode == RenderMode.SAMPLE ? alphaExtra : alphaValue;
        int index = renderMode == RenderMode.SAMPLE ? 0 : counter;
        float scale = renderMode == RenderMode.SAMPLE ? scaleExtra : scaleValue;
        float interval = renderMode == RenderMode.SAMPLE ? intervalExtra : intervalValue;
        int color = renderMode == RenderMode.SAMPLE ? sampleColors[0] : colors[0];
        int angle = (int) (renderMode == RenderMode.SAMPLE ? 0 : angleValue);

        //endregion

        //region Mesh tile

        int widthI = (int) (size * scale);

        // Each side is held to at least density pixels, which keeps createBitmap from getting a
        // zero side whenever density is 1 or more.
        if (widthI < density) {
            widthI = (int) density;
        }

        int heightI = (int) (size * interval);

        if (heightI < density) {
            heightI = (int) (density);
        }

        Bitmap bitmap = Bitmap.createBitmap(widthI, heightI, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);

        Paint paint = new Paint(strokePaint);
        paint.setStrokeWidth(widthSize);

        paint.setColor(color);

        // The blur radius is alpha percent of the stroke width, and a blur is set only when alpha
        // is positive.
        if (alpha > 0) {
            paint.setMaskFilter(new BlurMaskFilter(widthSize * alpha / 100, blurType(index)));
        }

        // The path field carries curves from earlier calls, so it must be cleared before new ones
        // go in.
        path.reset();

        path.moveTo(0, 0);
        path.quadTo(widthI * 0.05f, heightI * 0.2f, widthI * 0.25f, heightI * 0.25f);
        path.quadTo(widthI * 0.45f, heightI * 0.3f, widthI * 0.5f, heightI * 0.5f);
        path.quadTo(widthI * 0.45f, heightI * 0.7f, widthI * 0.25f, heightI * 0.75f);
        path.quadTo(widthI * 0.05f, heightI * 0.8f, 0, heightI);

        // The right curve mirrors the left one about the vertical centre line. Both meet at the
        // tile centre, and their ends land on tile corners where neighbouring tiles continue them.
        path.moveTo(widthI, 0);
        path.quadTo(widthI * 0.95f, heightI * 0.2f, widthI * 0.75f, heightI * 0.25f);
        path.quadTo(widthI * 0.55f, heightI * 0.3f, widthI * 0.5f, heightI * 0.5f);
        path.quadTo(widthI * 0.55f, heightI * 0.7f, widthI * 0.75f, heightI * 0.75f);
        path.quadTo(widthI * 0.95f, heightI * 0.8f, widthI, heightI);

        patternCanvas.drawPath(path, paint);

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
