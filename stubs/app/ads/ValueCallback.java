package app.ads;

/** Stand-in for an ads SDK value callback. */
public interface ValueCallback {
    void onNext(Object value);
}
