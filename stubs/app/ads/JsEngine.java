package app.ads;

/** Stand-in for the ads SDK's JavaScript engine. */
public interface JsEngine {
    void unregisterHandler(String name, EventHandler handler);
}
