package app.ads;

/** Stand-in for a Dagger-like provider of TertiarySource. */
public interface TertiarySourceProvider {
    TertiarySource get();
}
