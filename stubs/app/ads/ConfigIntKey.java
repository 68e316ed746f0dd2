package app.ads;

/** Stand-in for the ads SDK's int config flag. */
public abstract class ConfigIntKey extends ConfigFlag<Integer> {
    protected ConfigIntKey(String key, Integer defaultValue) {
        super(key, defaultValue);
    }
}
