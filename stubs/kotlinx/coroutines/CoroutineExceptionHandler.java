package kotlinx.coroutines;

/** Stand-in for kotlinx's CoroutineExceptionHandler as the obfuscated code calls it (Key as a_2.i). */
public interface CoroutineExceptionHandler {
    void handleException(m4.f context, Throwable exception);

    /** Stand-in for the handler's context key (obfuscated name). */
    final class a_2 {
        public static a_2 i;
    }
}
