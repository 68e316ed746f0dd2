package app.ads;

/** Stand-in for a Dagger-like InstanceFactory. */
public interface InstanceProvider<T> {
    T get();
}
