package app.ads;

/** Stand-in for the ads SDK's int config flag. */
public abstract class IntConfigKey extends ConfigFlag<Integer> {
    protected IntConfigKey(String key, Integer defaultValue) {
        super(key, defaultValue);
    }
}
