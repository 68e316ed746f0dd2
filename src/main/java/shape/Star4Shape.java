package shape;

import android.content.Context;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a star with 360 / angleStep points. Tips lie on a circle of outerRadius and notches on a
 * circle of innerRadius halfway between them, and both circles are centered at (outerRadius,
 * outerRadius). Subclasses change only the step and radii. When cornerRadius is 0 the edges are
 * straight; otherwise each tip is rounded by a fraction of its edges.
 */
public class Star4Shape extends BaseShape {
    /**
     * Angles are in degrees and turn counterclockwise on screen because y is negated, so a start
     * angle of 90 puts the first tip at the top.
     */
    public int startAngle = 90, angleStep = 90, outerRadius = 50, innerRadius = 20;

    public Star4Shape(final Context context) {
        super(context);
        name = "Star4Shape";
        filled = true;
        cornerEnabled = true;
    }

    @Override
    public final void buildPath() {
        path = new Path();
        int angle = startAngle;
        final List<float[]> outer = new ArrayList<>(), inner = new ArrayList<>();
        // Integer division sets the point count: 90 gives 4 and 72 gives 5. A step that does not
        // divide 360 evenly drops the remainder, and an angleStep of 0 throws ArithmeticException.
        while (outer.size() < 360 / angleStep) {
            // Example with the defaults: angle 90 gives the tip (50,0), and its notch at 135
            // degrees and radius 20 lies at about (35.86,35.86).
            outer.add(new float[] {(float) (outerRadius * Math.cos(Math.toRadians(angle)) + outerRadius), (float) (outerRadius * -Math.sin(Math.toRadians(angle)) + outerRadius)});
            inner.add(new float[] {(float) (innerRadius * Math.cos(Math.toRadians(angle + 0.5 * angleStep)) + outerRadius), (float) (innerRadius * -Math.sin(Math.toRadians(angle + 0.5 * angleStep)) + outerRadius)});
            angle += angleStep;
        }
        if (cornerRadius == 0f) {
            // The loop runs one extra pass with the index wrapped to 0, so the outline comes back
            // to the first tip and its notch.
            for (int i = 0; i <= outer.size(); i++) {
                float[] po = outer.get(i < outer.size() ? i : 0), pi = inner.get(i < inner.size() ? i : 0);
                if (i == 0)
                    path.moveTo(po[0], po[1]);
                else
                    path.lineTo(po[0], po[1]);
                path.lineTo(pi[0], pi[1]);
            }
        } else {
            // Rounded tips: start on the edge from the last notch, cornerRadius percent of the way
            // back from the first tip. Each tip then becomes a quad with the tip as its control
            // point.
            float[] po = outer.get(0), pi = inner.get(inner.size() - 1);
            path.moveTo(po[0] - cornerRadius / 100f * (po[0] - pi[0]), po[1] - cornerRadius / 100f * (po[1] - pi[1]));
            for (int i = 0; i < outer.size(); i++) {
                po = outer.get(i);
                pi = inner.get(i);
                // At cornerRadius 50, the tip (50,0) and notch (35.86,35.86) give a curve that
                // ends halfway down the edge at (42.93,17.93).
                path.quadTo(po[0], po[1], po[0] + cornerRadius / 100f * (pi[0] - po[0]), po[1] + cornerRadius / 100f * (pi[1] - po[1]));
                path.lineTo(pi[0], pi[1]);
                final float[] poi = outer.get(i + 1 < outer.size() ? i + 1 : 0);
                // The line stops short of the next tip by the same fraction, where that tip's
                // curve begins. On the last pass it wraps to tip 0 and ends exactly at the moveTo
                // point.
                path.lineTo(poi[0] - cornerRadius / 100f * (poi[0] - pi[0]), poi[1] - cornerRadius / 100f * (poi[1] - pi[1]));
            }
        }
        path.close();
        finish();
    }
}
