package app.ads;

import java.util.concurrent.Executor;

/** Stand-in for a Guava-like ListenableFuture. */
public interface ObservableFuture<V> extends ResultFuture<V> {
    void addListener(Runnable listener, Executor executor);
}
