package app.fullscreen;

import app.callback.ContentCallback;

/** Stand-in for the ads SDK's full-screen ad base class. */
public abstract class FullScreenAd {
    public abstract void setCallback(ContentCallback callback);

    public abstract void setFlag(boolean flag);

    public abstract void show();
}
