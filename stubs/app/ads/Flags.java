package app.ads;

/** Stand-in for the ads SDK's flag table (only the flag read here). */
public final class Flags {
    public static ConfigFlag<Long> TIMEOUT;
}
