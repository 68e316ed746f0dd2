/*
 * Sets up a random-circle pattern whose element is a flat ellipse instead of a circle, with free
 * rotation turned on. Each element can therefore point any way, which gives scattered stones. The
 * element count and palette default to nine grey and brown tones.
 */
package app.fill;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * 石块填充
 */
public class RandomStoneFill extends RandomCircle1Pattern {

    /**
     * countValue 9 matches the nine palette colours, while the sample uses two greys with
     * countExtra 2.
     */
    public RandomStoneFill(Context context) {
        super(context);
        this.patternName = "RandomStone1Fill";
        this.extraFlagJ = true;
        this.randomRotate = true; // 自由旋转开启
        this.animatePath = false;
        this.sizeValue = 30;
        this.sizeReset = 30;
        // 05 is an octal literal, equal to 5.
        this.sizeMin = 05;
        this.rotationValue = 50;
        this.rotationReset = 50;
        this.randomValue = 50;
        this.randomReset = 50;
        this.countEnabled = true;

        this.countValue = 9;
        this.countReset = 9;
        this.extraFlagH = true;

        this.colorsReset = new int[] {0xFF505050 , 0xFFA0A0A0, 0xFFD0D0D0, 0xFF37474F,
                0xFF607D8B , 0xFFB0BEC5, 0xFF4E342E, 0xFF795548, 0xFFBCAAA4, };
        this.colors = new int[] {0xFF505050 , 0xFFA0A0A0, 0xFFD0D0D0, 0xFF37474F,
                0xFF607D8B , 0xFFB0BEC5, 0xFF4E342E, 0xFF795548, 0xFFBCAAA4, };
        this.sizeBase = 18;
        this.rotationExtra = 50;
        this.randomExtra = 50;
        this.countExtra = 2;
        this.sampleColors = new int[] {0xFF808080 , 0xFFB0B0B0,};
    }

    @Override
    public void buildCirclePath(Path path, float size) {
        path.reset();
        // The ellipse is 1.2 × 0.8 of the size and centred on the origin; size 30 gives a 36 × 24
        // oval.
        float width = size*1.2f, height= size*0.8f;
        path.addOval(new RectF(-width*0.5f, -height*0.5f, width*0.5f, height*0.5f), Path.Direction.CW);
    }

}
