package app.ads;

import org.json.JSONObject;

/** Stand-in for OMID-like JSON helpers. */
public final class JsonUtil {
    public static boolean jsonEquals(JSONObject first, JSONObject second) {
        throw new UnsupportedOperationException();
    }
}
