package app.ads;

/** Stand-in for Guava's Futures.CallbackListener (not rebuilt). */
public final class CallbackRunner implements Runnable {
    /**
     * run throws, whereas Guava's listener calls the callback.
     */
    public CallbackRunner(ObservableFuture<?> future, ResultCallback callback, int kind) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
