package app.ads;

/** Stand-in for the ads SDK's JavaScript-session consumer. */
public interface SessionConsumer {
    void accept(Object session);
}
