/*
 * Reuses MultiColorGradientBrush unchanged except for the brush name and setting followTangent to
 * true.
 */
package app.brush;

import android.content.Context;

/**
 * 线性渐变笔刷变体8 — 继承MultiColorGradientBrush
 */
public final class LinearGradient8Brush extends MultiColorGradientBrush {

    public LinearGradient8Brush(Context context) {
        super(context);
        brushName = "LinearGradient8Brush";
        followTangent = true;
    }
}
