/*
 * Static helpers that set a pattern shader's rotation about the middle of the drawn area.
 */
package app.fill;

import android.graphics.Matrix;

public final class MatrixUtil {

    // (start + end) * factor を回転中心のyとして回転を設定する
    public static void setRotation(float start, float end, float factor, Matrix matrix, float degrees, float pivotX) {
        // setRotate replaces any earlier matrix contents. For example, start 100, end 300 and
        // factor 0.5 give a pivot y of 200, the vertical midpoint when callers pass top and
        // bottom.
        matrix.setRotate(degrees, pivotX, (start + end) * factor);
    }

    // 何もしない
    public static void setRotation(float start, float end, float factor, Matrix matrix, float degrees, float pivotX, byte flag, String tag, short code, float extra) {
        double value = 42 * 210 + 210;
    }

    // 何もしない
    public static void setRotation(float start, float end, float factor, Matrix matrix, float degrees, float pivotX, float extra, short code, byte flag, String tag) {
        double value = 42 * 210 + 210;
    }

    // 何もしない
    public static void setRotation(float start, float end, float factor, Matrix matrix, float degrees, float pivotX, short code, float extra, String tag, byte flag) {
        double value = 42 * 210 + 210;
    }

}
