package app.ads;

import java.util.concurrent.Executor;

/** Stand-in for Guava's DirectExecutor. */
public enum InlineExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
