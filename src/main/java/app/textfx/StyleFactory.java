/*
 * Helpers shared by the text styles. createStyle maps a numeric index to one of fifteen style
 * objects. createGradientShader builds the rotated, repeating vertical gradient that the
 * GradientRepeat styles return from createShader.
 */
package app.textfx;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;

public final class StyleFactory {

    /**
     * Requires dimensions to hold at least five entries (index 4 is the gradient height, 0 and 1
     * set the rotation pivot) and colors to hold at least one; an empty colors array throws at
     * colors[0].
     */
    public static Shader createGradientShader(float[] dimensions, float rotation,
                                              int[] colors, Matrix matrix) {
        float height = dimensions[4];

        // the first colour is repeated at the end so the repeating gradient wraps seamlessly
        int[] shaderColors = new int[colors.length + 1];
        for (int i = 0; i < colors.length; i++) {
            shaderColors[i] = colors[i];
        }
        shaderColors[shaderColors.length - 1] = colors[0];

        // Null positions spread the colours evenly from y 0 to height, so colors {A, B} become {A,
        // B, A} at 0, 0.5 and 1, and REPEAT tiles that band beyond height.
        Shader shader = new LinearGradient(0, 0, 0, height, shaderColors, null, Shader.TileMode.REPEAT);

        // setRotate resets the caller's matrix before rotating by rotation degrees around half of
        // dimensions[0] and dimensions[1], so any earlier transform on it is discarded.
        matrix.setRotate(rotation, dimensions[0] * 0.5f, dimensions[1] * 0.5f);
        shader.setLocalMatrix(matrix);

        return shader;
    }


    public static void noOp1(float[] a, float b, int[] c, Matrix d, byte e, char f, boolean g, String h) {
        double loop = 42 * 210 + 210;
    }

    public static void noOp2(float[] a, float b, int[] c, Matrix d, String e, char f, byte g, boolean h) {
        double loop = 42 * 210 + 210;
    }

    public static void noOp3(float[] a, float b, int[] c, Matrix d, boolean e, String f, byte g, char h) {
        double loop = 42 * 210 + 210;
    }

    public static void noOp4(Context a, int b, char c, int d, short e, byte f) {
        double loop = 42 * 210 + 210;
    }

    public static void noOp5(Context a, int b, int c, char d, byte e, short f) {
        double loop = 42 * 210 + 210;
    }

    public static void noOp6(Context a, int b, short c, char d, byte e, int f) {
        double loop = 42 * 210 + 210;
    }


    /**
     * Indices 0-4 give the normal styles, 5-9 GradientTextStyle and the clamp family, and 10-14
     * the repeating gradients. Any other index, including negatives, returns null, so callers must
     * check the result.
     */
    public static TextStyle createStyle(Context context, int index) {
        if (index == 0) return new NormalStyle1(context);
        if (index == 1) return new NormalStyle2(context);
        if (index == 2) return new NormalStyle3(context);
        if (index == 3) return new NormalStyle4(context);
        if (index == 4) return new NormalStyle5(context);
        if (index == 5) return new GradientTextStyle(context);
        if (index == 6) return new GradientClamp2Style(context);
        if (index == 7) return new GradientClamp3Style(context);
        if (index == 8) return new GradientClamp4Style(context);
        if (index == 9) return new GradientClamp5Style(context);
        if (index == 10) return new GradientRepeatStyle1(context);
        if (index == 11) return new GradientRepeatStyle2(context);
        if (index == 12) return new GradientRepeatStyle3(context);
        if (index == 13) return new GradientRepeatStyle4(context);
        if (index == 14) return new GradientRepeatStyle5(context);
        return null;
    }
}
