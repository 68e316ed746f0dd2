/*
 * Contract for a readable source. Callers open it with a request, which yields a long, then read
 * through DataReader and close it. The source also exposes its URI and response headers.
 */
package app.ads;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface DataSource extends DataReader {

    long open(DataRequest dataSpec) throws IOException;

    void close() throws IOException;

    void addTransferListener(TransferObserver transferListener);

    Uri getUri();

    Map<String, List<String>> getResponseHeaders();
}
