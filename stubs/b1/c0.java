package b1;

/** Stand-in for Kotlin's Intrinsics (obfuscated name). */
public final class c0 {
    public static void d(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
