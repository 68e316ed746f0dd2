/*
 * Declares two config flags under gads:js_flags keys: a boolean that defaults to false and a long
 * that defaults to 43200000.
 */
package app.ads;

public final class JsFlags {
    public static final ConfigFlag<Boolean> MF_FLAG = ConfigFlag.ofBoolean("gads:js_flags:mf", false);
    public static final ConfigFlag<Long> UPDATE_INTERVAL = ConfigFlag.ofLong("gads:js_flags:update_interval", 43200000L);
}
