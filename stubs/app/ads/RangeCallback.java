package app.ads;

/** Stand-in for an ads SDK range callback. */
public interface RangeCallback {
}
