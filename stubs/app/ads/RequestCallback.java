package app.ads;

/** Stand-in for an ads SDK request callback. */
public interface RequestCallback {
}
