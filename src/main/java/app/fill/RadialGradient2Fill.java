package app.fill;

import android.content.Context;

/**
 * RadialGradient1Fill whose fade reaches the corners of the bounds.
 */
public final class RadialGradient2Fill extends RadialGradient1Fill {
    public RadialGradient2Fill(Context context) {
        super(context);
        this.patternName = "RadialGradient2Fill";
    }

    /**
     * The half-diagonal, e.g. sqrt(100² + 50²) ≈ 111.8 for 200 x 100 bounds.
     */
    @Override
    public final float radius(float halfWidth, float halfHeight) {
        return (float) Math.hypot(halfWidth, halfHeight);
    }
}
