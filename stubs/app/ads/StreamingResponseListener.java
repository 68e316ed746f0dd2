package app.ads;

import android.os.IInterface;

/** Stand-in for the ads SDK's INonagonStreamingResponseListener. */
public interface StreamingResponseListener extends IInterface {
}
