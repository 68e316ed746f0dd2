package app.ads;

import android.os.ParcelFileDescriptor;
import java.io.InputStream;

/** Stand-in for the ads SDK's stream-to-pipe copy task (not rebuilt). */
public class StreamCopyRunnable implements Runnable {
    public StreamCopyRunnable(InputStream in, ParcelFileDescriptor out) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
