package options;

/** Stand-in for the ads SDK's VideoOptions-like flag holder. */
public final class FlagOptions {
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
}
