package app.ads;

/** Stand-in for a Guava-like TimeoutFuture.Fire (not rebuilt). */
public final class TimeoutTask implements Runnable {
    public TimeoutTask(TimeoutFuture future) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
