package app.ads;

/** Stand-in for the ads SDK's typed config flag. */
public class ConfigFlag<T> {
    public final String key;
    public final T defaultValue;

    protected ConfigFlag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public T getValue() {
        throw new UnsupportedOperationException();
    }

    public static ConfigFlag<Boolean> ofBoolean(String key, boolean defaultValue) {
        return new ConfigFlag<>(key, defaultValue);
    }

    public static ConfigFlag<Long> ofLong(String key, long defaultValue) {
        return new ConfigFlag<>(key, defaultValue);
    }
}
