package app.ads;

/** Stand-in for a Guava-like Function. */
public interface Transform<I, O> {
    O apply(I input);
}
