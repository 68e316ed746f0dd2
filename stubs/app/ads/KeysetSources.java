package app.ads;

import app.keyset.KeysetSource;

/** Stand-in for Tink's BinaryKeysetReader (not rebuilt). */
public final class KeysetSources {
    public static KeysetSource fromBytes(byte[] bytes) {
        throw new UnsupportedOperationException();
    }
}
