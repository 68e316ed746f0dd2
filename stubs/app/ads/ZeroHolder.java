package app.ads;

/** Stand-in for an ads SDK int holder. */
public final class ZeroHolder {
    public final int value;

    public ZeroHolder(int value) {
        this.value = value;
    }
}
