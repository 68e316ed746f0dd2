package app.ads;

/** Stand-in for a Guava-like AbstractCatchingFuture.AsyncCatchingFuture (not rebuilt). */
public final class AsyncFallbackFuture extends AbstractFuture implements Runnable {
    /**
     * Ignores its arguments and run throws, unlike Guava's catching future.
     */
    public AsyncFallbackFuture(ObservableFuture<?> source, Class<?> exceptionType, AsyncTransform function) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
