/*
 * Draws one square three-colour tartan tile into a new bitmap and returns a paint that repeats
 * that tile, rotated by the angle setting. createPaint picks the size, colours and angle from the
 * sample settings or the user settings according to the render mode. It then paints the tile on
 * the inherited patternCanvas, layer by layer, with a paint whose SRC mode lets later strokes
 * replace earlier ones. Last, it wraps the bitmap in a repeating BitmapShader whose local matrix
 * MatrixUtil.setRotation fills from the fill bounds.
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

/**
 * 苏格兰呢栅格对比花样
 */
public final class CheckTartan2Fill extends CheckTartan1Fill {

    /**
     * Sets a three-colour palette. colorsReset matches colors, so a reset restores the starting
     * colours, and the sample palette swaps the first colour for a grey.
     */
    public CheckTartan2Fill(Context context) {
        super(context);
        this.patternName = "CheckTartan2Fill";

        this.colorsReset = new int[]{0xFF00A2E8, 0xFF303030, 0xFFFFFFFF, };
        this.colors = new int[]{0xFF00A2E8, 0xFF303030, 0xFFFFFFFF, };
        this.sampleColors = new int[]{0xFF909090, 0xFF303030, 0xFFFFFFFF, };
    }

    @Override
    public Paint createPaint(float left, float top, float right, float bottom, RenderMode mode) {
        // Converts the size to pixels with density. SAMPLE mode uses sizeBase and angle 0, so the
        // preview ignores the user's size and rotation.
        float size = (mode == RenderMode.SAMPLE ? this.sizeBase : this.sizeValue)*density;
        int[] colors = mode == RenderMode.SAMPLE ? this.sampleColors : this.colors;
        int angle = (int) (mode == RenderMode.SAMPLE ? 0 : this.angleValue);

        // 创建画布绘图
        Bitmap dst = Bitmap.createBitmap((int)size, (int) size, Bitmap.Config.ARGB_8888);
        // patternCanvas is shared, so every draw below lands in dst only until another createPaint
        // rebinds it.
        patternCanvas.setBitmap(dst);
        patternCanvas.drawColor(colors[0]);

        Paint tmp = new Paint(strokePaint);
        tmp.setStrokeCap(Paint.Cap.BUTT);
        // SRC makes each stroke overwrite the pixels under it, alpha included, so at an overlap
        // the colour drawn last wins. BUTT caps stop lines exactly at their end points.
        tmp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        // The tile is split into a field of 5/8 of the size plus a band along the right and bottom
        // edges; with size 40 px this gives loopSize 25, lineWidth 15 and subSize 5.
        float loopSize = 5*size/8;  // 内部循环大小
        float lineWidth = size - loopSize;

        float subSize =  lineWidth/3;
        float subLineWidth = subSize;

        // 内部第一细
        tmp.setColor(BrushHelper.blendColors(new int[]{colors[0], colors[1]}));
        tmp.setStrokeWidth(loopSize*0.05f);
        // Thin cross through the middle of the field, 5% of loopSize wide (1.25 px when loopSize
        // is 25).
        patternCanvas.drawLine(loopSize*0.5f, 0, loopSize*0.5f, loopSize, tmp);
        patternCanvas.drawLine(0, loopSize*0.5f, loopSize, loopSize*0.5f, tmp);
        // 内部第一粗
        tmp.setStrokeWidth(lineWidth);
        // The band centre is loopSize + lineWidth/2 (32.5 px in the example), so the band fills
        // 25..40, but only alongside the field; the corner square is left for later steps.
        patternCanvas.drawLine(loopSize+lineWidth*0.5f, 0+0, loopSize+lineWidth*0.5f, loopSize+0, tmp);
        patternCanvas.drawLine(0+0, loopSize+lineWidth*0.5f, loopSize+0, loopSize+lineWidth*0.5f, tmp);
        // 内部第二细
        tmp.setColor(colors[1]);
        tmp.setStrokeWidth(loopSize*0.05f);
        // A segment exactly one stroke width long, centred on the thin cross, paints a small
        // square of colors[1] where the two thin lines meet.
        patternCanvas.drawLine(loopSize*0.5f-loopSize*0.05f*0.5f, loopSize*0.5f, loopSize*0.5f+loopSize*0.05f*0.5f, loopSize*0.5f, tmp);
        // These continue the thin lines across the band to the tile edge, so they join the next
        // tile.
        patternCanvas.drawLine(loopSize, loopSize*0.5f, size, loopSize*0.5f, tmp);
        patternCanvas.drawLine(loopSize*0.5f, loopSize, loopSize*0.5f, size, tmp);
        // 内部第二粗
        tmp.setStrokeWidth(lineWidth);
        // Covers the whole 15 × 15 px corner square in colors[1].
        patternCanvas.drawLine(loopSize, loopSize+lineWidth*0.5f, size, loopSize+lineWidth*0.5f, tmp);
        // 内部第三粗
        tmp.setColor(BrushHelper.blendColors(new int[]{colors[0], colors[2]}));
        // A stripe one third of the band wide runs down the middle of each band beside the field.
        tmp.setStrokeWidth(subLineWidth);
        patternCanvas.drawLine(loopSize+lineWidth*0.5f, 0+0, loopSize+lineWidth*0.5f, loopSize+0, tmp);
        patternCanvas.drawLine(0+0, loopSize+lineWidth*0.5f, loopSize+0, loopSize+lineWidth*0.5f, tmp);
        tmp.setColor(BrushHelper.blendColors(new int[]{colors[1], colors[2]}));
        // Inside the corner the middle stripes take the colors[1]/colors[2] blend, which forms a
        // cross.
        patternCanvas.drawLine(loopSize+lineWidth*0.5f, loopSize+0, loopSize+lineWidth*0.5f, size, tmp);
        patternCanvas.drawLine(loopSize+0, loopSize+lineWidth*0.5f, size, loopSize+lineWidth*0.5f, tmp);
        // 内部第三中间
        tmp.setStrokeWidth(loopSize*0.05f);
        // The thin field lines cross the middle third of the band (x 30..35 in the example), drawn
        // in the blend still set on tmp.
        patternCanvas.drawLine(loopSize+subSize+0, loopSize*0.5f, size-subSize, loopSize*0.5f, tmp);
        patternCanvas.drawLine(loopSize*0.5f, loopSize+subSize, loopSize*0.5f, size-subSize, tmp);
        tmp.setColor(colors[2]);
        tmp.setStrokeWidth(subLineWidth);
        // A subSize × subSize square of colors[2] marks the centre of the corner cross.
        patternCanvas.drawLine(loopSize+subSize, loopSize+lineWidth*0.5f, size-subSize, loopSize+lineWidth*0.5f, tmp);
        // The band on the right and bottom edges meets the field of the next tile, so REPEAT in
        // both directions joins the tiles without a seam.
        Shader shader = new BitmapShader(dst, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        float cx = (left+right)*0.5f;
        // Fills the inherited matrix from the bounds' top and bottom, the angle and the horizontal
        // centre cx.
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, angle, cx);
        shader.setLocalMatrix(matrix);
        // A copy of fillPaint takes the shader, so the shared fillPaint stays unchanged.
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }


}
