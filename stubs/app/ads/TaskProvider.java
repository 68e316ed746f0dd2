package app.ads;

/** Stand-in for the ads SDK's task provider. */
public interface TaskProvider {
    ResultFuture createTask();
}
