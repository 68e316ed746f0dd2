package app.ads;

import java.util.AbstractMap;
import java.util.List;

/** Stand-in for the ads SDK's JavaScript engine wrapper (its registered handlers). */
public abstract class JsEngineWrapper implements JsEngine {
    public List<AbstractMap.SimpleEntry> handlers;
    public JsEngine engine;
}
