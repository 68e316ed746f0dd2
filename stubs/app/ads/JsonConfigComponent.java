package app.ads;

import org.json.JSONObject;

/** Stand-in for a Dagger-like component of the ads SDK. */
public final class JsonConfigComponent {
    public JsonConfigComponent(RequestContext context, JSONObject json) {
    }
}
