package app.ads;

import java.util.concurrent.Executor;

/** Stand-in for a Guava-like ListeningExecutorService (ads SDK). */
public interface TaskExecutor extends Executor {
}
