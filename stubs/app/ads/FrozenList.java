package app.ads;

import java.util.Collection;

/** Stand-in for Guava's ImmutableList (not rebuilt). */
public abstract class FrozenList {
    public static FrozenList copyOf(Collection<?> elements) {
        // Always throws, unlike Guava's copyOf.
        throw new UnsupportedOperationException();
    }

    public static FrozenList fromArray(Object[] elements, int length) {
        throw new UnsupportedOperationException();
    }
}
