/*
 * Combines the thread-dispatch hooks with deliver, which receives the finished result.
 */
package app.http;

public interface ResultCallback<T> {
    void postToMain(Runnable runnable);

    void runInBackground(Runnable runnable);

    void deliver(T t);
}
