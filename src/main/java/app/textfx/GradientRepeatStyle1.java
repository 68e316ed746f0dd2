/*
 * Gives GradientTextStyle a repeating variant. createShader hands off to StyleFactory's tiled
 * vertical gradient, which is rotated through the inherited matrix field.
 */
package app.textfx;

import android.content.Context;
import android.graphics.Shader;

public final class GradientRepeatStyle1 extends GradientTextStyle {

    public GradientRepeatStyle1(Context context) {
        super(context);
        styleName = "GradientRepeat1Text";
    }

    @Override
    public Shader createShader(float[] floats, float f, int[] ints) {
        return StyleFactory.createGradientShader(floats, f, ints, matrix);
    }
}
