/*
 * Runs background work on a shared pool and posts results to the Android main looper, leaving
 * deliver to subclasses.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncCallback<T> implements ResultCallback<T> {
    /**
     * Static, so every callback instance shares these five threads; extra tasks queue until one
     * frees.
     */
    public static ExecutorService executor =
            Executors.newFixedThreadPool(5);

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 回到主线程分发网络请求结果
     */
    @Override
    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 调度子线程，执行网络请求
     */
    @Override
    public void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }


}
