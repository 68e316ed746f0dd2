package app.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Stand-in for Guava's Uninterruptibles.getUninterruptibly (not rebuilt). */
public final class FutureWaits {
    public static Object await(Future<?> future) throws ExecutionException {
        // Throws; Guava waits, ignoring interrupts.
        throw new UnsupportedOperationException();
    }
}
