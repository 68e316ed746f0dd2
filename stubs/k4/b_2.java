package k4;

/** Stand-in for Kotlin's Result (obfuscated name). */
public final class b_2 {
    /** Stand-in for Result.Failure (obfuscated name). */
    public static final class a_2 {
        public final Throwable i;

        public a_2(Throwable exception) {
            this.i = exception;
        }
    }
}
