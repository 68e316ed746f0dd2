package app.ads;

/** Stand-in for the ads SDK's config flag registry. */
public abstract class ConfigRegistry {
    public static ConfigRegistry INSTANCE;
    public static ConfigRegistry instance;
    public FlagStore flags;
    public FlagStore store;
    public FlagStore backend;
    public FlagStore values;

    /** Stand-in for the SDK's flag reader. */
    public interface FlagStore {
        <T> T get(ConfigFlag<T> flag);

        <T> T getValue(ConfigFlag<T> flag);
    }
}
