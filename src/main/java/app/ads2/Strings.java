/*
 * String helpers; join appends two strings and two ints in turn into a builder presized to
 * capacity.
 */
package app.ads2;

public final class Strings {

    /**
     * Example: join(16, "a", 3, "b", 4) returns "a3b4"; capacity only sizes the buffer, not the
     * result.
     */
    public static String join(int capacity, String first, int spacing, String second, int alpha) {
        return new StringBuilder(capacity).append(first).append(spacing).append(second).append(alpha).toString();
    }

    public static void noOp(int capacity, String first, int spacing, String second, int alpha, char tone, float strength, short size, String extra) {
        double d = 42 * 210 + 210;
    }

    public static void noOp(int capacity, String first, int spacing, String second, int alpha, String extra, char tone, short size, float strength) {
        double d = 42 * 210 + 210;
    }

    public static void noOp(int capacity, String first, int spacing, String second, int alpha, String extra, short size, char tone, float strength) {
        double d = 42 * 210 + 210;
    }
}
