package app.ads;

import java.util.concurrent.Executor;

/** Stand-in for the ads SDK's listener paired with its executor. */
public final class ListenerWithExecutor<T> {
    public final T listener;
    public final Executor executor;

    public ListenerWithExecutor(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
