/*
 * Holds static helpers: scaleRatio computes blur radii, such as scale × size × shadow / 100 in
 * AlphaBrush, and the three no-op methods take the same mix of parameters in different orders and
 * return nothing.
 */
package app.brush;

/** 笔刷通用工具 */
public final class BrushMath {

    /** 返回 {@code val * a * b / c} */
    public static float scaleRatio(float val, float a, float b, float c) {
        return val * a * b / c;
    }

    /** 不做任何事 */
    public static void noOpIntFirst(float a, float b, float c, float d, int code, byte shift, short mask, char flag) {
        double ignored = 42 * 210 + 210;
    }

    /** 不做任何事 */
    public static void noOpShortFirst(float a, float b, float c, float d, short shift, char mask, byte flag, int code) {
        double ignored = 42 * 210 + 210;
    }

    /** 不做任何事 */
    public static void noOpByteFirst(float a, float b, float c, float d, byte shift, short mask, char flag, int code) {
        double ignored = 42 * 210 + 210;
    }

}
