package app.ads;

/** Stand-in for an ads SDK mapping function. */
public interface Mapper {
    Object map(Object value);
}
