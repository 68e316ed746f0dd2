package app.ads;

/** Stand-in for the ads SDK's listener action. */
public interface ListenerAction {
    void accept(Object listener);
}
