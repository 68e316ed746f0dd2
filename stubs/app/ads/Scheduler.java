package app.ads;

/** Stand-in for the ads SDK's scheduler constant. */
public final class Scheduler {
    public Scheduler(int kind) {
    }
}
