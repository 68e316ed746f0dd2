package app.ads;

import java.util.Map;
import org.json.JSONObject;

/** Stand-in for the ads SDK's logged request/response pair. */
public abstract class AdResponseBundle {
    public Request request;
    public Object signals;
    public Response response;

    /** Stand-in for the logged request. */
    public static class Request {
        public String baseUrl;
        public JSONObject flags;
    }

    /** Stand-in for the logged response. */
    public static class Response {
        public String body;
        public Map<String, String> headers;
        public int responseCode;
        public long latency;
    }
}
