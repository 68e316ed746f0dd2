/*
 * Overrides the path builder of RandomFlowerPattern to give a flower outline with petals of random
 * width. Petals are measured along the circumference of a circle whose diameter is the given size,
 * and each petal points up from the origin. Before each new petal the whole path built so far is
 * rotated, so earlier petals move round and the new one goes in at the top.
 */
package app.fill;

import android.content.Context;
import android.graphics.Path;

public final class RandomFlower2Fill extends RandomFlowerPattern {
    public RandomFlower2Fill(Context context) {
        super(context);
        this.patternName = "RandomFlower2Fill";
        this.animatePath = true;
        this.sizeValue = 30.0f;
        this.sizeReset = 30.0f;
        this.blurValue = 50.0f;
        this.blurReset = 50.0f;
        this.sizeBase = 18.0f;
        this.blurExtra = 30.0f;
    }

    @Override
    public final void buildCirclePath(Path path, float f) {
        path.reset();
        // f2 is the circumference for diameter f and f3 a quarter of it; for f = 40 these are
        // about 125.7 and 31.4.
        float f2 = (float) (3.1415926535897932d * f);
        float f3 = f2 / 4.0f;
        float f4 = f * 0.5f;
        float f5 = 0.0f;
        float f6 = 0.0f;
        // Petals of random width are laid around the circle until its circumference is used up
        while (f5 < f2) {
            // Petal arc is 0.5, 0.667 or 0.833 of a quarter circumference, chosen by nextInt(3):
            // about 15.7, 20.9 or 26.2 for f = 40.
            float nextInt = f3 * (((BasePattern.random.nextInt(3) / 3.0f) * 0.5f) + 0.5f);
            // If even a half-quarter petal would not fit after this one, this petal is widened to
            // close the circle, so no sliver petal is left at the end.
            if ((f3 * 0.5f) + (f5 + nextInt) > f2) {
                nextInt = f2 - f5;
            }
            if (f5 + nextInt > f2) {
                nextInt = f2 - f5;
            }
            if (f6 > 0.0f) {
                // Existing petals turn by half the sum of the previous and current arcs, as a
                // fraction of 360 degrees, so neighbouring petal centres are their mean width
                // apart.
                matrix.setRotate(((f6 + nextInt) * 360.0f * 0.5f) / f2, 0.0f, 0.0f);
                path.transform(matrix);
            }
            // Petal width is 60 percent of its arc, leaving gaps between petals; its length is the
            // radius f4.
            float f7 = nextInt * 0.6f;
            path.moveTo(0.0f, 0.0f);
            path.quadTo((-0.5f) * f7, (-0.4f) * f4, (-0.5f) * f7, (-0.7f) * f4);
            path.quadTo((-0.5f) * f7, (-1.0f) * f4, 0.0f, (-1.0f) * f4);
            path.quadTo(0.5f * f7, (-1.0f) * f4, f7 * 0.5f, (-0.7f) * f4);
            path.quadTo(f7 * 0.5f, (-0.4f) * f4, 0.0f, 0.0f);
            f6 = nextInt;
            f5 += nextInt;
        }
    }
}
