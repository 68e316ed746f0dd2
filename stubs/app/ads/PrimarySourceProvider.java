package app.ads;

/** Stand-in for a Dagger-like provider of PrimarySource. */
public interface PrimarySourceProvider {
    PrimarySource provide();
}
