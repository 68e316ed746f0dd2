/*
 * Builds a paint that repeats a hexagon mesh. One hexagon with vertical connectors is stroked into
 * a cell bitmap whose side edges lie on the hexagon's vertical sides, so repeated cells share
 * those edges. The cell is wrapped in a repeating shader rotated by the angle setting. The
 * constructor enables the size and width settings and sets its own defaults.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

public final class TurtleShellPattern extends BasePattern {

    public TurtleShellPattern(Context context) {
        super(context);
        this.patternName = "JpTurtleShell1Fill";
        this.sizeEnabled = true;
        this.sizeValue = 30F;
        this.sizeReset = sizeValue;
        this.widthEnabled = true;
        this.widthValue = 20f;
        this.widthReset = widthValue;
        this.colorsReset = new int[]{0xff22b14c};
        this.colors = new int[]{0xff22b14c};
        widthBase = 20F;
        sampleColors = new int[]{0xff909090};
    }

    @Override
    public final Paint createPaint(float x, float y, float width, float height, RenderMode mode) {
        // Only the size setting is truncated before the density multiply, so rectSize can be
        // fractional; for example, 30 at density 1.5 gives 45.
        float rectSize = (int) (mode == RenderMode.SAMPLE ? sizeBase : sizeValue) * density;
        int color = mode == RenderMode.SAMPLE ? sampleColors[0] : colors[0];
        int angle = (int) (mode == RenderMode.SAMPLE ? 0F : angleValue);
        int widthPercent = (int) (mode == RenderMode.SAMPLE ? widthBase : widthValue);

        // タイル
        float h = rectSize * .5F;
        double a = Math.toRadians(30.);
        double k = h;
        double s = Math.tan(a);
        // rectH = h / tan30° = √3·h, e.g. rectSize 60 gives h 30 and rectH ≈ 51.96, so the cell is
        // 52×90: its width is rounded to whole pixels, so the path meets the bitmap's edge.
        float rectH = (float) (k / s);
        float cellW = Math.round(rectH);
        float cellH = rectSize * 1.5F;
        Bitmap cellTemp = Bitmap.createBitmap((int) cellW, (int) cellH, Bitmap.Config.ARGB_8888);

        // タイル内の描画
        patternCanvas.setBitmap(cellTemp);
        Paint tilePaint = new Paint(strokePaint);
        tilePaint.setColor(color);
        // At default width, 51.96 · 0.8 · 20 / 100 ≈ 8.31 px.
        tilePaint.setStrokeWidth(rectH * 0.8f * widthPercent / 100F);
        path.reset();
        // A stub runs from the top centre down to the upper vertex. The hexagon's vertices sit at
        // x 0 and cellW and span y from 0.25 to 1.25 rectSize.
        path.moveTo(cellW * 0.5F, 0F);
        path.lineTo(cellW * 0.5F, rectSize * 0.25F);
        path.lineTo(cellW * 0F, rectSize * 0.5F);
        path.lineTo(cellW * 0F, rectSize * 1F);
        path.lineTo(cellW * 0.5F, rectSize * 1.25F);
        path.lineTo(cellW * 1F, rectSize * 1F);
        path.lineTo(cellW * 1F, rectSize * .5F);
        path.lineTo(cellW * 0.5F, rectSize * 0.25F);
        // A stub runs from the bottom edge (cellH = 1.5 rectSize) up to the lower vertex and meets
        // the top stub of the cell repeated below.
        path.moveTo(cellW * 0.5F, cellH);
        path.lineTo(cellW * 0.5F, rectSize * 1.25F);
        patternCanvas.drawPath(path, tilePaint);

        BitmapShader shader = new BitmapShader(cellTemp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // With drawMaskedPath's left and right passed as x and width, this is the horizontal
        // midpoint of the area.
        float centerX = (x + width) * 0.5f;
        MatrixUtil.setRotation(y, height, 0.5f, matrix, angle, centerX);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }


}
