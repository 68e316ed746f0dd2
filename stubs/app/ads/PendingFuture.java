package app.ads;

/** Stand-in for a Guava-like ListenableFuture. */
public interface PendingFuture<V> extends ResultFuture<V> {
}
