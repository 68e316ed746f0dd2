package shape;

import android.content.Context;
import android.graphics.Path;

/**
 * A flower around the origin. Petals are laid clockwise on screen from angle 0 until 360 degrees
 * are covered.
 */
public class Flower1Shape extends BaseShape {
    public int petalStyle;               //1: two curves per petal; otherwise four curves.
    public int petalSpan;                //Angle covered by one petal, in degrees.
    public int petalLength;              //Distance from the center to a petal tip.
    public int petalRadius;              //Distance from the center to the base of a petal.
    public int centerRadius;             //Radius of the center circle; none if 0.
    public float tipScale;               //Width factor of the control points at a petal tip.
    public float petalWidth;             //Width factor of the petal sides, used when petalStyle is not 1.
    public float angleJitter, lengthJitter;   //Random variation of span and length; none if 0.

    public Flower1Shape(final Context context) {
        super(context);
        name = "Flower1Shape";
        stretchX = 1;
        stretchY = 1;
        tileX = 1;
        tileY = 1;
        filled = false;

        petalStyle = 1;
        petalSpan = 60;
        petalLength = 50;
        petalRadius = 35;
        centerRadius = 18;
        tipScale = 1.0f;
        angleJitter = 0f;
        lengthJitter = 0f;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        // Jitter removes part of the base value and adds a random share back. Example: span 25
        // with jitter 0.3 gives span 18 and spanDiff 7, so s falls in 18..24. Length 50 with
        // radius 14 and jitter 0.2 gives 43..49.
        final int span = petalSpan - (int) (petalSpan * angleJitter), spanDiff = (int) (petalSpan * angleJitter),
                length = petalLength - (int) ((petalLength - petalRadius) * lengthJitter), lengthDiff = (int) ((petalLength - petalRadius) * lengthJitter);

        for (int angle = 0; angle < 360; ) {
            int s = petalSpan;
            if (angleJitter > 0) {
                s = span + random.nextInt(spanDiff);
                final int d = 360 - angle;
                // The last petal takes whatever angle is left when the remainder would drop under
                // 60% of span or pass 360. That keeps the jittered petals summing to exactly 360.
                if (d - s < span * 0.6f || angle + s > 360)
                    s = d;
            }
            int l = petalLength;
            if (lengthJitter > 0) {
                l = length + random.nextInt(lengthDiff);
            }

            // Rotating (0,-petalRadius) by half the span gives the right base of an upward petal;
            // its mirror, -x, is the left base.
            matrix.setRotate(s * 0.5f, 0, 0);
            float points[] = new float[] {0, -petalRadius};    //start of 1st petal.
            matrix.mapPoints(points);
            // Only the first petal needs a moveTo. Every petal ends on its right base, where the
            // next petal continues.
            if (angle == 0)
                path.moveTo(-points[0], points[1]);
            if (petalStyle == 1) {
                // Petal points are defined around the upward axis, then rotated to this petal's
                // angle.
                matrix.setRotate(angle, 0, 0);
                // Left base to tip (0,-l), then back to the right base. tipScale widens or narrows
                // the tip's control points.
                float[] curve = new float[] {-points[0] * tipScale, -l, 0, -l};
                matrix.mapPoints(curve);
                path.quadTo(curve[0], curve[1], curve[2], curve[3]);

                curve = new float[] {points[0] * tipScale, -l, points[0], points[1]};
                matrix.mapPoints(curve);
                path.quadTo(curve[0], curve[1], curve[2], curve[3]);
            } else {
                // v is half the rise from base to tip, and side[0] sets the half-width. Example
                // for Flower2: v = 16, side[0] = 34*sin 45 ≈ 24.0, and with petalWidth 0.9 about
                // 21.6.
                final float v = (l - petalRadius) * 0.5f;
                float[] side = new float[] {0, -petalRadius - v};    //Middle of the petal side.
                matrix.mapPoints(side);

                matrix.setRotate(angle, 0, 0);
                // Four quads: left base to the left side, side to the tip, tip to the right side,
                // right side to the right base.
                float[] curve = new float[] {-side[0] * petalWidth, -petalRadius - v * 0.5f, -side[0] * petalWidth, -petalRadius - v};
                matrix.mapPoints(curve);
                path.quadTo(curve[0], curve[1], curve[2], curve[3]);

                curve = new float[] {-side[0] * petalWidth * tipScale, -l, 0, -l,};
                matrix.mapPoints(curve);
                path.quadTo(curve[0], curve[1], curve[2], curve[3]);

                curve = new float[] {side[0] * petalWidth * tipScale, -l, side[0] * petalWidth, -petalRadius - v};
                matrix.mapPoints(curve);
                path.quadTo(curve[0], curve[1], curve[2], curve[3]);

                curve = new float[] {side[0] * petalWidth, -petalRadius - v * 0.5f, points[0], points[1]};
                matrix.mapPoints(curve);
                path.quadTo(curve[0], curve[1], curve[2], curve[3]);
            }
            angle += s;
        }

        // The center is a separate counter-clockwise contour, drawn only when centerRadius is
        // above 0.
        if (centerRadius > 0)
            path.addCircle(0, 0, centerRadius, Path.Direction.CCW);
        path.close();
        finish();
    }
}
