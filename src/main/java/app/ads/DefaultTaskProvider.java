/*
 * Stateless singleton whose tasks are already complete, each holding TaskResult.EMPTY.
 */
package app.ads;

public final class DefaultTaskProvider implements TaskProvider {
    public static final DefaultTaskProvider INSTANCE = new DefaultTaskProvider();

    @Override
    public final ResultFuture createTask() {
        return Futures.immediateFuture(TaskResult.EMPTY);
    }
}
