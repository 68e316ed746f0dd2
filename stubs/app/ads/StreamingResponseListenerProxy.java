package app.ads;

import android.os.IBinder;

/** Stand-in for the ads SDK's INonagonStreamingResponseListener proxy. */
public final class StreamingResponseListenerProxy extends BaseProxy implements StreamingResponseListener {
    public StreamingResponseListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
    }
}
