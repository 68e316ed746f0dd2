package app.ads;

/** Stand-in for the ads SDK's boolean config flag. */
public abstract class ConfigBooleanKey extends ConfigFlag<Boolean> {
    protected ConfigBooleanKey(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }
}
