package app.ads;

/** Stand-in for a Guava-like AsyncCallable. */
public interface FutureSupplier {
}
