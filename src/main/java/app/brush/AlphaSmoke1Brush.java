/*
 * Configures an AlphaHair2Brush subclass with random rotation and scale, a 70 percent minimum
 * scale, density 70, a size range of 30 to 100 and black as its only color.
 */
package app.brush;

import android.content.Context;
import android.graphics.Color;

public class AlphaSmoke1Brush extends AlphaHair2Brush
{
    public AlphaSmoke1Brush(Context context)
    {
        super(context);
        brushName = "AlphaSmoke1Brush";
        randomRotate = true;
        randomScale = true;
        minScalePercent = 70;
        density = 70;
        size = 50;
        defaultSize = size;
        minSize = 30;
        maxSize = 100;
        sizeStep = 1;
        defaultColors = new int[] {Color.BLACK};
        colors = new int[] {Color.BLACK};
        brushSize = 30;
    }

    @Override
    public float getSpacing(float returnValue)
    {
        // Scales the incoming spacing by screen density and 0.3, so an input of 10 at density 2
        // returns 6.
        return returnValue * screenDensity * 0.3f;
    }
}
