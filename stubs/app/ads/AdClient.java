package app.ads;

/** Stand-in for the ads SDK's client singleton (flag reader). */
public abstract class AdClient {
    public static AdClient instance;
    public FlagReader flagReader;

    /** Stand-in for the SDK's flag reader. */
    public interface FlagReader {
        <T> T read(ConfigFlag<T> flag);
    }
}
