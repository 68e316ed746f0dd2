/*
 * Reuses MirroredGradientBrush unchanged except for the brush name and setting followTangent to
 * true.
 */
package app.brush;

import android.content.Context;

public final class LinearGradient9Brush extends MirroredGradientBrush {

    public LinearGradient9Brush(Context context) {
        super(context);
        brushName = "LinearGradient9Brush";
        followTangent = true;
    }
}
