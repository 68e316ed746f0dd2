/*
 * Makes RandomCircle2Pattern draw rectangles with random rotation in place of its default shape.
 */
package app.fill;

import android.content.Context;
import android.graphics.Path;

public final class RandomRect1Fill extends RandomCircle2Pattern {
    public RandomRect1Fill(Context context) {
        super(context);
        this.patternName = "RandomRect1Fill";
        this.randomRotate = true;
        this.blurValue = 50.0f;
        this.blurReset = 50.0f;
    }

    @Override
    public final void buildCirclePath(Path path, float f) {
        path.reset();
        // Rectangle centred on the origin, 0.7 of the size wide and 1.1 tall: size 40 gives 28 by
        // 44.
        path.addRect((-0.5f) * f * 0.7f, (-0.5f) * f * 1.1f, 0.5f * f * 0.7f, 0.5f * f * 1.1f, Path.Direction.CW);
    }
}
