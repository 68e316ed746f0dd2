package app.ads;

/** Stand-in for the ads SDK's signals bundle. */
public final class SignalsBundle {
    public SignalsBundle(RequestContext context, RequestConfig config) {
    }
}
