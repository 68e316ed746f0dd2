/*
 * Registers a GradientInterval1Brush variant under its own name with alignToPath switched on.
 */
package app.brush;

import android.content.Context;

public final class GradientInterval2Brush extends GradientInterval1Brush
{
    public GradientInterval2Brush(Context context)
    {
        super(context);
        brushName = "GradientInterval2Brush";
        alignToPath = true;
    }
}
