package app.ads;

import java.util.concurrent.Executor;

/** Stand-in for the ads SDK's background executor. */
public class BackgroundExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        throw new UnsupportedOperationException();
    }
}
