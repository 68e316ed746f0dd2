package services;

import java.util.Map;

/** Stand-in for the ads SDK's runtime singleton (JSON helper). */
public abstract class AdsRuntime {
    public static AdsRuntime instance;
    public AdUtil adUtil;

    /** Stand-in for the SDK's JSON helper. */
    public interface AdUtil {
        Object toJson(Map<String, String> map);
    }
}
