package app.ads;

/** Stand-in for a library pair type. */
public final class Tuples {
    /** Stand-in for a library pair. */
    public static final class Pair {
        public Object first;
        public Object second;
    }
}
