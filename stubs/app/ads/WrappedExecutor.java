package app.ads;

import java.util.concurrent.Executor;

/** Stand-in for the ads SDK's listening executor wrapper. */
public class WrappedExecutor implements TaskExecutor {
    public final Executor delegate;

    public WrappedExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
