package app.ads;

import java.util.Collection;

/** Stand-in for Guava-like Multiset view (its backing collection). */
public interface WrappedCollection {
    Collection<?> unwrap();
}
