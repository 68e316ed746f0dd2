/*
 * Base for text styles: it holds the user-set values, reports slider ranges as {min, max, step,
 * current} and renders text to a bitmap. renderBitmap splits the text into lines, takes the
 * subclass's layered paints from createPaints and measures with the first paint. It then pads a
 * new bitmap by sampleScale and draws every line with every paint in order, shifted by getOffsets.
 * applyPaint turns size, stroke and blur percentages into pixels through the display density.
 */
package app.textfx;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.zenbedex.art.painting.R;

public abstract class TextStyle implements Cloneable {
    /**
     * Text size before density scaling; reset restores baseTextSize, which is 50 instead of 30
     * with tablet resources.
     */
    public float textSize = 30.0F;

    public float sampleTextSize = 40.0F;

    public float maxSize = 100.0F;

    public float colorCount = 2.0F;

    public float defaultColorCount = 2.0F;

    public float sampleColorCount = 2.0F;

    public float minSpacing = 2.0F;

    public float angle = 0.0F;

    /**
     * Stroke as a percentage of text size, 0 to 100 per getYRange.
     */
    public float yValue = 0.0F;

    /**
     * Extra space between lines as a percentage of font size, 0 to 200 per getBlurRange; see
     * measureLines.
     */
    public float blurValue = 0.0F;

    public float shadowOpacity = 0.0F;

    public int alignIndex = 0;

    public int blurType = 0;

    public int outlineType;

    /**
     * Value 1 turns on the flag isShadowEnabled returns, which applyPaint applies as underlining.
     */
    public int gradientType = 0;

    public int alphaLinkMode = 1;

    public boolean offsetXEnabled = false;

    public boolean italicEnabled = false;

    public boolean angleEnabled = false;

    public boolean gradientEnabled = false;

    public boolean sampleEnabled = false;

    public boolean boldEnabled = false;

    public int[] colors = new int[]{-16777216};

    public int[] defaultColors = new int[]{-16777216};

    public int[] sampleColors = new int[]{-16777216};

    public String styleName = null;

    public String fontName;

    public Typeface typeface;

    public float[] sampleScale = {0.5F, 0.35F};

    public final boolean isShadowEnabled() {
        return gradientType == 1;
    }

    public final boolean isOutlineEnabled() {
        return outlineType == 1;
    }

    public final boolean isAlphaLinked() {
        return alphaLinkMode == 1;
    }

    public float baseTextSize = 30.0F;

    public float density;

    public String sizeLabel;

    public String angleLabel;

    public String boldSizeLabel;

    public String blurLabel;

    public String lineIntervalLabel;

    public String strokeLabel;

    public String angleUnit = "\u00B0";

    public String spacingUnit = "%";

    public String blurUnit = "%";

    public String strokeUnit = "%";

    public Paint paint;

    public Canvas canvas;

    public Matrix matrix;


    public TextStyle(Context context) {
        Resources res = context.getResources();
        density = res.getDisplayMetrics().density;
        sizeLabel = context.getString(R.string.label_size);
        lineIntervalLabel = context.getString(R.string.label_line_interval);
        angleLabel = context.getString(R.string.label_angle);
        boldSizeLabel = context.getString(R.string.label_bold_size);
        strokeLabel = "";
        blurLabel = context.getString(R.string.label_blur);
        context.getString(R.string.label_color_quantity);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        canvas = new Canvas();
        matrix = new Matrix();
        new Path();
        sampleTextSize = 23.0f;
        // A positive tablet_flg dimension switches to the larger default and maximum sizes.
        if (res.getDimension(R.dimen.tablet_flg) > 0.0f) {
            textSize = 50.0f;
            baseTextSize = 50.0f;
            maxSize = 200.0f;
        }
    }

    public final float[] getSizeRange() {
        return new float[]{5.0f, maxSize, 1.0f, textSize};
    }

    public final float[] getYRange() {
        return new float[]{0.0f, 100.0f, 1.0f, yValue};
    }

    public final float[] getAngleRange() {
        if (!angleEnabled) {
            return null;
        }
        return new float[]{0.0f, 360.0f, 1.0f, angle};
    }

    public final float[] getBlurRange() {
        return new float[]{0.0f, 200.0f, 1.0f, blurValue};
    }

    public final float[] getOffsetXRange() {
        if (!offsetXEnabled) {
            return null;
        }
        return new float[]{0.0f, 100.0f, 1.0f, shadowOpacity};
    }

    /**
     * CRLF is tried first so no "\r" stays at line ends; limit −1 keeps trailing empty lines, so
     * "a\n" gives ["a", ""].
     */
    public final String[] splitLines(String text) {
        if (text != null) {
            if(text.contains("\r\n")) {
                return text.split("\r\n", -1);
            } else if(text.contains("\n")) {
                return text.split("\n", -1);
            } else {
                return new String[]{text};
            }
        }
        return new String[]{""};
    }

    /**
     * This range drives colorCount, from minSpacing up to 9, the number of colors the gradient
     * styles store.
     */
    public final float[] getSpacingRange() {
        if (!gradientEnabled) {
            return null;
        }
        return new float[]{minSpacing, 9.0f, 1.0f, colorCount};
    }

    /**
     * In gradient mode a new array of the first colorCount colors is returned; otherwise it is the
     * stored array itself, so edits to it change this style.
     */
    public final int[] getColors() {
        if (!gradientEnabled) {
            return colors;
        }

        int[] result = new int[(int) colorCount];
        for (int i = 0; i < (int) colorCount; i++) {
            result[i] = colors[i];
        }

        return  result;
    }

    public final BlurMaskFilter.Blur toBlurType(int index) {
        switch (index) {
            case 0:
                return BlurMaskFilter.Blur.NORMAL;
            case 1:
                return BlurMaskFilter.Blur.SOLID;
            case 2:
                return BlurMaskFilter.Blur.INNER;
            case 3:
                return BlurMaskFilter.Blur.OUTER;
            default:
                return null;
        }
    }

    public final Paint.Align toAlign(int index) {
        switch (index) {
            case 0:
                return Paint.Align.LEFT;
            case 1:
                return Paint.Align.CENTER;
            case 2:
                return Paint.Align.RIGHT;
            default:
                return null;
        }
    }

    public enum RenderMode {
        CANVAS,
        SAMPLE,
        PREVIEW
    }

    public abstract Paint[] createPaints(String[] lines, RenderMode mode);

    public float[][] getOffsets(RenderMode mode) {
        return null;
    }

    /**
     * outSpacing needs room for two values and receives the left and top padding. Example: a pixel
     * text size of 60 gives paddings of 30 and 21, so a 200 × 60 text block yields a 260 × 123
     * bitmap.
     */
    public final Bitmap renderBitmap(String text, float[] outSpacing) {
        String[] lines = splitLines(text);
        RenderMode mode = RenderMode.CANVAS;
        Paint[] paints = createPaints(lines, mode);

        float[] layout = measureLines(paints[0], lines);
        // Null when no line has width, before any bitmap is allocated.
        if (layout == null) {
            return null;
        }

        float spacingX = paints[0].getTextSize() * sampleScale[0];
        float spacingY = paints[0].getTextSize() * sampleScale[1];
        outSpacing[0] = spacingX;
        outSpacing[1] = spacingY;

        int bitmapWidth = (int) (spacingX * 2.0f + layout[0]);
        int bitmapHeight = (int) (spacingY * 3.0f + layout[1]);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);

        // restore undoes the translate so the shared canvas does not carry it into the next
        // render.
        canvas.save();
        canvas.translate(spacingX, spacingY);

        float[][] offsets = getOffsets(mode);

        for (int i = 0; i < lines.length; i++) {
            // Paints are drawn per line in array order, so earlier layers sit underneath later
            // ones.
            for (int j = 0; j < paints.length; j++) {
                float x = layout[2];
                // Each line's baseline moves down by font size plus line padding; at 60 px and
                // blurValue 10 the third line sits 132 px below the first.
                float y = layout[3] + (layout[4] + layout[5]) * i;

                if (offsets != null) {
                    x += offsets[j][0];
                    y += offsets[j][1];
                }

                canvas.drawText(lines[i], x, y, paints[j]);
            }
        }

        canvas.restore();

        return bitmap;
    }

    /**
     * Returns {width, height, x anchor, first baseline, font size, line padding} in pixels.
     * Example: three lines at 60 px with blurValue 10 give padding 6 and a height of 180 + 12 =
     * 192.
     */
    public final float[] measureLines(Paint paint, String[] lines) {
        float fontSize = paint.getTextSize();

        float linePadding = blurValue * fontSize / 100.0f;
        float baseHeight = lines.length * fontSize;
        float totalHeight = (float) Math.ceil(baseHeight + linePadding * (lines.length - 1));

        float maxWidth = 0.0f;

        for (String line : lines) {
            String text = line;
            if (text.equals("")) {
                text = " ";
            }

            maxWidth = Math.max(maxWidth, (float) Math.ceil(paint.measureText(text)));
        }

        if (maxWidth == 0.0f) {
            return null;
        }

        float offsetX = 0.0f;
        float offsetY = -paint.getFontMetrics().ascent;

        // The x anchor follows the alignment, so the text spans 0 to maxWidth however it is
        // aligned.
        if (paint.getTextAlign() == Paint.Align.CENTER) {
            offsetX = maxWidth * 0.5f;
        } else if (paint.getTextAlign() == Paint.Align.RIGHT) {
            offsetX = maxWidth;
        }

        return new float[]{maxWidth, totalHeight, offsetX, offsetY, fontSize, linePadding};
    }

    /**
     * The copy is shallow: colors, the Paint template, Canvas and Matrix stay shared until reset
     * or a non-gradient setColors replaces colors.
     */
    @Override
    public final Object clone() {
        Object clone = null;

        try {
            clone = super.clone();
        } catch (Exception e) {

        }

        return clone;
    }

    /**
     * colors gets a copy of defaultColors, so later setColor edits leave the defaults intact.
     */
    public final void reset() {
        textSize = baseTextSize;
        colorCount = defaultColorCount;
        angle = 0.0F;
        yValue = 0.0F;
        shadowOpacity = 0.0F;
        alignIndex = 0;
        blurType = 0;
        blurValue = 0.0F;
        gradientType = 0;
        outlineType = 0;
        alphaLinkMode = 1;
        colors = (int[]) defaultColors.clone();
        fontName = null;
        typeface = null;
    }

    /**
     * Example with size 30 and density 2: stroke 50 gives a 9 px stroke width, and blur 40 then
     * gives a radius of 1.5 × 12 × 0.4 = 7.2 px. Nothing is cleared when stroke or blur is 0, so
     * callers pass fresh copies of the template paint.
     */
    public final void applyPaint(Paint paint, float size, float stroke, float blur, BlurMaskFilter.Blur blurType, int color, Paint.Align align, boolean shadow, boolean outline, Typeface typeface) {
        paint.setTextSize(density * size);

        if (stroke > 0) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(density * size * 0.3f * stroke / 100.0f);
        }

        if (blur > 0) {
            float unit = (1.0f + (stroke / 100.0f)) * (size * density * 0.2f);
            paint.setMaskFilter(new BlurMaskFilter(unit * blur / 100.0f, blurType));
        }

        paint.setUnderlineText(shadow);
        paint.setColor(color);
        paint.setTextAlign(align);
        paint.setStrikeThruText(outline);
        paint.setTypeface(typeface);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * With alpha linking on, every color takes the new color's alpha while keeping its own red,
     * green and blue; index must lie within colors.
     */
    public final void setColor(int index, int color) {
        colors[index] = color;

        if (isAlphaLinked()) {
            int alpha = Color.alpha(color);
            for (int i = 0; i < colors.length; i++) {
                colors[i] = Color.argb(alpha, Color.red(colors[i]), Color.green(colors[i]), Color.blue(colors[i]));
            }
        }
    }

    /**
     * Gradient mode copies the first colorCount entries into the existing array, so the input
     * needs at least that many; otherwise the caller's array is adopted by reference.
     */
    public final void setColors(int[] colors) {
        if (gradientEnabled) {
            for (int i = 0; i < (int) colorCount; i++) {
                this.colors[i] = colors[i];
            }
        } else {
            this.colors = colors;
        }
    }
}
