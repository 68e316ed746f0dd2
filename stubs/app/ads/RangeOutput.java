package app.ads;

/** Stand-in for an ads SDK range output. */
public interface RangeOutput {
}
