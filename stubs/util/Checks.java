package util;

/** Stand-in for Dagger-like Preconditions. */
public final class Checks {
    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
