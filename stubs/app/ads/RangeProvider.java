package app.ads;

/** Stand-in for an ads SDK range provider interface. */
public interface RangeProvider {
    void release();

    void setCallback(RangeCallback callback);

    RangeOutput obtainRange(int first, int second);
}
