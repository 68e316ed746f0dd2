package app.ads;

/** Stand-in for the ads SDK's event listener. */
public interface EventListener {
    void onEvent(EventData data, int index);
}
