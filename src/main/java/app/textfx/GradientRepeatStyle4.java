/*
 * Takes GradientClamp4Style's settings unchanged and replaces only the style name and shader,
 * using StyleFactory's repeating gradient with the inherited matrix.
 */
package app.textfx;

import android.content.Context;
import android.graphics.Shader;

public final class GradientRepeatStyle4 extends GradientClamp4Style {

    public GradientRepeatStyle4(Context context) {
        super(context);
        styleName = "GradientRepeat4Text";
    }

    @Override
    public Shader createShader(float[] floats, float f, int[] ints) {
        return StyleFactory.createGradientShader(floats, f, ints, matrix);
    }
}
