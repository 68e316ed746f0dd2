package app.ads;

import java.util.concurrent.Executor;

/** Stand-in for Guava-like Futures helpers (not rebuilt). */
public final class FutureUtils {
    public static <V> PendingFuture<V> immediateFuture(V value) {
        // Throws; Guava returns an already-completed future.
        throw new UnsupportedOperationException();
    }

    public static void addCallback(ResultFuture<?> future, ResultCallback callback, Executor executor) {
        throw new UnsupportedOperationException();
    }
}
