package app.ads;

/** Stand-in for the ads SDK's config flag table (only the flags the fragments read). */
public final class ConfigFlags {
    /**
     * No field here has an initializer, so each starts null, while the SDK's table creates every
     * flag.
     */
    public static ConfigFlag<Boolean> LOAD_RESULT_REPORTING;
    public static ConfigFlag<Boolean> FAILURE_SIGNAL_REPORTING;
    public static ErrorConfigKey REFRESH_THROTTLE_ENABLED;
    public static IntConfigKey REFRESH_THROTTLE_LIMIT;
    public static ConfigFlag<Boolean> REWRITE_DISABLED;
    public static ConfigFlag<String> URL_PLACEHOLDER;
    public static ConfigFlag<Boolean> PLACEHOLDER_REPLACE_ENABLED;
    public static ConfigFlag<String> PRIMARY_URL_PATTERN;
    public static ConfigFlag<String> SECONDARY_URL_PATTERN;
    public static ConfigIntKey mediationShowErrorPassthrough;
    public static ConfigIntKey mediationNoFillAsNoFill;
    public static ConfigBooleanKey errorResponseInfoEnabled;
    public static ConfigFlag<String> ENCODED_KEYSET;
}
