package app.ads;

/** Stand-in for a Guava-like AbstractTransformFuture.AsyncTransformFuture (not rebuilt). */
public final class AsyncTransformFuture extends AbstractFuture implements Runnable {
    public AsyncTransformFuture(ObservableFuture<?> source, AsyncTransform function) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
