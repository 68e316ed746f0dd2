package app.ads;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public final class StreamPipeFetcher implements AsyncTransform {
    // Copies the stream into a pipe on a background thread and hands back the read end.
    @Override
    public final PendingFuture apply(Object key) throws IOException {
        InputStream in = (InputStream) key;
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
        ParcelFileDescriptor reader = pipe[0];
        ParcelFileDescriptor writer = pipe[1];
        ThreadPools.defaultExecutor.execute(new StreamCopyRunnable(in, writer));
        return FutureUtils.immediateFuture(reader);
    }
}
