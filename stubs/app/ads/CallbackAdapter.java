package app.ads;

import app.callback.ContentCallback;

/** Stand-in for the ads SDK's callback adapter for full-screen content. */
public class CallbackAdapter {
    public CallbackAdapter(ContentCallback callback) {
    }
}
