package app.ads;

import org.json.JSONObject;

/** Stand-in for the ads SDK's JSON signals. */
public final class JsonSignals {
    public JsonSignals(JSONObject json) {
    }
}
