/*
 * Supplies a three-layer flower stamp to MultiFlower1Brush: five petals, a center disc and five
 * small ovals, with a blue, white and purple palette and a grey second palette. buildShapePaths
 * fills shapePaths in index order. applyBlur gives paints 0 to 2 their own mask filters: the petal
 * and oval paints share one radius, and the center paint gets a stronger blur that is applied even
 * when blurRate is 0.
 */
package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class MultiFlower4Brush extends MultiFlower1Brush
{
    public MultiFlower4Brush(Context context)
    {
        super(context);
        brushName = "MultiFlower4Brush";
        // Three paths, one for each layer built below.
        shapePaths = new Path[] {new Path(), new Path(), new Path()};
        defaultColors = new int[] {0xFF00A2E8, 0xFFFFFFFF, 0xFFA349A4};
        colors = new int[] {0xFF00A2E8, 0xFFFFFFFF, 0xFFA349A4};
        colors2 = new int[] {0xFF909090, 0xFFFFFFFF, 0xFF303030};
    }

    @Override
    public final void buildShapePaths(Path[] shapePaths, RenderMode renderMode)
    {
        // The SAMPLE swatch uses sampleSize; this local hides the size field.
        float size = ((renderMode == RenderMode.SAMPLE) ? sampleSize : this.size);

        // Build stamp in points px.
        float halfRadius;

        // Five petals, each rotated by 75 degrees.
        shapePaths[0].reset();
        // Half the stamp size in pixels; at size 40 and density 2 this is 40 px, the distance of
        // each petal tip from the center.
        halfRadius = 0.5f * size * screenDensity;

        // Each pass adds a petal pointing up and then rotates the whole path, so earlier petals
        // turn again. The five petals end at 375 (15), 300, 225, 150 and 75 degrees.
        for (int i = 0; i < 5; i++)
        {
            shapePaths[0].moveTo(0, 0);
            shapePaths[0].quadTo(-0.45f * halfRadius, -0.05f * halfRadius, -0.5f * halfRadius, -0.5f * halfRadius);
            shapePaths[0].quadTo(-0.45f * halfRadius, -0.95f * halfRadius, 0F, -1f * halfRadius);
            shapePaths[0].quadTo(0.45f * halfRadius, -0.95f * halfRadius, 0.5f * halfRadius, -0.5f * halfRadius);
            shapePaths[0].quadTo(0.45f * halfRadius, -0.05f * halfRadius, 0F, 0F);
            // rotateMatrix is a shared static on MultiBasicBrush, so it is set again on every
            // pass.
            MultiBasicBrush.rotateMatrix.setRotate(75f, 0f, 0f);
            shapePaths[0].transform(MultiBasicBrush.rotateMatrix);
        }

        // Center circle.
        shapePaths[1].reset();
        // The center disc's radius is a quarter of the stamp size, half the petal length.
        halfRadius = 0.25f * size * screenDensity;
        shapePaths[1].addCircle(0, 0, halfRadius, Path.Direction.CW);

        // Five small ovals, each rotated by 75 degrees.
        shapePaths[2].reset();
        halfRadius = size * screenDensity;
        // Here halfRadius is the full size in pixels; the oval spans 0.08 to 0.16 of it to the
        // left of center and is 0.04 tall.
        RectF rectF = new RectF(-0.16f * halfRadius, -0.02f * halfRadius, -0.08f * halfRadius, 0.02f * halfRadius);

        // The ovals use the same cumulative rotation as the petals, so they end at the same five
        // angles.
        for (int i = 0; i < 5; i++)
        {
            shapePaths[2].addOval(rectF, Path.Direction.CW);
            Matrix matrix = new Matrix();
            matrix.postRotate(75f, 0, 0);
            shapePaths[2].transform(matrix);
        }
    }

    @Override
    public final void applyBlur(Paint[] paints, float size, float blurRate, int blurType, float targetScreenScale)
    {
        if (blurRate > 0)
        {
            // With blurRate 4, scale 1 and density 2, the petal and oval paints get a 4 px radius
            // and the center gets (8 + 0.1 * size * 2) px, which is 16 px at size 40.
            float halfBlur = 0.5f * blurRate * targetScreenScale;
            paints[0].setMaskFilter(new BlurMaskFilter(screenDensity * halfBlur,
                                                       toBlurStyle(blurType)));
            paints[2].setMaskFilter(new BlurMaskFilter(halfBlur * screenDensity,
                                                       toBlurStyle(blurType)));
            paints[1].setMaskFilter(new BlurMaskFilter((blurRate * screenDensity + size * 0.1f * screenDensity) * targetScreenScale,
                                                       toBlurStyle(blurType)));
        }
        else
        {
            // With no blur rate, only the center is softened, for example by 8 px at size 40,
            // density 2 and scale 1; paints 0 and 2 keep whatever filter they already have.
            paints[1].setMaskFilter(new BlurMaskFilter(size * 0.1f * screenDensity * targetScreenScale, toBlurStyle(blurType)));
        }

    }
}
