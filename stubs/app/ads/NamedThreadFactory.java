package app.ads;

import java.util.concurrent.ThreadFactory;

/** Stand-in for the ads SDK's named thread factory. */
public class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AdWorker(" + name + ")");
    }
}
