package checks;

/** Stand-in for Dagger-like Preconditions. */
public final class Guards {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
