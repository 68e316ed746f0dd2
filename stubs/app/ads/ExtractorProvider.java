package app.ads;

import android.net.Uri;
import java.util.Map;

/** Stand-in for an ExoPlayer-like extractors factory (media library). */
public interface ExtractorProvider {
    MediaExtractor[] provideExtractors(Uri uri, Map map);
}
