package app.ads;

/** Stand-in for a Guava-like AbstractCatchingFuture.CatchingFuture (not rebuilt). */
public final class FallbackFuture extends AbstractFuture implements Runnable {
    public FallbackFuture(ObservableFuture<?> source, Class<?> exceptionType, Transform function) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
