package app.brush;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.ArrayList;
import java.util.List;

/**
 * MultiStar2Brush — renders a soft-glow star from three blurred layers.
 *
 * Shape paths (3 layers):
 *   [0] large outer circle — softest blur  (shadow drives its size)
 *   [1] small inner circle — medium blur   (fixed 30 % of size)
 *   [2] four-pointed star  — tight blur
 */
public class MultiStar2Brush extends MultiStar1Brush {

    /**
     * The three paths must stay in the same order as the paints and the blur layers: outer circle,
     * inner circle, star.
     */
    public MultiStar2Brush(Context context) {
        super(context);
        brushName = "MultiStar2Brush";

        // Three Path objects — one per layer (outer glow, inner glow, star)
        shapePaths = new Path[] { new Path(), new Path(), new Path() };
    }

    /** Creates three paints, one per shape layer. */
    @Override
    public final Paint[] createTintedPaints(int[] resolvedColors, float scale) {
        // Index order must match buildShapePaths and applyBlur. resolvedColors needs at least two
        // entries, because the inner circle and the star share resolvedColors[1].
        Paint[] paints = new Paint[3];
        // Layer 0 — outer glow: uses fillPaint with base color
        paints[0] = new Paint(PaintedBrush.fillPaint);
        paints[0].setColor(resolvedColors[0]);
        // Layer 1 — inner glow: SRC xfermode lets this layer overwrite layer 0
        paints[1] = new Paint(PaintedBrush.fillPaint);
        paints[1].setColor(resolvedColors[1]);
        // SRC replaces the pixels under the shape, alpha included, instead of blending with what
        // lies beneath.
        paints[1].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Layer 2 — star: same SRC xfermode, drawn on top
        paints[2] = new Paint(PaintedBrush.fillPaint);
        paints[2].setColor(resolvedColors[1]);
        paints[2].setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        return paints;
    }

    /**
     * Builds the outer circle, the inner circle and a four-pointed star path.
     */
    @Override
    public void buildShapePaths(Path[] paths, RenderMode mode) {
        // Resolve current size and shadow parameter
        float size = (mode == RenderMode.SAMPLE) ? sampleSize : this.size;
        // Sample mode uses defaultShadow rather than shadow.
        float shadow = (mode == RenderMode.SAMPLE) ? defaultShadow : this.shadow;
        size *= screenDensity;

        // Layer 0: large outer circle — diameter = (shadow + 30) % of size
        paths[0].reset();
        // Radius is size·(shadow + 30)/200, e.g. 100 px with shadow 20 gives a radius of 25.
        paths[0].addCircle(0, 0, size * ((shadow + 30f) / 100f) / 2, Path.Direction.CW);

        // Layer 1: small inner circle — fixed 30 % of size
        paths[1].reset();
        paths[1].addCircle(0, 0, size * 0.3f / 2, Path.Direction.CW);

        // Layer 2: star, filled by the point loop below
        paths[2].reset();

        // Star points: outer tips alternate with inner corners
        float radius = size * 0.5f;
        // Inner corners sit at 5% of size, close to the centre, which keeps the arms thin.
        float rSmall = size * 0.05f;
        int rotate0 = 45;
        int rotate1 = 90;
        float[] point = null;
        List<float[]> pointsList = new ArrayList<float[]>();
        // Four passes, two points each. Tips fall at 90°, 180°, 270° and 360° on radius; corners
        // fall at 135°, 225°, 315° and 405° on rSmall.
        while (pointsList.size() / 2 < 4) {
            // Calculate direction
            int dir = (pointsList.size() / 2) % 2;

            rotate0 += 90;

            // Primary triangular point
            point = new float[2];
            point[0] = (float)(Math.cos(Math.toRadians(rotate1)) * radius);
            point[1] = (float)(-Math.sin(Math.toRadians(rotate1)) * radius);
            pointsList.add(point);

            // Secondary triangular point
            point = new float[2];
            point[0] = (float)(Math.cos(Math.toRadians(rotate0)) * rSmall);
            point[1] = (float)(-Math.sin(Math.toRadians(rotate0)) * rSmall);
            pointsList.add(point);

            // Calculate next rotation
            rotate1 += 90;
        }

        // Generate star point path
        for (int i=0; i<=pointsList.size(); i++) {
            // Wrap around to close the star
            int ix = (i<pointsList.size()?i:0);

            // Fetch point
            point = pointsList.get(ix);

            // Draw line to point
            if(i==0) {
                // Move to first point
                paths[2].moveTo(point[0], point[1]);
            } else {
                // Line for other points
                paths[2].lineTo(point[0], point[1]);
            }
        }
    }

    /**
     * Applies three layers of blur, one per paint/shape-path pair.
     *
     * Layer 0 (outer): shadow sets radius — softest glow
     * Layer 1 (inner): fixed 30 % of size, mild blur
     * Layer 2 (star):  fixed 2 % of size, tightest blur
     */
    @Override
    public final void applyBlur(Paint[] paints, float size, float shadow, int index, float scale) {
        // Blur radii scale with density and with scale. Size 50 at density 2, shadow 50 and scale
        // 1 gives outer 40, inner 6 and star 2.
        size *= screenDensity;

        // Outer circle blur — uses shadow and 40 % inflation
        paints[0].setMaskFilter(new BlurMaskFilter((shadow + 50f) / 100f * size * 0.4f * scale, BlurMaskFilter.Blur.NORMAL));

        // Inner circle blur — fixed 30 % size, 20 % blur factor
        paints[1].setMaskFilter(new BlurMaskFilter(0.3f * size * 0.2f * scale, BlurMaskFilter.Blur.NORMAL));

        // Star blur — fixed 2 % size
        paints[2].setMaskFilter(new BlurMaskFilter(size * 0.02f * scale, BlurMaskFilter.Blur.NORMAL));
    }
}
