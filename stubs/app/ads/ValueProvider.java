package app.ads;

/** Stand-in for a Dagger-like Provider. */
public interface ValueProvider {
    Object get();
}
