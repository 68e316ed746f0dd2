package app.ads;

import java.util.concurrent.Future;

/** Stand-in for a Guava-like ListenableFuture (ads SDK). */
public interface ResultFuture<V> extends Future<V> {
}
