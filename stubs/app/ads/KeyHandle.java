package app.ads;

/** Stand-in for Tink's KeysetHandle. */
public final class KeyHandle {
}
