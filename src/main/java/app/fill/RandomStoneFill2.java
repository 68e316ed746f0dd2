/*
 * Builds a rough stone outline for the inherited random-stone fill. A randomly chosen circle,
 * rotated square or rotated triangle is first built in the shared BasePattern.path. That shape is
 * walked with the shared pathMeasure and redrawn into the caller's path as straight segments
 * through points pushed sideways by random amounts. The caller's path is cleared first; the shared
 * path and matrix are overwritten.
 */
package app.fill;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.Random;

public final class RandomStoneFill2 extends RandomStoneFill {

    public RandomStoneFill2(Context context) {
        super(context);

        patternName = "RandomStone2Fill";

        randomRotate = false;
        animatePath = true;
        blurEnabled = false;
    }

    @Override
    public final void buildCirclePath(Path path, float f) {
        path.reset();
        BasePattern.path.reset();
        float f10 = 0.5f * f;
        // nextInt(10) gives 0 to 9: 0–5 picks a circle, 6–8 a square and 9 a triangle, so the odds
        // are 6, 3 and 1 in 10.
        float nextInt2 = BasePattern.random.nextInt(10);
        // The largest sideways shift is 30% of the radius, cut to 10% for triangles.
        float f11 = 0.3f * f10;
        if (nextInt2 <= 5.0f) {
            BasePattern.path.addCircle(0.0f, 0.0f, f10, Path.Direction.CW);
        } else if (nextInt2 <= 8.0f) {
            Path path3 = BasePattern.path;
            float f12 = 0.9f * f10;
            // The square's half-side is 0.9 of the radius, and it is then rotated by 0 to 89
            // degrees.
            path3.addRect(-f12, -f12, f12, f12, Path.Direction.CW);
            BasePattern.matrix.setRotate(BasePattern.random.nextInt(90));
            BasePattern.path.transform(BasePattern.matrix);
        } else {
            Path path4 = BasePattern.path;
            float f13 = -0.9f * f10;
            path4.moveTo(0.0f, f13);
            BasePattern.path.lineTo(f10, 0.9f * f10);
            BasePattern.path.lineTo(-1.0f * f10, f10 * 0.9f);
            BasePattern.path.lineTo(0.0f, f13);
            BasePattern.matrix.setRotate(BasePattern.random.nextInt(90));
            BasePattern.path.transform(BasePattern.matrix);
            f11 = 0.1f * f10;
        }
        Path path5 = BasePattern.path;
        path.reset();
        ArrayList arrayList = new ArrayList();
        // A size or jitter of zero or less leaves the caller's path empty.
        if (f10 > 0.0f && f11 > 0.0f) {
            BasePattern.pathMeasure.setPath(path5, false);
            float[] fArr = {0.0f, 0.0f};
            float[] fArr2 = {0.0f, 0.0f};
            BasePattern.pathMeasure.getPosTan(0.0f, fArr, fArr2);
            arrayList.add(new float[]{fArr[0], fArr[1]});
            float f16 = 0.0f;
            // Walk the outline and push each sample point sideways by a random amount
            for (float f15 = f10 + 0.0f; BasePattern.pathMeasure.getLength() >= f15; f15 += f10) {
                Random random2 = new Random();
                // The shift is f11 times 0.00 to 0.99, drawn from a new Random each step rather
                // than the shared one.
                float nextInt3 = f11 * (random2.nextInt(100) * 0.01f);
                BasePattern.pathMeasure.getPosTan(f16, fArr, fArr2);
                float f17 = fArr[0];
                float f18 = fArr[1];
                BasePattern.pathMeasure.getPosTan(f15, fArr, fArr2);
                float f19 = fArr[0];
                float f20 = fArr[1];
                // atan2 takes dx first, so (cos, -sin) of this angle points perpendicular to the
                // segment; adding 0 or 180 degrees picks which side.
                double degrees = Math.toDegrees(Math.atan2(f19 - f17, f20 - f18));
                double d3 = random2.nextInt(2) * 180.0f;
                double radians = Math.toRadians(degrees + d3);
                arrayList.add(new float[]{(float) Math.cos(radians) * nextInt3 + f19,
                        (float) -Math.sin(radians) * nextInt3 + f20});
                f16 = f15;
            }
            PathMeasure pathMeasure = BasePattern.pathMeasure;
            // The last point is the contour's end. For a circle of radius 10 (length about 62.8)
            // the list holds the start, six shifted points at 10 to 60, and this end.
            pathMeasure.getPosTan(pathMeasure.getLength(), fArr, fArr2);
            arrayList.add(new float[]{fArr[0], fArr[1]});
            if (arrayList.size() >= 2) {
                float[] fArr3 = (float[]) arrayList.get(0);
                path.moveTo(fArr3[0], fArr3[1]);
                for (int i3 = 1; i3 < arrayList.size(); i3++) {
                    float[] fArr4 = (float[]) arrayList.get(i3);
                    path.lineTo(fArr4[0], fArr4[1]);
                }
            }
        }
    }

}
