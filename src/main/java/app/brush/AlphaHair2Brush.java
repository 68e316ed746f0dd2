/*
 * Turns the parent brush into a bitmap stamp: createStamp renders eleven blurred circles into a
 * new ALPHA_8 bitmap that is size by size pixels. It draws through the shared
 * PaintedBrush.bitmapCanvas, with coordinates running from 0 to size rather than centred on the
 * origin. Everything else is inherited from AlphaHair1Brush.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

public class AlphaHair2Brush extends AlphaHair1Brush {

    public AlphaHair2Brush(Context context) {
        super(context);
        brushName = "AlphaHair2Brush";
        useBitmapStamp = true;
        defaultColors = new int[]{0xFF000000};
        colors = new int[]{0xFF000000};
        brushSize = 15.0F;
    }

    @Override
    public Bitmap createStamp(RenderMode mode) {
        float size =
                mode == RenderMode.SAMPLE
                        ? brushSize
                        : this.size;
        size *= screenDensity;
        // Size is truncated to whole pixels, so brushSize 15 at density 1.5 gives a 22 by 22
        // bitmap. Bitmap.createBitmap rejects a zero width, so size times density must be at least
        // 1.
        Bitmap
                bitmap = Bitmap.createBitmap(
                (int) size, (int) size,
                Bitmap.Config.ALPHA_8);
        // The static canvas is redirected to the new bitmap and stays pointed at it after this
        // method returns.
        PaintedBrush.bitmapCanvas.setBitmap(bitmap);
        // This value is also the radius of seven of the eleven circles; for example, a scaled size
        // of 30 gives a 3-pixel blur on 3-pixel circles.
        float blur = 0.1F * size;
        // The paint is copied so that the mask filter set below leaves the shared fillPaint
        // unchanged.
        Paint
                drawPaint = new Paint(
                PaintedBrush.fillPaint);
        drawPaint.setColor(0xFF000000);
        drawPaint.setMaskFilter(
                new BlurMaskFilter(
                        blur,
                        BlurMaskFilter.Blur.NORMAL));
        PaintedBrush.bitmapCanvas.drawCircle(0.2F * size,
                0.15F * size, 0.15F * size, drawPaint);
        PaintedBrush.bitmapCanvas.drawCircle(0.8F * size,
                blur, blur, drawPaint);
        PaintedBrush.bitmapCanvas.drawCircle(0.3F * size,
                0.3F * size, blur, drawPaint);
        PaintedBrush.bitmapCanvas.drawCircle(0.6F * size,
                0.3F * size, blur, drawPaint);
        PaintedBrush.bitmapCanvas.drawCircle(0.9F * size,
                0.3F * size, blur, drawPaint);
        PaintedBrush.bitmapCanvas.drawCircle(0.2F * size,
                0.5F * size, 0.2F * size, drawPaint);
        PaintedBrush.bitmapCanvas.drawCircle(0.5F * size,
                0.5F * size, blur, drawPaint);
        PaintedBrush.bitmapCanvas.drawCircle(0.8F * size,
                0.5F * size, 0.15F * size, drawPaint);
        PaintedBrush.bitmapCanvas.drawCircle(0.3F * size,
                0.7F * size, blur, drawPaint);
        PaintedBrush.bitmapCanvas.drawCircle(0.7F * size,
                0.7F * size, blur, drawPaint);
        PaintedBrush.bitmapCanvas.drawCircle(0.5F * size,
                0.85F * size, 0.15F * size,
                drawPaint);
        return bitmap;
    }
}
