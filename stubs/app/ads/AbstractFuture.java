/*
 * Every method throws UnsupportedOperationException, while Guava's AbstractFuture implements
 * listeners, cancellation, completion and get.
 */
package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** Stand-in for Guava's AbstractFuture, the base of the future stand-ins (not rebuilt). */
public abstract class AbstractFuture<V> implements ObservableFuture<V> {
    @Override
    public void addListener(Runnable listener, Executor executor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isCancelled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isDone() {
        throw new UnsupportedOperationException();
    }

    @Override
    public V get() {
        throw new UnsupportedOperationException();
    }

    @Override
    public V get(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    protected boolean complete(Object value) {
        throw new UnsupportedOperationException();
    }
}
