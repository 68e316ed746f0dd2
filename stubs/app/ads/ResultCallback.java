package app.ads;

/** Stand-in for a Guava-like FutureCallback (ads SDK). */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
