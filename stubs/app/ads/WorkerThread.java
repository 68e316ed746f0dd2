package app.ads;

/** Stand-in for an ads SDK worker thread (not rebuilt). */
public class WorkerThread extends Thread {
    public WorkerThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
