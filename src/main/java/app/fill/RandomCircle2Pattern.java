/*
 * Sets up the random scatter fill for many coloured circles. It keeps the parent's drawing and
 * only changes settings in the constructor: it turns on the colour count, so fillCanvas cycles
 * shapes through the first seven of nine colours, and it raises the default size and density.
 */
package app.fill;

import android.content.Context;

public class RandomCircle2Pattern extends RandomCircle1Pattern {

    //region Constructor

    public RandomCircle2Pattern(Context context) {
        super(context);

        //region BasePattern initialized

        patternName = "RandomCircle2Fill";

        extraFlagJ = true;

        sizeValue = 30;
        sizeReset = 30;
        sizeMin = 5;

        rotationValue = 30;
        rotationReset = 30;

        randomValue = 50;
        randomReset = 50;

        countEnabled = true;
        // The count selects how many leading colours fillCanvas cycles through, here seven of the
        // nine below.
        countValue = 7;
        countReset = 7;
        extraFlagH = true;

        colorsReset = new int[] {
                0xFFED1C24,
                0xFFFF7F27,
                0xFFFFF200,
                0xFF22B14C,
                0xFF00A2E8,
                0xFF3F48CC,
                0xFFA349A4,
                0xFFFF7FBF,
                0xFF880015
        };

        colors = new int[] {
                0xFFED1C24,
                0xFFFF7F27,
                0xFFFFF200,
                0xFF22B14C,
                0xFF00A2E8,
                0xFF3F48CC,
                0xFFA349A4,
                0xFFFF7FBF,
                0xFF880015
        };

        sizeBase = 13;
        rotationExtra = 30;
        randomExtra = 30;
        // Three sample shades match countExtra 3, so the preview cycles through every sample
        // colour without running past the array.
        countExtra = 3;

        sampleColors = new int[] {
                0xFF303030,
                0xFF808080,
                0xFFC0C0C0
        };

        //endregion
    }

    //endregion
}
