package app.ads;

import app.keyset.KeysetSource;
import java.security.GeneralSecurityException;

/** Stand-in for Tink's CleartextKeysetHandle (not rebuilt). */
public final class KeysetLoader {
    /**
     * Throws; Tink parses the keyset.
     */
    public static KeyHandle load(KeysetSource source) throws GeneralSecurityException {
        throw new UnsupportedOperationException();
    }
}
