package app.ads;

/** Stand-in for Tink's RegistryConfig (its default entries). */
public abstract class CryptoConfig {
    public static CryptoConfig DEFAULT;

    public abstract Iterable<KeyTypeRecord> entries();
}
