package app.ads;

/** Stand-in for Tink's KeyTypeEntry. */
public interface KeyTypeRecord {
    String typeUrl();

    String primitiveName();

    String catalogueName();

    boolean newKeysAllowed();
}
