package z4;

/** Stand-in for kotlinx's fallback coroutine exception handler (obfuscated name; not rebuilt). */
public final class t {
    public static void a(m4.f context, Throwable exception) {
        throw new UnsupportedOperationException();
    }
}
