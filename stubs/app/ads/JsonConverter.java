package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the ads SDK's object-to-JSON converter. */
public interface JsonConverter {
    JSONObject toJsonObject(Object object) throws JSONException;
}
