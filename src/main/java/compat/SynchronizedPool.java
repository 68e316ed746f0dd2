/*
 * Pool of reusable instances, capped at 12, whose acquire and release both take the same private
 * lock so calls from different threads never run the pool's bookkeeping at once.
 */
package compat;

import androidx.core.util.Pools.SimplePool;

public final class SynchronizedPool<T> extends SimplePool<T> {
    public final Object mLock;

    public SynchronizedPool() {
        super(12);
        this.mLock = new Object();
    }

    @Override
    public final T acquire() {
        T acquire;
        synchronized (mLock) {
            acquire = (T) super.acquire();
        }
        return acquire;
    }

    @Override
    public final boolean release(T instance) {
        boolean released;
        synchronized (mLock) {
            released = super.release(instance);
        }
        return released;
    }
}
