package app.ads;

import android.os.Bundle;

/** Stand-in for the ads SDK's query-info signal source. */
public abstract class QueryInfoSignalSource {
    public Params params;

    /** Stand-in for the source's request parameters. */
    public static class Params {
        public Request request;
    }

    /** Stand-in for the ad request parcel. */
    public static class Request {
        public Bundle extras;
    }
}
