package app.ads;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/** Stand-in for the ads SDK's scheduled executor. */
public class ScheduledPool extends ScheduledThreadPoolExecutor {
    public ScheduledPool(ThreadFactory threadFactory) {
        super(1, threadFactory);
    }
}
