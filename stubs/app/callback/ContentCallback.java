package app.callback;

/** Stand-in for the ads SDK's FullScreenContentCallback. */
public abstract class ContentCallback {
}
