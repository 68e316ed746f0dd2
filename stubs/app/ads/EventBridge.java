package app.ads;

/** Stand-in for the ads SDK's JavaScript event bridge. */
public interface EventBridge {
    void fireEvent(String event, String key, String value);
}
