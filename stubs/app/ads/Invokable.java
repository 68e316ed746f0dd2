package app.ads;

/** Stand-in for a queued action (ads SDK internal). */
public interface Invokable {
    void invoke();
}
