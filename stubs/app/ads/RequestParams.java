package app.ads;

/** Stand-in for an ads SDK request parameters value. */
public final class RequestParams {
}
