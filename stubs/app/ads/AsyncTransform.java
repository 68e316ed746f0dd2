package app.ads;

/** Stand-in for a Guava-like AsyncFunction. */
public interface AsyncTransform {
    ResultFuture apply(Object input) throws Exception;
}
