package app.ads;

/** Stand-in for a Dagger-like module of the ads SDK. */
public interface SourceModule {
}
