package app.ads;

/** Stand-in for a Dagger-like provider of SecondarySource. */
public interface SecondarySourceProvider {
    SecondarySource provide();
}
