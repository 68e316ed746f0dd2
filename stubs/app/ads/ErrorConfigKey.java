package app.ads;

/** Stand-in for the ads SDK's boolean config flag. */
public abstract class ErrorConfigKey extends ConfigFlag<Boolean> {
    protected ErrorConfigKey(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }
}
