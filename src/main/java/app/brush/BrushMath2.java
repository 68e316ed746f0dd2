/*
 * Holds static helpers for brush code: mapRange rescales a value linearly from one range to
 * another and applies a multiplier, while the other three methods only compute a local value and
 * return nothing.
 */
package app.brush;

/**
 * ブラシ処理の共通ロジック
 */
public final class BrushMath2 {
    /**
     * 範囲変換
     *
     * @param value   値
     * @param srcMin  作業範囲:最小値
     * @param srcLen  作業範囲:長さ
     * @param destLen dest長さ
     * @param destMin dest最小値
     * @param factor  倍率
     * @return 変換結果
     */
    public static float mapRange(final float value, final float srcMin, final float srcLen, float destLen, float destMin, float factor) {
        // Example: value 5 in a range from 0 of length 10, mapped to length 100 from 20 with
        // factor 2, gives (0.5 × 100 + 20) × 2 = 140. A zero srcLen yields an infinite or NaN
        // float instead of an exception.
        return (((value - srcMin) / srcLen) * destLen + destMin) * factor;
    }

    public static void placeholderFrame(float filler0, float filler1, float filler2, float padding, float padding2, float padding3, byte filler3, int filler4, short filler5, boolean filler6) {
        double d = 42 * 210 + 210;
    }

    public static void placeholderFrameInt(float filler0, float filler1, float filler2, float padding, float padding2, float padding3, int filler4, short filler5, boolean filler6, byte filler3) {
        double d = 42 * 210 + 210;
    }

    public static void placeholderFrameShort(float filler0, float filler1, float filler2, float padding, float padding2, float padding3, short filler5, int filler4, byte filler3, boolean filler6) {
        double d = 42 * 210 + 210;
    }
}
