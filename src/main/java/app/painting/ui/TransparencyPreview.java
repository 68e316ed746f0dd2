/*
 * View that previews a bitmap over a checkerboard, fitted and centred in a size-by-size square.
 * All drawing happens once in the constructor into the view's own ARGB_8888 bitmap. onDraw only
 * copies that result to the canvas, so later changes to the source bitmap do not show.
 */
package app.painting.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.zenbedex.art.painting.R;

public final class TransparencyPreview extends View {
    public Bitmap bitmap;
    public Paint paint;

    public TransparencyPreview(Context context, Bitmap bitmap, int size) {
        super(context);

        this.bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.bitmap);

        float bitmapWidth = (float) bitmap.getWidth();
        float bitmapHeight = (float) bitmap.getHeight();
        float viewSize = (float) size;
        // The fit scale keeps the aspect ratio: a 400x200 source in a 100 view gives scale 0.25
        // and is drawn at 100x50.
        float scale = Math.min(viewSize / bitmapWidth, viewSize / bitmapHeight);

        Paint rectPaint = this.paint = new Paint(1);
        // The checker cell size scales with the image but never drops below 1 pixel; the int cast
        // truncates, e.g. 7.8 becomes 7.
        int elementSize =
                (int)
                        Math.max(
                                1.0f,
                                context
                                                .getResources()
                                                .getDimension(
                                                        R.dimen.transparency_shader_element_size)
                                        * scale);

        // Checkerboard tile used as the transparency background
        Paint shaderPaint = new Paint(1);
        shaderPaint.setStyle(Paint.Style.FILL);
        shaderPaint.setColor(-3355444);

        // The tile is 2x2 cells: it is filled with the base colour, then the top-right and
        // bottom-left cells are painted in the second colour.
        int elementSize2 = elementSize * 2;
        Bitmap shaderBitmap =
                Bitmap.createBitmap(elementSize2, elementSize2, Bitmap.Config.ARGB_8888);
        Canvas shaderCanvas = new Canvas(shaderBitmap);
        shaderCanvas.drawColor(-1);
        float gridSize = (float) elementSize;
        float totalSize = (float) elementSize2;
        shaderCanvas.drawRect(gridSize, 0.0f, totalSize, gridSize, shaderPaint);
        shaderCanvas.drawRect(0.0f, gridSize, gridSize, totalSize, shaderPaint);

        rectPaint.setShader(
                new BitmapShader(
                        shaderBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        // The offsets centre the image. In the 100x50 example, offsetX is 0 and offsetY is 25, so
        // the checkerboard covers only the 100x50 area under the image.
        float offsetX = (viewSize - bitmapWidth * scale) * 0.5f;
        float offsetY = (viewSize - bitmapHeight * scale) * 0.5f;
        canvas.drawRect(offsetX, offsetY, viewSize - offsetX, viewSize - offsetY, this.paint);
        // The shader is cleared so the same paint draws the image itself without the checker
        // pattern.
        this.paint.setShader(null);

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);

        canvas.drawBitmap(bitmap, matrix, this.paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
    }
}
