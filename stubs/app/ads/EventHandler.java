package app.ads;

import java.util.Map;

/** Stand-in for the ads SDK's JavaScript event handler (GMS). */
public interface EventHandler {
    void handleEvent(Object target, Map params);
}
