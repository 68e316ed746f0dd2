package m4;

/** Stand-in for Kotlin's CoroutineContext (obfuscated name). */
public interface f {
    <E> E get(Object key);
}
