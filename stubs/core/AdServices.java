package core;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the ads SDK's service locator (URL parameters, bundle conversion). */
public abstract class AdServices {
    public static AdServices INSTANCE;
    public UrlParams urlParams;
    public Utils utils;

    /** Stand-in for the SDK's URL-parameter source. */
    public interface UrlParams {
        boolean isEnabled(Context context);

        String getValue(Context context);

        String getFirstValue(Context context);

        String getSecondValue(Context context);

        void recordPrimaryMatch(Context context, String id);

        void recordSecondaryMatch(Context context, String id);
    }

    /** Stand-in for the SDK's URL patterns. */
    public abstract static class Utils {
        public Object primaryPattern;
        public Object secondaryPattern;

        public abstract Object convertBundle(Bundle bundle);
    }
}
