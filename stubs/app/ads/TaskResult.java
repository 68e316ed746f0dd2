package app.ads;

/** Stand-in for the ads SDK's task result. */
public final class TaskResult {
    public static TaskResult EMPTY;
}
