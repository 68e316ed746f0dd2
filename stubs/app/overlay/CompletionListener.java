package app.overlay;

/** Stand-in for the ads SDK's completion listener. */
public interface CompletionListener {
    void onCompleted();
}
