package app.ads;

/** Stand-in for library assertion helpers (ExoPlayer-like Assertions, Dagger-like null checks). */
public final class Checks {
    public static <T> T requireNotNull(T value) {
        if (value == null) {
            throw new IllegalStateException();
        }
        return value;
    }

    /** Stand-in for the library's non-null check. */
    public static final class NotNull {
        public static void check(Object value) {
            if (value == null) {
                throw new NullPointerException();
            }
        }
    }
}
