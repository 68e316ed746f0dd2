package app.ads;

/** Stand-in for a Guava-like ImmediateFuture (not rebuilt). */
public final class CompletedFuture extends AbstractFuture {
    public static CompletedFuture NULL_RESULT;

    public CompletedFuture(Object value) {
    }
}
