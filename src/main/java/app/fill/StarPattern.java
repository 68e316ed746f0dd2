/*
 * Five-pointed star print pattern: drawTile writes a star outline into the shared path.
 */
package app.fill;

import android.content.Context;

import java.util.ArrayList;

public final class StarPattern extends CirclePrintPattern {

    public StarPattern(Context context) {
        super(context);
        this.patternName = "PrintStar1Fill";
    }

    @Override
    public final void drawTile(float rx) {
        path.reset();
        int n = 5;
        int ofs = 90;
        // The outer radius works out to rx (rx·2·0.5), and the inner radius to half of that.
        float or = rx * 2;
        float rx2 = or * 0.5F;
        float ry2 = rx2;
        float sx1 = or * .25F;
        float sy1 = sx1;

        float _a = ofs;
        ArrayList<float[]> outer = new ArrayList<float[]>();
        ArrayList<float[]> inner = new ArrayList<float[]>();
        double rad;
        float dg = 360F / n;
        // Each pass places an outer point at _a and an inner point 36° later, advancing 72° in
        // total. Negating sin makes 90° the top on screen. For example, rx 10 gives a first outer
        // point of (0, −10) and a first inner point of about (−2.94, −4.05).
        while (outer.size() < n) {
            rad = Math.cos(Math.toRadians(_a));
            double d1 = rx2;
            float x1 = (float) (rad * d1);
            rad = -Math.sin(Math.toRadians(_a));
            double d2 = ry2;
            float y1 = (float) (rad * d2);
            _a += dg * 0.5;
            rad = Math.cos(Math.toRadians(_a));
            double d3 = sx1;
            float x2 = (float) (rad * d3);
            rad = -Math.sin(Math.toRadians(_a));
            double d4 = sy1;
            float y2 = (float) (rad * d4);
            _a += dg * 0.5;
            outer.add(new float[]{x1, y1});
            inner.add(new float[]{x2, y2});
        }

        // パスを生成
        path.reset();
        // The loop runs m + 1 times; index m wraps to 0, so the outline returns to the first outer
        // and inner points.
        for (int i = 0, m = outer.size(); i <= m; i++) {
            float[] point1 = outer.get(i < outer.size() ? i : 0);
            float[] point2 = inner.get(i < inner.size() ? i : 0);
            if (i == 0) {
                path.moveTo(point1[0], point1[1]);
                path.lineTo(point2[0], point2[1]);
            } else {
                path.lineTo(point1[0], point1[1]);
                path.lineTo(point2[0], point2[1]);
            }
        }

    }
}
