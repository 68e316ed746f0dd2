package app.ads;

import java.util.concurrent.Executor;

/** Stand-in for Guava's MoreExecutors.rejectionPropagatingExecutor (not rebuilt). */
public final class ExecutorUtils {
    public static Executor propagatingRejections(Executor delegate, AbstractFuture<?> future) {
        throw new UnsupportedOperationException();
    }
}
