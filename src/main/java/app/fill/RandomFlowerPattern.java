/*
 * Random scatter fill of two-lobed shapes. It reuses the parent's fillCanvas, turns on random
 * rotation and colour cycling through the first three shades, and overrides buildCirclePath to
 * draw a lobed outline instead of a circle.
 */
package app.fill;

import android.content.Context;
import android.graphics.Path;

public class RandomFlowerPattern extends RandomCircle1Pattern {

    //region Constructors

    public RandomFlowerPattern(Context context) {
        super(context);

        //region BasePattern initialized

        patternName = "RandomFlower1Fill";

        extraFlagJ = true;

        // Each shape gets a random angle from 0 to 359 degrees.
        randomRotate = true;

        sizeValue = 20;
        sizeReset = 20;
        sizeMin = 5;

        rotationValue = 20;
        rotationReset = 20;

        randomValue = 50;
        randomReset = 50;

        countEnabled = true;
        countValue = 3;
        countReset = 3;
        extraFlagH = true;

        colorsReset = new int[] {
                0xFFFCE4EC,
                0xFFF8BBD0,
                0xFFF48FB1,
                0xFFF06292,
                0xFFEC407A,
                0xFFE91E63,
                0xFFD81B60,
                0xFFC2185B,
                0xFFAD1457
        };

        colors = new int[] {
                0xFFFCE4EC,
                0xFFF8BBD0,
                0xFFF48FB1,
                0xFFF06292,
                0xFFEC407A,
                0xFFE91E63,
                0xFFD81B60,
                0xFFC2185B,
                0xFFAD1457
        };

        sizeBase = 13;
        rotationExtra = 30;
        randomExtra = 50;
        countExtra = 2;

        sampleColors = new int[] {
                0xFF808080,
                0xFFB0B0B0
        };

        //endregion
    }

    //endregion

    //region Public methods

    @Override
    public void buildCirclePath(Path path, float size) {
        path.reset();

        float half = size * 0.5f;

        path.reset();
        // The outline runs from a bottom point at (0, half) up to a lobe top at (−0.4·half,
        // −half), dips to a notch at (0, −0.4·half), rises to (0.4·half, −half) and curves back to
        // the bottom. Size 20 puts the bottom at y 10, the lobe tops at x ±4 and y −10, and the
        // notch at y −4. It stays roughly centred on the origin, as fillCanvas expects.
        path.moveTo(0, half);

        path.quadTo(-1.5f * half, 0, half * -0.4f, half * -1.0f);
        path.quadTo(0, half * -1.0f, 0, half * -0.4f);
        path.quadTo(0, half * -1.0f, half * 0.4f, half * -1.0f);
        path.quadTo(1.5f * half, 0, 0, half);
    }

    //endregion
}
