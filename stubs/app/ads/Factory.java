package app.ads;

/** Stand-in for a Dagger-like Factory. */
public interface Factory<T> extends Provider2<T> {
}
