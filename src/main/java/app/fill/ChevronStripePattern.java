/*
 * Builds a fill paint of stacked chevron bands. createPaint takes either the sample defaults or
 * the user values and has drawChevrons leave one band outline in the shared path. It then stamps
 * that band down a bitmap tile in cycling colors and wraps the tile in a repeating BitmapShader
 * rotated by the angle. A subclass changes the band's shape only by overriding drawChevrons,
 * because createPaint draws whatever path that method leaves.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

import com.zenbedex.art.painting.R;

public class ChevronStripePattern extends BasePattern {
    public ChevronStripePattern(Context context) {
        super(context);
        patternName = "StripeChevron1v2Fill";
        extraFlagJ = true;
        widthEnabled = true;
        widthValue = 15;
        widthReset = 15;
        widthMax = 100;
        widthMin = 1;
        widthStep = 1;
        percentSymbol = "";
        rotationEnabled = true;
        rotationValue = 15;
        rotationReset = 15;
        rotationMax = 100;
        rotationMin = 0;
        rotationStep = 1;
        labelInterval = "";
        scaleEnabled = true;
        scaleValue = 30;
        scaleReset = 30;
        scaleMin = 5;
        scaleMax = 100;
        scaleStep = 1;
        labelHorizontalSize = context.getString(R.string.label_horizontal_size);
        emptyText2 = "";
        intervalEnabled = true;
        intervalValue = 15;
        intervalReset = 15;
        intervalMin = 0;
        intervalMax = 100;
        intervalStep = 1;
        labelVerticalSize = context.getString(R.string.label_vertical_size);
        emptyText3 = "";
        countEnabled = true;
        countMin = 1;
        countValue = 1;
        countReset = 1;
        extraFlagH = true;
        colorsReset = new int[] {
                0xFF00A2E8, 0xFF3F48CC, 0xFFA349A4, 0xFFFF7FBF, 0xFF880015, 0xFFED1C24, 0xFFFF7F27, 0xFFFFF200,
                0xFF22B14C };
        colors = new int[] {
                0xFF00A2E8, 0xFF3F48CC, 0xFFA349A4, 0xFFFF7FBF, 0xFF880015, 0xFFED1C24, 0xFFFF7F27, 0xFFFFF200,
                0xFF22B14C };
        countExtra = 1;
        widthBase = 50;
        rotationExtra = 10;
        scaleExtra = 21;
        intervalExtra = 21;
        sampleColors = new int[] {0xFF505050};
    }

    @Override
    public final Paint createPaint(float left, float top, float right, float bottom, RenderMode renderMode) {
        // SAMPLE mode uses the Extra and Base fields with a zero angle, so a preview ignores the
        // user's settings; each length is scaled by density and truncated to whole pixels.
        float h = (int) ((renderMode == RenderMode.SAMPLE ? rotationExtra : rotationValue) * density);
        float w = (int) ((renderMode == RenderMode.SAMPLE ? scaleExtra : scaleValue) * density);
        float i = (int) ((renderMode == RenderMode.SAMPLE ? intervalExtra : intervalValue) * density);
        float a = (int) (renderMode == RenderMode.SAMPLE ? 0 : angleValue);
        int c = (int) (renderMode == RenderMode.SAMPLE ? countExtra : countValue);
        float r = (int) ((renderMode == RenderMode.SAMPLE ? widthBase : widthValue) * density);
        int[] colors = new int[c];
        for (int k = 0; k < c; ++k) {
            colors[k] = (renderMode == RenderMode.SAMPLE ? sampleColors : this.colors)[k];
        }
        // hiDummy is the vertical step from one band to the next (thickness r plus gap h); hi is
        // the full height of one band's shape (thickness r plus rise i).
        float hiDummy = r + h;
        float hi = r + i;
        // This simplifies to c·(r+h), which is one band per color, so the tile repeats after
        // exactly one color cycle; with the defaults at density 1, c = 1 and r = h = 15 give a
        // tile 30 px tall.
        float tileHeight = h - i + hi + (c - 1) * hiDummy;
        Bitmap bitmap = Bitmap.createBitmap((int) w, (int) tileHeight, Bitmap.Config.ARGB_8888);
        patternCanvas.setBitmap(bitmap);
        Paint p = new Paint(fillPaint);
        drawChevrons(w, hi, r);
        // start above the tile so chevrons reaching into the top edge are drawn too
        int index = (int) Math.ceil(hi / hiDummy) - 1;
        // Picks the color of the first band, which lies index steps above the tile, so that the
        // band at y = 0 gets colors[0]; for example, c = 3 and index = 1 give cIndex = 2.
        int cIndex = (c - index % c) % c;
        for (float y = -index * hiDummy; y <= tileHeight; y += hiDummy) {
            patternCanvas.save();
            patternCanvas.translate(0, y);
            p.setColor(colors[cIndex]);
            patternCanvas.drawPath(path, p);
            patternCanvas.restore();
            ++cIndex;
            cIndex %= c;
        }
        // REPEAT in both directions tiles the bitmap across the shape; the local matrix comes from
        // MatrixUtil.setRotation with the bounds and the angle a.
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        MatrixUtil.setRotation(top, bottom, 0.5f, matrix, a, (left + right) * 0.5f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(fillPaint);
        paint.setShader(shader);
        return paint;
    }

    /**
     * Traces a closed V band into the shared path: the lower edge runs from y = hi at the sides up
     * to y = r at the middle, and the upper edge lies r above it, so the band is r thick
     * vertically and its peak rises hi − r above its ends.
     */
    public void drawChevrons(float w, float hi, float r) {
        path.reset();
        path.moveTo(0, hi);
        path.lineTo(0.5f * w, r);
        path.lineTo(w, hi);
        path.lineTo(w, hi - r);
        path.lineTo(0.5f * w, 0);
        path.lineTo(0, hi - r);
        path.lineTo(0, hi);
    }
}
