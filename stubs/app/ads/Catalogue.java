package app.ads;

/** Stand-in for Tink's Catalogue. */
public interface Catalogue<P> {
    Object primitiveWrapper();

    Object keyManager();
}
