/*
 * Creates the shared executors once, when the class is first loaded. Each one is wrapped in
 * WrappedExecutor, and the pools built here name their threads through NamedThreadFactory.
 */
package app.ads;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {

  public static final WrappedExecutor defaultExecutor;

  public static final WrappedExecutor loaderExecutor;

  public static final WrappedExecutor activeViewExecutor;

  public static final ScheduledPool scheduleExecutor;

  public static final WrappedExecutor backgroundExecutor;

  public static final WrappedExecutor mainExecutor;

  static {
    NamedThreadFactory defaultThreadFactory = new NamedThreadFactory("Default");
    // A SynchronousQueue holds no tasks, so each submission runs on an idle thread or a new one.
    // Threads above the two core threads exit after 10 idle seconds.
    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue(), defaultThreadFactory);
    defaultExecutor = new WrappedExecutor(threadPoolExecutor);

    NamedThreadFactory loaderThreadFactory = new NamedThreadFactory("Loader");
    ThreadPoolExecutor threadPoolExecutor2 = new ThreadPoolExecutor(5, 5, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), loaderThreadFactory);
    // Five threads share an unbounded queue. Letting core threads time out means the pool shrinks
    // to zero after 10 idle seconds.
    threadPoolExecutor2.allowCoreThreadTimeOut(true);
    loaderExecutor = new WrappedExecutor(threadPoolExecutor2);

    NamedThreadFactory activeViewThreadFactory = new NamedThreadFactory("Activeview");
    // A single thread with a FIFO queue runs these tasks one at a time, in the order they were
    // submitted.
    ThreadPoolExecutor threadPoolExecutor3 = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), activeViewThreadFactory);
    threadPoolExecutor3.allowCoreThreadTimeOut(true);
    activeViewExecutor = new WrappedExecutor(threadPoolExecutor3);

    scheduleExecutor = new ScheduledPool(new NamedThreadFactory("Schedule"));
    backgroundExecutor = new WrappedExecutor(new BackgroundExecutor());
    mainExecutor = new WrappedExecutor(SharedExecutor.INSTANCE);
  }
}
