package app.ads;

import java.util.concurrent.ScheduledFuture;

/** Stand-in for a Guava-like TimeoutFuture (not rebuilt). */
public final class TimeoutFuture extends AbstractFuture {
    public ScheduledFuture<?> timer;

    public TimeoutFuture(ObservableFuture<?> delegate) {
    }
}
