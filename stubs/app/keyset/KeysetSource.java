package app.keyset;

/** Stand-in for Tink's KeysetReader. */
public interface KeysetSource {
}
