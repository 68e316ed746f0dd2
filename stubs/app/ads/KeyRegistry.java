package app.ads;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's Registry (not rebuilt). */
public final class KeyRegistry {
    public static Catalogue<?> catalogue(String name) throws GeneralSecurityException {
        throw new UnsupportedOperationException();
    }

    public static void registerWrapper(Object wrapper) throws GeneralSecurityException {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws; Tink's Registry registers the key manager.
     */
    public static void registerManager(Object manager, boolean newKeysAllowed) throws GeneralSecurityException {
        throw new UnsupportedOperationException();
    }
}
