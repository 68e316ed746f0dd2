package app.ads;

/** Stand-in for a Guava-like ImmediateFailedFuture (not rebuilt). */
public final class FailedFuture extends AbstractFuture {
    public FailedFuture(Throwable cause) {
    }
}
