/*
 * Holds the settings and shared drawing code for fill patterns. Each setting is a current value
 * plus reset, min, max and step fields, and an enable flag decides whether its range array is
 * offered. Subclasses override createPaint and fillCanvas to supply the pattern's paint. The draw
 * helpers either paint a bitmap or path directly with that paint or, when masking is on, render
 * the pattern into a caller-given mask bitmap and limit it to the source's alpha or to the path.
 * Paints, matrix, path, canvases, random and path measure are static, so all instances share them,
 * and interleaved drawing calls overwrite each other's state.
 */
package app.fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.zenbedex.art.painting.R;

import java.util.Random;

public abstract class BasePattern {

    /**
     * Display density of the Context from the most recent constructor call; subclasses multiply
     * sizes by it to get pixels.
     */
    public static float density;
    public static Paint fillPaint;   // 填色
    public static Paint clearPaint;  // クリア
    public static Paint strokePaint; // 描線
    public static Paint bitmapPaint; // ビットマップ

    /**
     * Scratch matrix and path reused by subclasses while building paints and tiles; their contents
     * are only valid until the next drawing call.
     */
    public static Matrix matrix;
    public static Path path;

    /**
     * Retargeted with setBitmap on each use: maskCanvas to the mask or source bitmap,
     * patternCanvas to a subclass's tile bitmap.
     */
    public static Canvas maskCanvas;
    public static Canvas patternCanvas;


    public static Random random;   // 乱数

    public static PathMeasure pathMeasure;  // パス長を調べる

    // 個別設定項目名・数値
    public float sizeValue = 30F;
    /**
     * Each setting group follows one scheme: Value is current, Reset is what reset() restores,
     * Base is used instead of Value for SAMPLE rendering in subclasses, and Min/Max/Step feed the
     * matching range method.
     */
    public float sizeReset = 30F;
    public float sizeBase = 21F;
    public float sizeMin = 5F;
    public float sizeMax = 100F;

    public float angleValue = 0F;

    public float countValue = 2F;
    public float countReset = 2F;
    public float countExtra = 2F;
    public float countMin = 2F;
    public float countMax = 9F;
    public float countStep = 1F;

    public float widthValue = 30F;
    public float widthReset = 30F;
    public float widthBase = 30F;
    public float widthMin = 1F;
    public float widthMax = 100F;
    public float widthStep = 1F;


    public float scaleValue = 1F;
    public float scaleReset = 1F;
    public float scaleExtra = 1F;
    public float scaleMin = .1F;
    public float scaleMax = 5F;
    public float scaleStep = .05F;

    public float intervalValue = 1F;
    public float intervalReset = 1F;
    public float intervalExtra = 1F;
    public float intervalMin = .1F;
    public float intervalMax = 5F;
    public float intervalStep = .05F;

    public float rotationValue = 10F;
    public float rotationReset = 10F;
    public float rotationExtra = 10F;
    public float rotationMin = 0F;
    public float rotationMax = 100F;
    public float rotationStep = 1F;

    public float randomValue = 0F;
    public float randomReset = 0F;
    public float randomExtra = 0F;

    public float blurValue = 0f;
    public float blurReset = 0f;
    public float blurExtra = 0f;

    public float alphaValue = 0F;
    public float alphaReset = 0F;
    public float alphaExtra = 0F;

    public int counter = 0;

    // 複数パターンのとき、個々の色を変える種類か単色か
    public int fillMode = 1;
    public int extraMode = 1;

    // 各項目の利用可否
    public boolean sizeEnabled = false;
    /**
     * A false flag makes the matching range method return null; maskEnabled instead picks the
     * masked branch of drawMaskedBitmap and drawMaskedPath.
     */
    public boolean angleEnabled = true;
    public boolean countEnabled = false;
    public boolean widthEnabled = false;
    public boolean alphaEnabled = false;
    public boolean extraFlagB = false;
    public boolean scaleEnabled = false;
    public boolean intervalEnabled = false;
    public boolean rotationEnabled = false;
    public boolean randomEnabled = false;
    public boolean blurEnabled = false;
    public boolean extraFlagH = false;
    public boolean maskEnabled = false;
    public boolean extraFlagJ = false;

    /**
     * colors[0] drives the default paint; with countEnabled, the first (int) countValue entries
     * are the active ones. SAMPLE mode reads sampleColors, and reset() copies colorsReset back.
     */
    public int[] colors = new int[]{0xff000000};
    public int[] colorsReset = new int[]{0xff000000};
    public int[] sampleColors = new int[]{0xff505050};
    public String patternName = null;

    // 各項目のラベル
    public String labelSize;
    public String labelAngle;
    public String labelLineWidth;
    public String labelHorizontalSize;
    public String labelVerticalSize;
    public String labelInterval;
    public String labelRandomScale;
    public String labelRangeTransform;
    public String labelBlur;

    // 各項目の単位
    public String emptyText;
    public String degreeSymbol;
    public String percentSymbol;

    public String emptyText2, emptyText3, emptyText4;
    public String percentSymbol2, percentSymbol3, percentSymbol4;


    /**
     * Rebuilds every static shared object, so constructing any pattern replaces the paints,
     * canvases and scratch objects that existing instances draw with.
     */
    public BasePattern(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
        matrix = new Matrix();
        path = new Path();
        patternCanvas = new Canvas();
        maskCanvas = new Canvas();
        new Canvas();
        // Copy of fillPaint with CLEAR mode; drawPaint with it erases the whole target bitmap to
        // transparent.
        clearPaint = new Paint(fillPaint);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        random = new Random();
        pathMeasure = new PathMeasure();
        labelSize = context.getString(R.string.label_size);
        context.getString(R.string.label_color_quantity);
        labelAngle = context.getString(R.string.label_angle);
        labelLineWidth = context.getString(R.string.label_line_width);
        labelHorizontalSize = context.getString(R.string.label_horizontal_size) + context.getString(R.string.label_unit_rate);
        labelVerticalSize = context.getString(R.string.label_vertical_size) + context.getString(R.string.label_unit_rate);
        labelInterval = context.getString(R.string.label_interval);
        labelRandomScale = context.getString(R.string.label_random_scale);
        labelRangeTransform = context.getString(R.string.label_range_transform);
        labelBlur = context.getString(R.string.label_blur);
        emptyText = "";
        degreeSymbol = "°";
        percentSymbol = "%";
        emptyText2 = "";
        emptyText3 = "";
        emptyText4 = "";
        percentSymbol2 = "%";
        percentSymbol3 = "%";
        percentSymbol4 = "%";
    }

    /**
     * Default solid paint. The coordinates are unused here; subclasses use them to place their
     * shader. Only SAMPLE picks sampleColors[0]; CANVAS and PREVIEW both use colors[0].
     */
    public Paint createPaint(float x, float y, float width, float height, RenderMode mode) {
        Paint paint = new Paint(fillPaint);
        paint.setColor(mode == RenderMode.SAMPLE ? sampleColors[0] : colors[0]);
        return paint;
    }

    /**
     * drawPaint ignores the coordinates and floods everything inside the canvas's current clip.
     */
    public void fillCanvas(Canvas canvas, float x, float y, float width, float height, RenderMode mode) {
        Paint tile = new Paint(fillPaint);
        tile.setColor(mode == RenderMode.SAMPLE ? sampleColors[0] : colors[0]);
        canvas.drawPaint(tile);
    }

    /**
     * Always renders in CANVAS mode. Without a mask, it draws source at (x, y) with the pattern
     * paint.
     */
    public final void drawMaskedBitmap(Canvas canvas, Bitmap mask, Bitmap source, float x, float y) {
        RenderMode mode = RenderMode.CANVAS;

        if (!maskEnabled) {
            Paint paint = createPaint(0F, 0F, (float) source.getWidth(), (float) source.getHeight(), mode);
            canvas.save();
            canvas.translate(x, y);
            canvas.drawBitmap(source, 0F, 0F, paint);
            canvas.restore();
            return;
        }

        // The mask is cleared and then filled over its whole area; it must be at least as large as
        // source, because the next step composites it at the origin.
        maskCanvas.setBitmap(mask);
        maskCanvas.drawPaint(clearPaint);
        fillCanvas(maskCanvas, 0F, 0F, (float) source.getWidth(), (float) source.getHeight(), mode);

        // SRC_IN keeps the pattern pixels only where source has alpha and writes them into source
        // itself. The caller's bitmap is therefore overwritten and must be mutable, as
        // Canvas.setBitmap requires.
        maskCanvas.setBitmap(source);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskCanvas.drawBitmap(mask, 0F, 0F, paint);


        canvas.drawBitmap(source, x, y, bitmapPaint);
    }

    /**
     * left, top, right and bottom reach createPaint as x, y, width and height, so subclasses that
     * compute (x + width) * 0.5 get the horizontal midpoint. A null matrix skips the extra
     * transform.
     */
    public final void drawMaskedPath(Canvas canvas,
                                     Matrix matrix,
                                     Bitmap mask,
                                     Path path,
                                     float pathX,
                                     float pathY,
                                     float left,
                                     float top,
                                     float right,
                                     float bottom,
                                     RenderMode mode) {
        if (!maskEnabled) {
            canvas.save();
            if (matrix != null) {
                canvas.concat(matrix);
            }
            canvas.translate(pathX, pathY);
            canvas.drawPath(path, createPaint(left, top, right, bottom, mode));
            canvas.restore();
            return;
        }

        // The clear happens before the clip so that the whole mask is emptied. The pattern is then
        // filled only inside the transformed path, and restore drops both the clip and the
        // transform.
        maskCanvas.setBitmap(mask);
        maskCanvas.drawPaint(clearPaint);
        maskCanvas.save();
        if (matrix != null) {
            maskCanvas.concat(matrix);
        }
        maskCanvas.translate(pathX, pathY);
        maskCanvas.clipPath(path);
        fillCanvas(maskCanvas, left, top, right, bottom, mode);
        maskCanvas.restore();

        // Drawn untransformed at the origin because the path's transform is already baked into the
        // mask, so the mask must share the canvas's coordinates.
        canvas.drawBitmap(mask, 0F, 0F, bitmapPaint);
    }

    /**
     * Range methods return {min, max, step, current}, or null when the setting is disabled; angle
     * is fixed at 0–360 with step 1.
     */
    public final float[] angleRange() {
        return angleEnabled ? new float[]{0F, 360F, 1F, angleValue} : null;
    }

    public final float[] colorCountRange() {
        return countEnabled ? new float[]{countMin, countMax, countStep, countValue} : null;
    }

    /**
     * When disabled, it returns the live colors array, so edits to the result change the pattern.
     * When enabled, it copies the first (int) countValue entries; for example, 3.7 copies 3.
     * colors must hold that many entries.
     */
    public final int[] colorArray() {
        if (!countEnabled) {
            return colors;
        } else {
            int[] result = new int[(int) countValue];
            for (int i = 0; i < (int) countValue; i++)
                result[i] = colors[i];
            return result;
        }
    }

    public final float[] scaleRange() {
        return scaleEnabled ? new float[]{scaleMin, scaleMax, scaleStep, scaleValue} : null;
    }

    public final float[] rotationRange() {
        return rotationEnabled ? new float[]{rotationMin, rotationMax, rotationStep, rotationValue} : null;
    }

    public final float[] randomRange() {
        return randomEnabled ? new float[]{0F, 100F, 1F, randomValue} : null;
    }

    /**
     * Modes 0–3 map to NORMAL, SOLID, INNER and OUTER; any other mode yields null.
     */
    public final BlurMaskFilter.Blur blurType(int mode) {
        BlurMaskFilter.Blur blurType = null;
        switch (mode) {
            case 0:
                blurType = BlurMaskFilter.Blur.NORMAL;
                break;
            case 1:
                blurType = BlurMaskFilter.Blur.SOLID;
                break;
            case 2:
                blurType = BlurMaskFilter.Blur.INNER;
                break;
            case 3:
                blurType = BlurMaskFilter.Blur.OUTER;
                break;
            default:
                break;
        }
        return blurType;
    }

    public final float[] blurRange() {
        return blurEnabled ? new float[]{0F, 100F, 1F, blurValue} : null;
    }

    public final float[] alphaRange() {
        return alphaEnabled ? new float[]{0F, 100F, 1F, alphaValue} : null;
    }

    public final float[] intervalRange() {
        return intervalEnabled ? new float[]{intervalMin, intervalMax, intervalStep, intervalValue} : null;
    }

    public final float[] sizeRange() {
        return sizeEnabled ? new float[]{sizeMin, sizeMax, 1F, sizeValue} : null;
    }

    public final float[] widthRange() {
        return widthEnabled ? new float[]{widthMin, widthMax, widthStep, widthValue} : null;
    }

    /**
     * Angle has no reset field and goes back to 0. colors gets a clone, so later setColor calls
     * cannot alter colorsReset.
     */
    public final void reset() {
        sizeValue = sizeReset;
        widthValue = widthReset;
        scaleValue = scaleReset;
        intervalValue = intervalReset;
        angleValue = 0;
        rotationValue = rotationReset;
        countValue = countReset;
        alphaValue = alphaReset;
        randomValue = randomReset;
        blurValue = blurReset;
        counter = 0;
        fillMode = 1;
        colors = colorsReset.clone();
    }

    /**
     * In single-color mode, every color takes the new alpha. For example, setting 0x80ff0000 turns
     * an entry of 0xff00ff00 into 0x8000ff00.
     */
    public final void setColor(int index, int argb) {
        colors[index] = argb;
        // 単色のときは全色のアルファをそろえる
        if (fillMode == 1) {
            int a = Color.alpha(argb);
            for (int i = 0; i < colors.length; i++)
                colors[i] = Color.argb(a, Color.red(colors[i]), Color.green(colors[i]), Color.blue(colors[i]));
        }
    }

    /**
     * When disabled, it adopts the caller's array itself, so later setColor writes reach it. When
     * enabled, it copies (int) countValue entries, and both arrays need at least that length.
     */
    public final void setColors(int[] newColors) {
        if (!countEnabled)
            colors = newColors;
        else
            for (int i = 0; i < (int) countValue; i++)
                colors[i] = newColors[i];
    }

    public final boolean isSingleColor() {
        return fillMode == 1;
    }

    /**
     * In the shown subclasses, SAMPLE swaps in base sizes, sample colors and zero rotation, while
     * CANVAS and PREVIEW use the current settings.
     */
    public enum RenderMode {
        CANVAS,
        SAMPLE,
        PREVIEW
    }

}
