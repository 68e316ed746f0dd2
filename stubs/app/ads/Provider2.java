package app.ads;

/** Stand-in for a Dagger-like Provider. */
public interface Provider2<T> {
    T get();
}
