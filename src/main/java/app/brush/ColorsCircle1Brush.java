/*
 * Stamps a colored circle, optionally with a darker crescent mirror, at fixed distances along a
 * stroke, cycling through the first deviation palette colors. Touch-down clears the point list and
 * spine offset, builds the stamp shapes and, with useClip, a clip circle. Move events add points
 * and, on the canvas, call drawStamps. Release runs drawStamps again with finished set, except in
 * canvas shape mode. drawStamps builds a guide and spine path, walks the spine from the saved
 * stepOffset, and at each sample warps, rotates and scales the stamp before drawing its shadow,
 * fill and mirror. The paths and matrices are static fields shared by every instance.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.zenbedex.art.painting.R;

import java.util.Random;

public class ColorsCircle1Brush extends PaintedBrush
{
    /**
     * Grey palette used instead of colors when rendering SAMPLE; its three entries match
     * sampleDeviation 3, which sets the cycle length there.
     */
    public int[] stampColors;
    /**
     * Index into the active palette. drawStamps wraps it at deviation, and it is kept between
     * canvas strokes.
     */
    public int colorIndex = 0;
    public boolean hasMirror;
    /**
     * When true, drawStamps rebuilds strokePath and mirrorPath before every stamp instead of using
     * the shapes built on touch-down.
     */
    public boolean rebuildEachStamp;
    /**
     * RGB multiplier for the mirror color: 0.85 darkens it, and values above 1 are capped at 255
     * per channel.
     */
    public float mirrorColorScale;
    /**
     * When true, each stamp and mirror fill is clipped to a circle the size of the stamp.
     */
    public boolean useClip;
    /**
     * These are static, so every instance shares these paths and matrices, and each constructor
     * call replaces them for all instances.
     */
    public static Path strokePath, mirrorPath, clipPath, guidePath, spinePath;
    public static Matrix stampMatrix, polyMatrix;
    public static Path stampPath, mirrorStampPath, transformedClipPath, blurStampPath;
    public static Random jitterRandom;

    /**
     * Distance along spinePath already stamped, in view pixels. It is reset on touch-down and in
     * shape mode, and is otherwise carried across drawStamps calls so each call resumes where the
     * last one stopped.
     */
    public float stepOffset;

    public ColorsCircle1Brush(Context context)
    {
        super(context);
        brushName = "ColorsCircle1Brush";
        smoothStroke = true;
        pressureEnabled = true;

        strokePath = new Path();
        mirrorPath = new Path();
        clipPath = new Path();
        guidePath = new Path();
        spinePath = new Path();
        stampMatrix = new Matrix();
        polyMatrix = new Matrix();
        stampPath = new Path();
        mirrorStampPath = new Path();
        transformedClipPath = new Path();
        blurStampPath = new Path();

        jitterRandom = new Random();
        hasMirror = false;
        rebuildEachStamp = false;
        mirrorColorScale = 0.85f;
        useClip = false;

        this.size = 30;
        defaultSize = this.size;
        minSize = 5;
        maxSize = 100;
        sizeStep = 1;

        blurEnabled = true;
        // blur is only read in drawStamps, where it multiplies the size to give the distance
        // between stamps.
        blur = 2;
        defaultBlur = blur;
        blurStep = 0.1f;
        minBlur = 0.1f;
        maxBlur = 10;

        intervalLabel = context.getString(R.string.label_interval) + context.getString(R.string.label_unit_rate);
        intervalEnabled = true;
        interval = 0;
        defaultInterval = interval;
        minInterval = 0;
        maxInterval = 10;
        intervalStep = 0.1f;

        deviationLabel = context.getString(R.string.label_discrete_deviation) + context.getString(R.string.label_unit_rate);
        deviationEnabled = true;
        minDeviation = 1;
        this.deviation = 7;
        defaultDeviation = this.deviation;

        angleEnabled = false;
        rangeTransformEnabled = false;

        alphaEnabled = true;
        // alpha drives the random stamp scale in drawStamps, not opacity; 0 keeps every stamp at
        // full size.
        alpha = 0;
        defaultAlpha = alpha;
        minAlpha = 0;
        maxAlpha = 100;

        shapeRateLabel = context.getString(R.string.label_random_scale);
        shapeRateEnabled = true;
        // A shapeRate above 0 turns on the blurred shadow copy that paint3 draws under each stamp.
        shapeRate = 0;
        defaultShapeRate = shapeRate;

        randomAngleEnabled = true;
        // randomAngle is the polygon-warp amount in drawStamps; 0 disables the warp.
        randomAngle = 0;
        defaultRandomAngle = randomAngle;

        shadowEnabled = true;
        // shadow is the blur percentage for the stamp and mirror mask filters; at 0 they stay
        // unblurred.
        shadow = 0;
        defaultShadow = shadow;
        minShadow = 0;
        maxShadow = 100;
        shadowStep = 1;

        hasBlurType = true;
        scatterEnabled = true;
        // Kept as a separate array so setColors can change colors without touching the defaults.
        // getColors and setColors copy deviation entries, so deviation must not exceed
        // these nine.
        defaultColors = new int[] {0xFFED1C24, 0xFFFF7F27, 0xFFFFF200,
                                              0xFF22B14C, 0xFF00A2E8, 0xFF3F48CC, 0xFFA349A4, 0xFFFF7FBF, 0xFF880015};
        colors = new int[] {0xFFED1C24, 0xFFFF7F27, 0xFFFFF200,
                                               0xFF22B14C, 0xFF00A2E8, 0xFF3F48CC, 0xFFA349A4, 0xFFFF7FBF, 0xFF880015};
        // Fixed values read only when rendering the sample swatch.
        sampleSize = 14;
        sampleDeviation = 3;
        sampleBlur = 1.3f;
        stampColors = new int[] {0xFF303030, 0xFF808080, 0xFFC0C0C0};
    }

    @Override
    public final boolean handleBitmapTouch(Bitmap bitmap, MotionEvent event, float viewX, float viewY, Matrix matrix, RenderMode renderMode)
    {
        boolean intercept = true;
        int actionCode = event.getActionMasked();

        if (actionCode == MotionEvent.ACTION_DOWN)
        {
            // A new stroke starts from an empty point list; each point stores x, y and pressure.
            touchPoints.clear();
            pointIndex = 0;

            float[] point = {viewX, viewY, event.getPressure()};
            touchPoints.add(point);
            resetJitterPoints();
            stepOffset = 0;

            if (renderMode == RenderMode.PREVIEW || renderMode == RenderMode.SAMPLE)
            {
                // Only previews and samples restart at the first color; canvas strokes continue the cycle
                // where the previous stroke stopped. colorIndex must be below the palette length
                // when drawStamps starts.
                colorIndex = 0;
            }

            // Build stamp shapes.
            buildStampPaths(strokePath, mirrorPath, renderMode);

            if (useClip)
            {
                // Build the view-space clip path.
                float clipSizePx = (renderMode == RenderMode.SAMPLE) ? sampleSize * screenDensity : this.size * screenDensity;
                clipPath.reset();
                clipPath.addCircle(0, 0, clipSizePx * 0.5f, Path.Direction.CW);
            }
        }
        else if (actionCode == MotionEvent.ACTION_MOVE)
        {
            // A move with no preceding down has no stroke to extend and is not consumed.
            if (touchPoints == null || touchPoints.size() == 0)
            {
                intercept = false;
            }
            else
            {
                float[] point = {viewX, viewY, event.getPressure()};
                touchPoints.add(point);

                // Only canvas strokes draw during the move; previews and samples only collect
                // points and draw on release.
                if (renderMode == RenderMode.CANVAS)
                {
                    drawStamps(bitmap, matrix, false, renderMode);
                }
                else
                {
                    intercept = false;
                }
            }
        }
        else if (actionCode == MotionEvent.ACTION_UP)
        {
            // In canvas shape mode the last move has already redrawn the whole shape, so release
            // draws nothing more; every other case draws once with finished set to true.
            if (renderMode == RenderMode.CANVAS && shapeType != 1)
            {
            }
            else
            {
                drawStamps(bitmap, matrix, true, renderMode);
            }
        }

        return intercept;
    }

    public final void drawStamps(Bitmap bitmap, Matrix matrix, boolean finished, RenderMode renderMode)
    {
        // SAMPLE rendering takes fixed sample or default values, so the swatch does not follow the
        // user's settings.
        float baseSize     = (renderMode == RenderMode.SAMPLE ? sampleSize : this.size);
        float deviation    = (renderMode == RenderMode.SAMPLE ? sampleDeviation : this.deviation);
        float blurPx       = baseSize * (renderMode == RenderMode.SAMPLE ? sampleBlur : blur);
        float intervalPx   = baseSize * (renderMode == RenderMode.SAMPLE ? sampleInterval : interval);
        // With the defaults (size 30, blur 2, interval 0): blurPx 60, intervalPx 0, spacing
        // 0.1 * 60 + 0.05 * 30 = 7.5, step 60, so stamps land 120 px apart at density 2.
        float spacing      = 0.1f * blurPx + 0.05f * baseSize;
        float step         = blurPx + intervalPx * 0.3f;
        int   alphaPercent = (int) (renderMode == RenderMode.SAMPLE ? sampleAlpha : alpha);
        float shadowRate   = (renderMode == RenderMode.SAMPLE ? defaultShadow : shadow);
        int   blurType     = (renderMode == RenderMode.SAMPLE ? 0 : blurStyle);
        int   jitter       = (int) (renderMode == RenderMode.SAMPLE ? defaultRandomAngle : randomAngle);
        float randomScale  = (renderMode == RenderMode.SAMPLE ? defaultShapeRate : shapeRate);
        float baseRotation = (renderMode == RenderMode.SAMPLE ? sampleAngle : angle);
        float angleJitter  = (renderMode == RenderMode.SAMPLE ? sampleRangeTransform : rangeTransform);

        int[] palette = (renderMode == RenderMode.SAMPLE ? stampColors : colors);

        int stampColor, filteredColor;
        float[] src, dst;
        float rotation;
        float[] position = new float[2], tangent = new float[2];
        float rectScale;

        // All drawing below targets the passed bitmap through bitmapCanvas.
        bitmapCanvas.setBitmap(bitmap);
        // Three fresh copies of fillPaint: paint1 fills the stamp, paint2 the mirror and paint3
        // the shadow, so mask filters set here do not reach fillPaint.
        Paint paint1 = createPaint(renderMode);
        Paint paint2 = createPaint(renderMode);
        Paint paint3 = createPaint(renderMode);

        // random size stamp shadow: produces a soft larger copy of the stamp.
        if (shapeRateEnabled && randomScale > 0)
        {
            // A transparent color keeps RGB at zero, so after setAlpha the shadow is black at half
            // the stamp's alpha.
            paint3.setColor(Color.TRANSPARENT);
            paint3.setMaskFilter(new BlurMaskFilter(
                    (screenDensity * baseSize * shadowRate / 100f + BrushMath.scaleRatio(baseSize * 0.5f, screenDensity, randomScale, 100f)) ,
                    BlurMaskFilter.Blur.NORMAL));
        }

        // Spine sampling for linear stamp drawing.
        if (shapeType == 1 || renderMode == RenderMode.SAMPLE || renderMode == RenderMode.PREVIEW)
        {
            appendSmoothCurve(guidePath, finished);
            appendJaggedPath(spinePath, guidePath, intervalPx, spacing, finished);
        }
        else
        {
            // Shape mode: clear the canvas and rebuild the guide from the shape.
            bitmapCanvas.drawPaint(PaintedBrush.clearPaint);
            // Clearing the bitmap and restarting at offset 0 redraws the whole shape on every
            // call, so only the latest one stays visible.
            resetJitterPoints();
            stepOffset = 0;
            drawShape(guidePath, shapeType);
            appendJaggedPath(spinePath, guidePath, intervalPx, spacing, finished);
        }

        // The loop below samples the spine at stepOffset, then stepOffset + step * density, and so
        // on until it reaches the measured length.
        segmentMeasure.setPath(spinePath, false);
        float spineLength = segmentMeasure.getLength();

        while (stepOffset < spineLength)
        {
            // A failed lookup draws nothing and does not advance colorIndex, but stepOffset still
            // moves on.
            if (segmentMeasure.getPosTan(stepOffset, position, tangent))
            {
                // Position the canvas at the sample point.
                bitmapCanvas.save();
                // The saved canvas takes the view-to-bitmap matrix, then moves its origin to the
                // sample point, so stamp paths centered on 0,0 are drawn there.
                bitmapCanvas.setMatrix(matrix);
                bitmapCanvas.translate(position[0], position[1]);

                // Get stamp color.
                stampColor = palette[colorIndex];

                if (rebuildEachStamp)
                {
                    buildStampPaths(strokePath, mirrorPath, renderMode);
                }

                // random polygon stamp shape.
                if (jitter > 0)
                {
                    // Each of the four corners of the stamp's bounding square maps to a corner
                    // whose coordinates come from BrushMath2.mapRange, applied to a draw from
                    // nextInt(jitter * 2) and the matching source coordinate. Four point pairs
                    // give a perspective warp. polyMatrix is set only when jitter is above 0,
                    // which is also the only case that reads it.
                    float hw = baseSize * screenDensity * 0.5f; // half-size in view pixels
                    src = new float[]{-hw, -hw, hw, -hw, -hw, hw, hw, hw};
                    dst = new float[]{BrushMath2.mapRange(jitterRandom.nextInt(jitter * 2), jitter * 0.9f, 100f, 0.9f, 1f, -hw),
                                      BrushMath2.mapRange(jitterRandom.nextInt(jitter * 2), jitter * 0.9f, 100f, 0.9f, 1f, -hw),
                                      BrushMath2.mapRange(jitterRandom.nextInt(jitter * 2), jitter * 0.9f, 100f, 0.9f, 1f, hw),
                                      BrushMath2.mapRange(jitterRandom.nextInt(jitter * 2), jitter * 0.9f, 100f, 0.9f, 1f, -hw),
                                      BrushMath2.mapRange(jitterRandom.nextInt(jitter * 2), jitter * 0.9f, 100f, 0.9f, 1f, -hw),
                                      BrushMath2.mapRange(jitterRandom.nextInt(jitter * 2), jitter * 0.9f, 100f, 0.9f, 1f, hw),
                                      BrushMath2.mapRange(jitterRandom.nextInt(jitter * 2), jitter * 0.9f, 100f, 0.9f, 1f, hw),
                                      BrushMath2.mapRange(jitterRandom.nextInt(jitter * 2), jitter * 0.9f, 100f, 0.9f, 1f, hw)};
                    polyMatrix.setPolyToPoly(src, 0, dst, 0, 4);
                }

                // Random rotation and scale.
                if (rangeTransformEnabled && angleJitter > 1)
                {
                    // With angleJitter 30 the draw is nextInt(108) - 54, so the rotation spans
                    // baseRotation - 54 to baseRotation + 53 degrees.
                    rotation = jitterRandom.nextInt((int) (360.0f * angleJitter / 100.0f)) - 180.0f * angleJitter / 100.0f + baseRotation;
                }
                else
                {
                    rotation = baseRotation;
                }

                // With alphaPercent 40 the scale is (60 + nextInt(40)) / 100, from 0.60 to 0.99.
                // At 100 the draw of 0 to 99 is raised to at least 0.01 by Math.max. At 0 the
                // scale is 1.
                rectScale = (alphaPercent > 0 ? Math.max(1, 100 - alphaPercent + jitterRandom.nextInt(alphaPercent)) / 100.0f : 1.0f);
                // The stamp is rotated first and then scaled, both about the stamp center at the
                // origin.
                stampMatrix.setRotate(rotation);
                stampMatrix.postScale(rectScale, rectScale);

                if (jitter == 0)
                {
                    // No random polygon warp: only rotate and scale.
                    strokePath.transform(stampMatrix, stampPath);
                }
                else
                {
                    // Apply random polygon warp before rotation/scale.
                    strokePath.transform(polyMatrix, stampPath);
                    stampPath.transform(stampMatrix);          // apply = rotate + scale
                }

                if (hasMirror)
                {
                    if (jitter == 0)
                    {
                        // No random polygon warp: only rotate and scale.
                        mirrorPath.transform(stampMatrix, mirrorStampPath);
                    }
                    else
                    {
                        // Apply random polygon warp before rotation/scale.
                        mirrorPath.transform(polyMatrix, mirrorStampPath);
                        mirrorStampPath.transform(stampMatrix);
                    }
                }

                if (shapeRateEnabled && randomScale > 0)
                {
                    blurStampPath.reset();
                    // Stamp and mirror go into one path, so the shadow is a single blurred shape.
                    blurStampPath.addPath(stampPath);

                    if (hasMirror)
                    {
                        blurStampPath.addPath(mirrorStampPath);
                    }

                    paint3.setAlpha(Color.alpha(stampColor) / 2);
                    // Rebuilt for each stamp because the radius includes this stamp's rectScale.
                    paint3.setMaskFilter(new BlurMaskFilter((
                            (screenDensity * baseSize * shadowRate / 100f + BrushMath.scaleRatio(baseSize * 0.5f * rectScale, screenDensity, randomScale, 100f)) ),
                            BlurMaskFilter.Blur.NORMAL));
                    bitmapCanvas.drawPath(blurStampPath, paint3);
                }

                if (useClip)
                {
                    // Clip to the transformed clip circle.
                    if (jitter == 0)
                    {
                        // No random polygon warp: only rotate and scale.
                        clipPath.transform(stampMatrix, transformedClipPath);
                    }
                    else
                    {
                        // Apply random polygon warp before rotation/scale.
                        clipPath.transform(polyMatrix, transformedClipPath);
                        transformedClipPath.transform(stampMatrix);
                    }

                    // The clip comes after the shadow is drawn, so only the stamp and mirror fills
                    // are clipped; restore removes it before the next stamp.
                    bitmapCanvas.clipPath(transformedClipPath);
                }

                paint1.setColor(stampColor);
                // With shadowRate 50, size 30, density 2 and scale 1, the blur radius is 2 * 30 *
                // 1 * 50 / 100 = 30 px.
                applyInnerBlur(paint1, baseSize, shadowRate, blurType, rectScale);
                bitmapCanvas.drawPath(stampPath, paint1);

                if (hasMirror)
                {
                    // Keep alpha and scale RGB by mirrorColorScale for the mirror path.
                    filteredColor = Color.alpha(stampColor);
                    // For 0xFFED1C24 at 0.85, red 237 becomes 201, green 28 becomes 23 and blue 36
                    // becomes 30, with alpha unchanged; the casts truncate.
                    filteredColor = Color.argb(filteredColor,
                                               (int) Math.min(255, Color.red(stampColor) * mirrorColorScale),
                                               (int) Math.min(255, Color.green(stampColor) * mirrorColorScale),
                                               (int) Math.min(255, Color.blue(stampColor) * mirrorColorScale));

                    paint2.setColor(filteredColor);
                    applyOuterBlur(paint2, baseSize, shadowRate, blurType, rectScale);
                    bitmapCanvas.drawPath(mirrorStampPath, paint2);
                }

                // Undoes the matrix, translation and clip set for this stamp.
                bitmapCanvas.restore();

                // The cycle length is deviation, so with deviation 7 only the first seven palette
                // colors appear.
                if (++colorIndex >= deviation)
                {
                    colorIndex = 0;
                }
            }

            // step is in density-independent units and must stay positive for the loop to end;
            // with blur at least 0.1 and size at least 5 it is at least 0.5 before density
            // scaling.
            stepOffset += step * screenDensity;
        }

    }

    /**
     * Builds a circle of radius h, half the stamp size, and a crescent below it for the mirror: an
     * outer curve from (-h, 0) through (0, h) to (h, 0) and an inner curve back through (0, h/2).
     * At size 30 and density 2, h is 30 px. Callers pass strokePath as the stampPath parameter,
     * which hides the static field of that name.
     */
    public void buildStampPaths(Path stampPath, Path mirrorPath, RenderMode renderMode)
    {
        // Build stamp in view px.
        final float sizePx = (renderMode == RenderMode.SAMPLE) ? sampleSize * screenDensity : this.size * screenDensity;
        final float halfSize = sizePx * 0.5f;

        stampPath.reset();
        stampPath.addCircle(0, 0, halfSize, Path.Direction.CW);
        mirrorPath.reset();
        mirrorPath.moveTo(-1f * halfSize, 0f);
        mirrorPath.quadTo(-1f * halfSize, 1f * halfSize, 0f, halfSize * 1);
        mirrorPath.quadTo(1f * halfSize, 1f * halfSize, 1f * halfSize, 0f);
        mirrorPath.quadTo(0.5f * halfSize, 0.5f * halfSize, 0f, 0.5f * halfSize);
        mirrorPath.quadTo(-0.5f * halfSize, 0.5f * halfSize, -1f * halfSize, 0f);
    }

    @Override
    public final int[] getColors()
    {
        // Copies the first deviation colors; a deviation above colors.length throws.
        int[] newColors = new int[(int) this.deviation];

        for (int i = 0; i < (int) this.deviation; i++)
        {
            newColors[i] = colors[i];
        }

        return newColors;
    }

    @Override
    public final void setColors(int[] newColors)
    {
        // newColors needs at least deviation entries. Colors past that count keep their
        // values.
        for (int i = 0; i < (int) this.deviation; i++)
        {
            colors[i] = newColors[i];
        }
    }

    /**
     * renderMode is not used; each call returns a new copy of fillPaint.
     */
    public Paint createPaint(RenderMode renderMode)
    {
        return new Paint(PaintedBrush.fillPaint);
    }

    /**
     * Sets a mask filter on the mirror paint with radius density * size * scale * rate / 100; a
     * rate of 0 leaves any earlier filter in place.
     */
    public void applyOuterBlur(Paint paint, float size, float blurRate, int blurType, float targetScreenScale)
    {
        if (blurRate > 0)
        {
            paint.setMaskFilter(new BlurMaskFilter(screenDensity * size * targetScreenScale * blurRate / 100.0f, toBlurStyle(blurType)));
        }
    }

    /**
     * Called for paint1 before every stamp, so the radius follows each stamp's random scale.
     */
    public void applyInnerBlur(Paint paint, float size, float blurRate, int blurType, float targetScreenScale)
    {
        if (blurRate > 0)
        {
            paint.setMaskFilter(new BlurMaskFilter(screenDensity * size * targetScreenScale * blurRate / 100.0f, toBlurStyle(blurType)));
        }
    }

    // Single paint used for painting.
    @Override
    public final Paint[] createPaints()
    {
        // FILTER_BITMAP_FLAG makes scaled bitmap drawing use bilinear filtering.
        return new Paint[]
        {
            new Paint(Paint.FILTER_BITMAP_FLAG)
        };
    }
}
