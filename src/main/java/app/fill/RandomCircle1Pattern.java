/*
 * Scatters many small shapes at random over a rectangle, drawing straight onto the given canvas
 * instead of returning a shader. fillCanvas works out a shape count from the size, density and
 * random settings and builds the shape paths and paints once. For each shape it then picks a
 * random position and may distort, rotate, scale, blur, clip and recolour it before drawing.
 * Subclasses change the shape by overriding buildCirclePath or preparePaths, and change behaviour
 * through the four public flags, which fillCanvas reads on every call.
 */
package app.fill;

import app.brush.BrushMath;
import app.brush.BrushMath2;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class RandomCircle1Pattern extends BasePattern {

    //region Properties

    public boolean randomRotate;
    /**
     * animatePath makes fillCanvas rebuild the shape paths before every shape; otherwise they are
     * built once per call.
     */
    public boolean animatePath;
    /**
     * clipToCircle clips each shape to a circle of the shape's diameter, moved by the same
     * distortion, rotation and scale as the shape.
     */
    public boolean clipToCircle;
    /**
     * multiPath draws one path per colour, filled by preparePaths, instead of one path from
     * buildCirclePath.
     */
    public boolean multiPath;

    //endregion

    public RandomCircle1Pattern(Context context) {
        super(context);

        //region BasePattern initialized

        patternName = "RandomCircle1Fill";
        maskEnabled = true;

        angleEnabled = false;

        randomRotate = false;
        animatePath = false;
        clipToCircle = false;
        multiPath = false;

        sizeEnabled = true;
        sizeValue = 3;
        sizeReset = 3;
        sizeMin = 1;
        sizeMax = 100;

        rotationEnabled = true;
        rotationValue = 20;
        rotationReset = 20;
        rotationMin = 1;
        rotationMax = 99;

        // The rotation control is relabelled with a percent sign, since fillCanvas reads
        // rotationValue as the fill density percent.
        labelInterval = context.getString(com.zenbedex.art.painting.R.string.label_density);
        emptyText4 = "%";
        countValue = 1;
        countMin = 1;

        randomEnabled = true;

        blurEnabled = true;

        alphaEnabled = true;

        extraFlagB = true;

        colorsReset = new int[] {
                0xFFFF7F27
        };

        colors = new int[] {
                0xFFFF7F27
        };

        sizeBase = 3;
        rotationExtra = 30;
        countExtra = 1;

        sampleColors = new int[] {
                0xFFB0B0B0
        };

        //endregion
    }

    //region Drawing

    @Override
    public final void fillCanvas(Canvas canvas, float left, float top, float right, float bottom, RenderMode renderMode) {
        //region Properties

        float size = renderMode == RenderMode.SAMPLE ? sizeBase : sizeValue;
        // Cast to int first, so a fractional density percent drops its fraction.
        float densityPercent = (int) (renderMode == RenderMode.SAMPLE ? rotationExtra : rotationValue);

        //endregion

        //region Effects

        int random = (int) (renderMode == RenderMode.SAMPLE ? randomExtra : randomValue);
        // The blur settings serve as the corner distortion amount.
        int distortion = (int) (renderMode == RenderMode.SAMPLE ? blurExtra : blurValue);

        //endregion

        //region Colors

        int colorCount = (int) (renderMode == RenderMode.SAMPLE ? countExtra : countValue);
        // Blur strength as a percent of the shape size, which already carries the screen density.
        // Zero or less means no blur filter.
        float alpha = renderMode == RenderMode.SAMPLE ? alphaExtra : alphaValue;
        int index = renderMode == RenderMode.SAMPLE ? 0 : counter;
        int[] colors = renderMode == RenderMode.SAMPLE ? sampleColors : this.colors;

        //endregion

        //region Path

        float scaledSize = size * density;

        // These scratch paths and matrices are new for each call. path holds each transformed copy
        // before it is clipped or drawn.
        Path path = new Path();
        Path clip = new Path();
        Matrix matrix = new Matrix();
        Matrix randomMatrix = new Matrix();

        Paint[] paints;
        Path[] paths;

        //endregion

        //region Initialization

        if (!multiPath) {
            paths = new Path[] {
                    new Path()
            };

            buildCirclePath(paths[0], scaledSize);

            paints = new Paint[] {
                    createShapePaint(scaledSize, alpha, index, colors[0])
            };
        }
        else {
            // In multiPath mode there is one path and one paint per colour. The paths stay empty
            // unless preparePaths is overridden to fill them.
            paths = new Path[colors.length];

            for (int i = 0; i < colors.length; i++) {
                paths[i] = new Path();
            }

            preparePaths(paths, scaledSize);

            paints = new Paint[colors.length];

            for (int i = 0; i < colors.length; i++) {
                paints[i] = new Paint(fillPaint);
                paints[i].setColor(colors[i]);

                if (alpha > 0) {
                    paints[i].setMaskFilter(new BlurMaskFilter(scaledSize * alpha / 100, blurType(index)));
                }
            }
        }

        if (clipToCircle) {
            //region Making the clip circle path

            clip.reset();
            clip.addCircle(0, 0, scaledSize * 0.5f, Path.Direction.CW);

            //endregion
        }

        //endregion

        //region Drawing

        float margin = scaledSize * 2;
        // The area grows by two shape sizes so shapes can start past the top and left edges. Width
        // and height must be positive, as Random.nextInt rejects zero.
        int width = (int) (right - left + margin);
        int height = (int) (bottom - top + margin);

        // The shape count grows with the density and shrinks with the average shape size
        float spread = 100.0f - random;
        // Example with size 30, density 1, random 50 and density percent 30: spread is 50 and
        // cellSize is (15 + 30) / 2 × 0.45 = 10.125. The first factor is 1 − 70 × 0.8875 / 100 =
        // 0.37875, so a 1000 by 1000 area gives 98.77² × 0.3 × 0.37875 ≈ 1108 shapes.
        float cellSize = (spread * scaledSize / 100.0f + scaledSize) / 2.0f * 0.45f;
        int shapeCount = (int) ((1.0f - (100.0f - densityPercent) * ((100.0f - (size * spread / 100.0f + size) / 2.0f * 0.5f) / 100.0f) / 100.0f)
                * (width / cellSize * height / cellSize) * densityPercent / 100.0f);

        int colorIndex = 0;

        for (int i = 0; i < shapeCount; i++) {
            //region Positioning

            float x = BasePattern.random.nextInt(width) + left;
            float half = 0.5f * scaledSize;
            // y is lifted by half a size here and x by the translate below, so the origin-centred
            // path can overlap the top and left edges.
            float y = BasePattern.random.nextInt(height) + top - half;

            // save and restore bracket each shape so its translate and clip don't carry over to
            // the next shape.
            canvas.save();
            canvas.translate(x - half, y);

            //endregion

            //region Updating paths for every shape

            if (animatePath) {
                if (!multiPath) {
                    buildCirclePath(paths[0], scaledSize);
                }
                else {
                    preparePaths(paths, scaledSize);
                }
            }

            //endregion

            //region Random corner offsets turning the shape's square into a distorted quad

            boolean distorted;

            if (distortion > 0) {
                float low = -half;
                // Source corners of the shape's square are top left, top right, bottom left and
                // bottom right. Each destination coordinate comes from BrushMath2.mapRange, given
                // a random draw from 0 to 2 × distortion − 1 and anchored on the matching source
                // coordinate.
                float[] src = {low, low, half, low, low, half, half, half};
                float[] dst = new float[8];
                int range = distortion * 2;
                float amount = distortion * 0.9f;

                dst[0] = BrushMath2.mapRange(BasePattern.random.nextInt(range), amount, 100.0f, 0.9f, 1.0f, low);
                dst[1] = BrushMath2.mapRange(BasePattern.random.nextInt(range), amount, 100.0f, 0.9f, 1.0f, low);
                dst[2] = BrushMath2.mapRange(BasePattern.random.nextInt(range), amount, 100.0f, 0.9f, 1.0f, half);
                dst[3] = BrushMath2.mapRange(BasePattern.random.nextInt(range), amount, 100.0f, 0.9f, 1.0f, low);
                dst[4] = BrushMath2.mapRange(BasePattern.random.nextInt(range), amount, 100.0f, 0.9f, 1.0f, low);
                dst[5] = BrushMath2.mapRange(BasePattern.random.nextInt(range), amount, 100.0f, 0.9f, 1.0f, half);
                dst[6] = BrushMath2.mapRange(BasePattern.random.nextInt(range), amount, 100.0f, 0.9f, 1.0f, half);
                dst[7] = BrushMath2.mapRange(BasePattern.random.nextInt(range), amount, 100.0f, 0.9f, 1.0f, half);

                // Maps the square onto the jittered quad using all four point pairs.
                matrix.setPolyToPoly(src, 0, dst, 0, 4);

                distorted = true;
            }
            else {
                distorted = false;
            }

            //endregion

            //region Preparing random rotation and scale

            int angle = randomRotate ? BasePattern.random.nextInt(360) : 0;
            float scale;

            if (random > 0) {
                // Scale falls between (100 − random) and 99 hundredths, floored at 0.01; random 50
                // gives 0.50 to 0.99.
                scale = Math.max(1, 100 - random + BasePattern.random.nextInt(random)) / 100.0f;
            }
            else {
                scale = 1.0f;
            }

            boolean rotate;

            // With neither rotation nor scale, the extra transform is skipped and the path is
            // drawn untouched.
            if (scale == 1.0f && angle == 0) {
                rotate = false;
            }
            else {
                randomMatrix.setRotate(angle);
                randomMatrix.postScale(scale, scale);

                rotate = true;
            }

            //endregion

            //region Blur

            if (!multiPath) {
                // The blur is reset for each shape from its scale through BrushMath.scaleRatio.
                // With alpha 0 or less, the paints keep no filter.
                applyBlur4Shape(paints[0], scaledSize, alpha, index, scale);
            }
            else {
                applyBlur4AllShapes(paints, scaledSize, alpha, index, scale);
            }

            //endregion

            //region Applying transformations and drawing

            if (clipToCircle) {
                // The clip circle goes through the same transforms as the shape, in the same
                // order: distortion, then rotation and scale. The clip is applied before path is
                // reused for drawing below.
                if (distorted) {
                    clip.transform(matrix, path);

                    if (rotate) {
                        path.transform(randomMatrix);
                    }

                    canvas.clipPath(path);
                }
                else if (rotate) {
                    clip.transform(randomMatrix, path);
                    canvas.clipPath(path);
                }
                else {
                    canvas.clipPath(clip);
                }
            }

            // Paths and paints pair by index, so both arrays must have the same length.
            for (int j = 0; j < paths.length; j++) {
                if (distorted) {
                    paths[j].transform(matrix, path);

                    if (rotate) {
                        path.transform(randomMatrix);
                    }

                    canvas.drawPath(path, paints[j]);
                }
                else if (rotate) {
                    paths[j].transform(randomMatrix, path);
                    canvas.drawPath(path, paints[j]);
                }
                else {
                    canvas.drawPath(paths[j], paints[j]);
                }
            }

            canvas.restore();

            //endregion

            //region Changing color

            if (countEnabled) {
                // Colours cycle through the first colorCount entries: with count 3, shapes get
                // colours 0, 1, 2, 0 and so on, the first shape using the colour set when the
                // paint was made. colorCount must not exceed colors.length, and only paints[0] is
                // recoloured.
                colorIndex++;

                if (colorIndex >= colorCount) {
                    colorIndex = 0;
                }

                paints[0].setColor(colors[colorIndex]);
            }

            //endregion
        }

        //endregion
    }

    //endregion

    //region Shape helpers

    public Paint createShapePaint(float size, float alpha, int index, int color) {
        // Starts from a copy of fillPaint and adds a blur of alpha percent of the size only when
        // alpha is positive.
        Paint paint = new Paint(fillPaint);
        paint.setColor(color);

        if (alpha > 0) {
            paint.setMaskFilter(new BlurMaskFilter(size * alpha / 100, blurType(index)));
        }

        return paint;
    }

    /**
     * Builds a circle of diameter size centred on the origin, which fillCanvas assumes when it
     * translates, clips and transforms shapes.
     */
    public void buildCirclePath(Path path, float size) {
        path.reset();
        path.addCircle(0, 0, size * 0.5f, Path.Direction.CW);
    }

    /**
     * Gives every paint the same blur radius; with alpha 0 or less the paints are left unchanged.
     */
    public void applyBlur4AllShapes(Paint[] paints, float size, float alpha, int index, float scale) {
        for (Paint item : paints) {
            if (alpha > 0) {
                item.setMaskFilter(new BlurMaskFilter(BrushMath.scaleRatio(size, scale, alpha, 100), blurType(index)));
            }
        }
    }

    public void applyBlur4Shape(Paint paint, float size, float alpha, int index, float scale) {
        if (alpha > 0) {
            paint.setMaskFilter(new BlurMaskFilter(BrushMath.scaleRatio(size, scale, alpha, 100), blurType(index)));
        }
    }

    // Hook for filling one path per color; does nothing here
    public void preparePaths(Path[] paths, float size) {

    }

    //endregion
}
