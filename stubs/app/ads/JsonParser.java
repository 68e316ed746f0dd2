package app.ads;

import org.json.JSONObject;

/** Stand-in for an ads SDK JSON-to-object converter. */
public interface JsonParser {
    Object unwrap(JSONObject json);
}
