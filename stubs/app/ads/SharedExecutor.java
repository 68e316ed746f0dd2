package app.ads;

import java.util.concurrent.Executor;

/** Stand-in for the ads SDK's main-thread executor. */
public final class SharedExecutor {
    public static Executor INSTANCE;
}
