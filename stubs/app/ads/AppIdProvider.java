package app.ads;

import android.content.Context;
import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the ads SDK's app-id provider. */
public abstract class AppIdProvider {
    public final Object lock = new Object();
    public String appIdOrigin;
    public final AtomicReference<OriginSource> originSource = new AtomicReference<>();

    public static boolean isOriginSupported(Context context) {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isEnabled(Context context);

    public abstract String getPrimaryId(Context context);

    public abstract String getStatus(Context context);

    public abstract String getSecondaryId(Context context);

    public abstract void logFailure(String method, boolean flag);

    /** Stand-in for the origin source. */
    public interface OriginSource {
        String getOrigin() throws Exception;
    }
}
