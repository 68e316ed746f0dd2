package app.brush;

import android.content.Context;

/**
 * Same as its parent except that followTangent is on.
 */
public final class LinearGradient10Brush extends LinearGradient5Brush {

    public LinearGradient10Brush(Context context) {
        super(context);
        brushName = "LinearGradient10Brush";
        followTangent = true;
    }
}
