/*
 * Takes GradientClamp5Style's settings and swaps in its own style name plus StyleFactory's tiled
 * gradient shader, rotated via the inherited matrix.
 */
package app.textfx;

import android.content.Context;
import android.graphics.Shader;

public final class GradientRepeatStyle5 extends GradientClamp5Style {

    public GradientRepeatStyle5(Context context) {
        super(context);
        styleName = "GradientRepeat5Text";
    }

    @Override
    public Shader createShader(float[] floats, float f, int[] ints) {
        return StyleFactory.createGradientShader(floats, f, ints, matrix);
    }
}
