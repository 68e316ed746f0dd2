package app.ads;

/** Stand-in for a Guava-like TrustedListenableFutureTask (not rebuilt). */
public final class TaskFuture extends AbstractFuture implements Runnable {
    public TaskFuture(FutureSupplier supplier) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
