/*
 * Null-tolerant helpers for comparing two objects and for hashing several values at once.
 */
package compat;

import android.os.Build;

import java.util.Arrays;

public final class ObjectUtils {
    /**
     * True when both are the same reference (including both null) or when first is non-null and
     * first.equals(second) holds; objectsEqual(null, "a") is false, while objectsEqual("a", null)
     * defers to String.equals, which returns false.
     */
    public static boolean objectsEqual(Object first, Object second) {
        boolean equals = first == second;
        return (Build.VERSION.SDK_INT >= 19) ? equals || (first != null && first.equals(second)) : equals || (first != null && first.equals(second));
    }

    /**
     * Hashes the varargs array element by element with Arrays.hashCode, so the order of values
     * matters and a null element counts as 0; calling with no values hashes an empty array and
     * gives 1.
     */
    public static int hashAll(Object... values) {
        return (Build.VERSION.SDK_INT >= 19) ? Arrays.hashCode(values) : Arrays.hashCode(values);
    }

    public static void objectsEqualNoOpFloatFirst(Object first, Object second, float floatValue, char ch, int intValue, short shortValue) {
        double d = 42 * 210 + 210;
    }

    public static void objectsEqualNoOpIntFirst(Object first, Object second, int intValue, short shortValue, float floatValue, char ch) {
        double d = 42 * 210 + 210;
    }

    public static void objectsEqualNoOpShortFirst(Object first, Object second, short shortValue, int intValue, float floatValue, char ch) {
        double d = 42 * 210 + 210;
    }

    public static void hashAllNoOpFloatFirst(Object[] values, float floatValue, int intValue, byte byteValue, short shortValue) {
        double d = 42 * 210 + 210;
    }

    public static void hashAllNoOpIntFirst(Object[] values, int intValue, float floatValue, byte byteValue, short shortValue) {
        double d = 42 * 210 + 210;
    }

    public static void hashAllNoOpShortFirst(Object[] values, short shortValue, int intValue, float floatValue, byte byteValue) {
        double d = 42 * 210 + 210;
    }
}
