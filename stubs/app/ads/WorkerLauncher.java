package app.ads;

/** Stand-in for an ads SDK worker-thread launcher. */
public interface WorkerLauncher {
    void startWorker(String name);
}
