/*
 * Reuses ReverseGradientTrailBrush unchanged except for the brush name and setting followTangent
 * to true.
 */
package app.brush;

import android.content.Context;

public final class LinearGradient7Brush extends ReverseGradientTrailBrush {

    public LinearGradient7Brush(Context context) {
        super(context);
        brushName = "LinearGradient7Brush";
        followTangent = true;
    }
}
