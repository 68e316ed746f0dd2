package app.ads;

/** Stand-in for an ads SDK result value. */
public interface ResultValue {
}
