/*
 * Uses the gradient trail brush unchanged apart from its name and followTangent turned on.
 */
package app.brush;

import android.content.Context;

public final class LinearGradient6Brush extends GradientTrailBrush {

    public LinearGradient6Brush(Context context) {
        super(context);
        this.brushName = "LinearGradient6Brush";
        this.followTangent = true; // 是否跟着线转
    }

}
