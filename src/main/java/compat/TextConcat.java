/*
 * Appends three strings in order to a caller's StringBuilder and returns the builder's whole
 * contents.
 */
package compat;

public final class TextConcat {
    /**
     * Existing text is kept: a builder already holding "x" given "a", "b", "c" returns "xabc" and
     * keeps that text, so a reused builder must be cleared first; a null string is appended as
     * "null".
     */
    public static String concat(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static void concatNoOpShortFirst(StringBuilder builder, String first, String second, String third, short shortValue, float floatValue, boolean flag, char ch) {
        double d = 42 * 210 + 210;
    }

    public static void concatNoOpBooleanCharFirst(StringBuilder builder, String first, String second, String third, boolean flag, char ch, short shortValue, float floatValue) {
        double d = 42 * 210 + 210;
    }

    public static void concatNoOpBooleanShortFirst(StringBuilder builder, String first, String second, String third, boolean flag, short shortValue, float floatValue, char ch) {
        double d = 42 * 210 + 210;
    }
}
